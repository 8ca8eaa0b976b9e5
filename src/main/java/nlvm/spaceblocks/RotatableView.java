/*
 * Lets the user rotate the 3D view by dragging on empty board space. A press with nothing dragged
 * records the start point, each drag recomputes rotation deltas from the pointer travel, and
 * applyRotation combines the delta with baseTransform into the camera. Only after release is the
 * delta added to the angles and baseTransform; setRotation sets absolute angles and clears any
 * pending delta.
 */
package nlvm.spaceblocks;

import matti.board.Board;
import matti.geom.Point;
import matti.gui.Background;
import matti.gui.Color2;
import matti.gui.MApplet;

public class RotatableView extends Board
{

    private double angleX = 0, angleY = 0;

    private double deltaAngleX = 0, deltaAngleY = 0;

    private Point dragStart = null;

    private boolean dragging = false;

    private boolean dragEnabled = true;

    protected Projection projection = new Projection();

    private Transform baseTransform = null;

    private Transform deltaTransform = null;

    private Transform transform = null;

    public RotatableView( MApplet applet)
    {
        super( applet);
        setBackgroundColor( Color2.CANVAS);
        setBackground( Background.NONE);
        baseTransform = new Transform();
        deltaTransform = new Transform();
        transform = new Transform();
    }

    public void setDragEnabled( boolean enable)
    {
        dragEnabled = enable;
    }

    public double getAngleX()
    {
        return angleX;
    }

    public double getAngleY()
    {
        return angleY;
    }

    @Override
    public void mouseDragged( Point p)
    {
        super.mouseDragged( p);
        if ( dragging)
            dragRotate( p);
    }

    @Override
    public void mousePressed( Point p)
    {
        super.mousePressed( p);
        dragging = false;
        if ( getDragged() == null)
        {
            dragStart = p;
            deltaAngleX = 0;
            deltaAngleY = 0;
            dragging = true;
        }
    }

    @Override
    public void mouseReleased( Point p)
    {
        super.mouseReleased( p);
        if ( dragging)
        {
            dragging = false;
            applyRotation();
            refresh();
        }
    }

    protected void dragRotate( Point p)
    {
        // A drag across the full span between getMinX and getMaxX turns the view by π about y, and
        // half that span by π/2. Vertical travel works the same way about x.
        deltaAngleY = Math.PI * ( p.x - dragStart.x) / ( getMaxX() - getMinX());
        deltaAngleX = Math.PI * ( p.y - dragStart.y) / ( getMaxY() - getMinY());

        applyRotation();
    }

    public void setRotation( double rotationX, double rotationY)
    {
        baseTransform.reset();
        deltaTransform.reset();
        baseTransform.rotate( 'x', rotationX);
        baseTransform.rotate( 'y', -rotationY);
        transform.copyFrom( baseTransform);
        projection.setCamera( transform);
        angleX = rotationX;
        angleY = rotationY;
    }

    protected void applyRotation()
    {
        // Apply rotation
        deltaTransform.reset();
        deltaTransform.rotate( 'x', deltaAngleX);
        deltaTransform.rotate( 'y', -deltaAngleY);
        // While dragging, the delta is shown but not committed, so each move is measured from the
        // drag start instead of adding up. mouseReleased clears dragging before calling this,
        // which commits the delta once.
        if ( !dragging)
        {
            angleX += deltaAngleX;
            angleY += deltaAngleY;
        }
        transform = Transform.multiply( deltaTransform, baseTransform);
        if ( !dragging)
            baseTransform.copyFrom( transform);
        projection.setCamera( transform);
    }

}
