/*
 * Draws a star of four lines through a rectangle's center: vertical, horizontal and both
 * diagonals. The step counter cycles through 0–3; on step 1 the star uses the given rectangle and
 * on other steps a rectangle inset by -0.5. Each call to advance moves one step.
 */
package nlvm.functionmachine;

import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Widget;

public class ShapeAnimation extends Widget
{
	private int step=0;
	private Rectangle boundingBox;

	public void draw(Graphics2 g)
	{
		g.setColor(Color2.LABEL_TEXT);
		Rectangle drawBox=boundingBox;
		if(step!=1)
			drawBox=drawBox.inset(-0.5,-0.5);
		Point start=drawBox.getCenter();
		g.drawLine(new Point(start.x, drawBox.getMaxY()), new Point(start.x, drawBox.getMinY()));
		g.drawLine(new Point(drawBox.getMinX(), start.y), new Point(drawBox.getMaxX(), start.y));
		g.drawLine(drawBox.getBottomLeft(), drawBox.getTopRight());
		g.drawLine(drawBox.getTopLeft(), drawBox.getBottomRight());
	}

	public boolean advance()
	{
		step++;
		// Calls one to three return true; the fourth wraps the step to 0 and returns false.
		if(step>3)
		{
			step=0;
			return false;
		}
		return true;
	}

	public ShapeAnimation(Rectangle rectangle)
	{
		boundingBox=rectangle;
	}
}
