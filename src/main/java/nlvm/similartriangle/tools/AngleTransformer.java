/*
 * Drags an angle on the board. Pressing near the end of either ray rotates both rays, and pressing
 * elsewhere translates them. beginTransformation picks the mode, transform applies it to the sides
 * held since construction and passes the result to the angle through setSides. endTransformation
 * then asks the owning TriangleComponent whether to accept the move.
 */
package nlvm.similartriangle.tools;

import matti.board.Transformer;
import matti.geom.Point;
import matti.geom.Segment;
import matti.geom.VectorMath;

/** This class provides the basic transformation capabilities of an angle
    component. */

public class AngleTransformer extends Transformer {
    
    private Angle angle;
    private boolean rotating = false;
    private Point pivot;
    private Point reference;
    private TriangleSegment segment;
    /**
     * Each transform step works from these sides, taken at construction, so a move is measured
     * from the starting pose and does not add up over steps.
     */
    private Segment init_side;
    private Segment term_side;
    private Point grabPoint;
    double tolerance;
    
    public void beginTransformation (Point p)
    {
        pivot = new Point (init_side.getStart());
        rotating = true;
        if (p.distanceTo (init_side.getEnd()) < tolerance)
            reference = init_side.getDirection();
        else if (p.distanceTo (term_side.getEnd()) < tolerance)
            reference = term_side.getDirection();
        else
        {
            rotating = false;
            grabPoint = p;
        }
    }
    
    public void endTransformation (Point p)
    {
        TriangleComponent owner = (TriangleComponent) getOwner();
        
        // The base TriangleComponent returns false, so onTransformEnd runs only for owners that
        // override acceptAngleTransform.
        if (owner.acceptAngleTransform (this))
            owner.onTransformEnd();
    }

    public Angle getAngle() { return angle; }

    public boolean isRotating() { return rotating; }
    
    public void transform (Point p)
    {
        if (!rotating)
        {
            Point q = p.minus (grabPoint);
            
            Segment nis = init_side.translated (q);
            Segment nts = term_side.translated (q);
            angle.setSides (nis, nts);
        }
        else
        {
            // Both candidate turns are tested: if turning the pointer vector by +da lands nearer
            // the reference, the turn from reference to pointer is -da, so da is negated.
            Point b = p.minus (pivot);
            double da = VectorMath.angleBetween (reference, b);
            Point test_pos = VectorMath.rotate (b, da);
            double f1 = test_pos.minus (reference).norm();

            Point test_neg = VectorMath.rotate (b, -da);
            double f2 = test_neg.minus (reference).norm();
            
            if (f1 < f2)
                da *= -1;
            
            Segment nis = init_side.rotated (da);
            Segment nts = term_side.rotated (da);
            
            angle.setSides (nis, nts);
        }
    }

    public AngleTransformer (TriangleComponent owner, Angle a, double tol)
    {
        super (owner, a);
        angle = a;
        init_side = new Segment (a.init_side);
        term_side = new Segment (a.term_side);
        
        ((CongruenceObject) a).setFocus (true);     // Show line
        tolerance = tol;
    }

}; // AngleTransformer
