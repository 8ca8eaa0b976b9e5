/*
 * Moves a SliderTool's origin by the pointer's movement since the press, snapped to the scene.
 * When the canvas has an anchor shape, it then sets the tool's direction to the vector from that
 * anchor's position to the new origin. The starting origin is taken when the object is built, not
 * in beginTransformation.
 */
package nlvm.transformations;

import matti.geom.Point;
import matti.gui.Scene;
import matti.scene.ElementContainer;
import matti.board.PolygonShape;
import matti.scene.Transformation;

class MoveTransformation extends Transformation
{
    private SliderTool tool;
    private Point initialOffset = null;
    private Point initialHandle = null;
    
    private Point startPoint;

    MoveTransformation(ElementContainer window, SliderTool tool)
    {
        super(window, tool);
        this.tool = tool;
        initialHandle = tool.getDirection();
        initialOffset = new Point(tool.getOrigin());
    }

    public void beginTransformation(Point atPoint)
    {
        startPoint = atPoint;
    }

    public void endTransformation(Point atPoint)
    {
    }

    public void transform(Point atPoint)
    {
        Point offs = tool.getOrigin();
        Point pos = initialOffset.add(atPoint.subtract(startPoint));
        pos = ((Scene)getContainer()).snap(pos);
        tool.setOrigin(pos);

        // set sync handle position
        PolygonShape anchor = ((TransformationCanvas)getContainer()).getAnchor();
        if (anchor != null)
        {
            // Example: an anchor at (1,1) and a new origin at (4,5) give the direction (3,4).
            Point delta = pos.subtract(anchor.getPosition());
            tool.setDirection(delta);
        }
    }
}
