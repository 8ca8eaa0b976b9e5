/*
 * A LineTool drawn as a small circle at its origin. When it is selected, its line is drawn as a
 * segment running 100 units each way along the normalized direction. rotatePoint scales a point's
 * offset from the origin by the canvas listener's slider value. isOverLine always returns false.
 */
package nlvm.transformations;

import matti.geom.Circle;
import matti.geom.Point;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.board.Board;

public class SliderTool extends LineTool
{
    public Point rotatePoint(Point pt)
    {
        Point org = new Point(origin);
        // Example: origin (2,2), point (4,2) and slider value 0.5 give (3,2).
        Point p = pt.subtract(org).scale(getSliderAngle());
        return new Point(org.add(p));
    }

    public double getSliderAngle()
    {
        return ((TransformationCanvas)getOwner()).getListener().getSliderValue();
    }

    public boolean isOverLine(Point pos)
    {
        return false;
    }

    public void onPointMoved(Point pt)
    {
        // After a point moves, the direction is reset to the vector from the points' center to the
        // origin.
        setDirection(getOrigin().subtract(getPoints().getCenter()));
    }

    public void draw(Graphics2 canvas)
    {
        canvas.setColor(getColor());
        canvas.draw(new Circle(canvas.toScreen(origin).translate(0, -1),
                                  nearOrigin ? hoverSize : normalSize));
    }

    protected void paintSegment(Graphics2 canvas, Point start, Point end, boolean showSel)
    {
        if (showSel)
        {
            canvas.setColor(getLineColor());
	        canvas.drawLine(origin.add(direction.normalize().scale(-100)),
                      origin.add(direction.normalize().scale(+100)), 1);
        }
    }

	public SliderTool(Board owner, Point origin, Point direction)
	{
		super(owner, origin, direction);
		type = 4;
        lineColor = Color2.HIGHLIGHT;
	}

	public SliderTool(SliderTool slider)
	{
		super(slider);
	}
}
