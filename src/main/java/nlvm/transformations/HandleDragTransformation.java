/*
 * Drags a LineTool in one of two modes, fixed when the object is built. If the tool reports being
 * near its line, dragging turns its direction toward the pointer. Otherwise dragging moves the
 * origin by the pointer's movement since the press, snapped to the scene.
 */
package nlvm.transformations;

import matti.geom.Point;
import matti.gui.Scene;
import matti.scene.ElementContainer;
import matti.scene.Transformation;

class HandleDragTransformation extends Transformation
{
    private LineTool tool;
    private Point startOffset = null;
    private Point anchorPoint = null;
    private Point startPoint;

    HandleDragTransformation(ElementContainer window, LineTool tool)
    {
        super(window, tool);
        this.tool = tool;
        if (tool.isNearLine())
        {
            // A non-null anchorPoint is what makes transform rotate instead of move.
            anchorPoint = tool.getDirection();
        }
        else
        {
            startOffset = new Point(tool.getOrigin());
        }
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
        if (anchorPoint != null)
        {
            double dist = atPoint.distance(offs);
            double margin = ((Scene)getContainer()).getPixelSize() * 5;
            // Pointer positions within five pixels of the origin are ignored, so the direction is
            // never set from a near-zero vector.
            if (dist > margin)
            {
                tool.setDirection(atPoint.subtract(offs));
                anchorPoint = tool.getDirection();
            }
        }
        else
        {
            Point pos = startOffset.add(atPoint.subtract(startPoint));
            pos = ((Scene)getContainer()).snap(pos);
            tool.setOrigin(pos);
        }
        ((TransformationCanvas)getContainer()).refreshElements();
    }
}
