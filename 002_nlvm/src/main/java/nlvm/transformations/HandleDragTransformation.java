package nlvm.transformations;

import matti.geom.Vector2D;
import matti.gui.Scene;
import matti.scene.ElementContainer;
import matti.scene.Transformation;

/**
 * Drags a LineTool: grabbing near the line turns its direction, otherwise the origin moves.
 */
class HandleDragTransformation extends Transformation
{
    private LineTool tool;
    private Vector2D startOffset = null;
    private Vector2D anchorPoint = null;
    private Vector2D startPoint;

    HandleDragTransformation(ElementContainer window, LineTool tool)
    {
        super(window, tool);
        this.tool = tool;
        // The mode is fixed at construction from isNearLine.
        if (tool.isNearLine())
        {
            anchorPoint = tool.getDirection();
        }
        else
        {
            startOffset = new Vector2D(tool.getOrigin());
        }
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
        if (anchorPoint != null)
        {
            double dist = atPoint.distance(offs);
            double margin = ((Scene)getContainer()).getPixelSize() * 5;
            // Direction changes only beyond 5 pixels from the origin. With pixel size 0.1, that is
            // 0.5 units, which avoids near-zero directions.
            if (dist > margin)
            {
                tool.setDirection(atPoint.subtract(offs));
                anchorPoint = tool.getDirection();
            }
        }
        else
        {
            // New origin = start origin + pointer delta, then snapped.
            Vector2D pos = startOffset.add(atPoint.subtract(startPoint));
            pos = ((Scene)getContainer()).snap(pos);
            tool.setOrigin(pos);
        }
        ((TransformationCanvas)getContainer()).refreshElements();
    }
}
