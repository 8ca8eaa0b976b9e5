package nlvm.transformations;

import matti.geom.Vector2D;
import matti.gui.Scene;
import matti.scene.ElementContainer;
import matti.scene.PositionedElement;
import matti.scene.Transformation;

/**
 * Drags a SliderTool origin and keeps its direction pointing from the canvas anchor.
 */
class MoveTransformation extends Transformation
{
    private SliderTool tool;
    private Vector2D initialOffset = null;
    private Vector2D initialHandle = null;
    
    private Vector2D startPoint;

    MoveTransformation(ElementContainer window, SliderTool tool)
    {
        super(window, tool);
        this.tool = tool;
        // The start origin is captured at construction, so each drag needs a new instance.
        initialHandle = tool.getDirection();
        initialOffset = new Vector2D(tool.getOrigin());
    }

    public void beginTransformation(Vector2D atPoint)
    {
        startPoint = atPoint;
    }

    public void endTransformation(Vector2D atPoint)
    {
    }

    public void transform(Vector2D atPoint)
    {
        Vector2D offs = tool.getOrigin();
        Vector2D pos = initialOffset.add(atPoint.subtract(startPoint));
        pos = ((Scene)getContainer()).snap(pos);
        tool.setOrigin(pos);

        // set sync handle position
        PositionedElement anchor = ((TransformationCanvas)getContainer()).getAnchor();
        if (anchor != null)
        {
            Vector2D delta = pos.subtract(anchor.getPosition());
            tool.setDirection(delta);
        }
    }
}
