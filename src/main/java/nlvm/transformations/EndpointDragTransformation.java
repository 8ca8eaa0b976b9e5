/*
 * Drags an NVector by the part the user grabbed. beginTransformation checks the press point
 * against the tip, then the edge, within a tolerance of five pixels in scene units. It records
 * which end is dragged, or neither, and remembers where that part started. transform adds the
 * pointer's movement since the press to that start, snaps the result, and moves the tip, the
 * origin or the whole vector. endTransformation clears the proximity flags that
 * beginTransformation set.
 */
package nlvm.transformations;

import matti.geom.Point;
import matti.gui.Scene;
import matti.scene.ElementContainer;
import matti.scene.Transformation;

public class EndpointDragTransformation extends Transformation
{
    private Point offset = null;
    private Point startPoint = null;

    private boolean dragSecondEnd = false;
    private boolean dragFirstEnd = false;

    public void beginTransformation(Point atPoint)
    {
        startPoint = atPoint;
        double delta_tol = 5.0 * ((Scene)getContainer()).getPixelSize();

        NVector tool = (NVector)getElement();
        tool.setNearTip(true);
        tool.setNearShaft(true);
        tool.setNearEdge(true);
        dragSecondEnd = false;
        dragFirstEnd = false;

        // The tip is tested before the edge, so when the press is within tolerance of both, the
        // tip is dragged.
        if (tool.isNearTip(atPoint, delta_tol)) // tip drag
        {
            dragFirstEnd = true;
            offset = new Point(tool.getTip());

        }
        else if (tool.isNearEdge(atPoint, delta_tol)) // origin drag
        {
            dragSecondEnd = true;
            offset = new Point(tool.getOrigin());

        }
        else // whole tool drag
        {
            // A whole-tool drag tracks the origin, and the tip follows through setPosition.
            offset = new Point(tool.getOrigin());

        }
    }

    public void endTransformation(Point atPoint)
    {
        NVector tool = (NVector)getElement();
        tool.setNearTip(false);
        tool.setNearShaft(false);
        tool.setNearEdge(false);
    }

    public void transform(Point atPoint)
    {
        Point delta = atPoint.subtract(startPoint);
        Point pos = offset.add(delta);
        pos = ((Scene)getContainer()).snap(pos);

        NVector tool = (NVector)getElement();
        if (dragFirstEnd)
        {
            tool.setTip(pos);

        }
        else if (dragSecondEnd)
        {
            tool.setOrigin(pos);

        }
        else
        {
            tool.setPosition(pos);

            // If moving the whole vector puts the tip outside the scene bounds, the tip is passed
            // through snap. The whole vector is then shifted by the difference between the snapped
            // tip and the current tip, so origin and tip move together.
            if (!((Scene)getContainer()).getBounds().contains(tool.getTip()))
            {
                Point corr = ((Scene)getContainer()).snap(tool.getTip());
                tool.setPosition(tool.getOrigin().add(corr.subtract(tool.getTip())));
            }
        }
        ((TransformationCanvas)getContainer()).refreshElements();
    }

    public EndpointDragTransformation(ElementContainer window, NVector tool)
    {
        super(window, tool);
    }
}
