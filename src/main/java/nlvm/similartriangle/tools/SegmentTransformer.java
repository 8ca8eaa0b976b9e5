package nlvm.similartriangle.tools;

import matti.board.Transformer;
import matti.geom.Point;
import matti.geom.Segment;
import matti.geom.VectorMath;

/** This class provides the basic transformation capabilities of a segment
    component. Transforming the segment leaves its length intact.
    
    Transformation consists of two kinds of operations. If the user
    presses on an endpoint the segment rotates about the
    other endpoint. Otherwise the segment translates by dragging it in
    the same direction as the pointer. */
    
public class SegmentTransformer extends Transformer {
    
    private boolean rotating = false;
    private Point pivot;
    private Point pivot_reference;
    private Point p1;
    private TriangleSegment segment;
    private Segment original_segment;
    private Point grabPoint;
    
    /**
     * Pressing an endpoint handle rotates about the opposite end. The pivot is copied because the
     * segment's own points are changed in place during the drag.
     */
    public void beginTransformation (Point p)
    {
        grabPoint = p;
        rotating = true;    // Assume the operation will be a rotation
        if (segment.touchesInitialPoint (p))
        {
            pivot = new Point (segment.getTerminalPoint());
            pivot_reference = segment.getInitialPoint().minus (pivot);
        }
        else if (segment.touchesTerminalPoint (p))
        {
            pivot = new Point (segment.getInitialPoint());
            pivot_reference = segment.getTerminalPoint().minus (pivot);
        }
        else
            rotating = false;
    }
    
    public void endTransformation (Point p)
    {
        TriangleComponent c = (TriangleComponent) getOwner();
        if (c.acceptSegmentTransform (this))
            c.onTransformEnd();
    }
    
    public TriangleSegment getSegment() { return segment; }
    
    public boolean isRotating() { return rotating; }
    
    public void transform (Point p)
    {
        // The total offset from the press is applied to the snapshot, so steps do not accumulate.
        Point q = p.minus (grabPoint);
        
        if (rotating)
        {
            Point b = p.minus (pivot);
            double da = VectorMath.angleBetween (pivot_reference, b);
            Point test_pos = VectorMath.rotate (b, da);
            double f1 = test_pos.minus (pivot_reference).norm();

            Point test_neg = VectorMath.rotate (b, -da);
            double f2 = test_neg.minus (pivot_reference).norm();
            
            if (f1 < f2)
                da *= -1;
            
            // Rotating the stored reference vector keeps the segment's length.
            b = VectorMath.rotate (pivot_reference, da);
            // Writes into the segment's own Point objects instead of replacing them.
            segment.getInitialPoint().set (pivot);
            segment.getTerminalPoint().set (pivot.plus (b));
        }
        else
        {
            segment.getInitialPoint().set (original_segment.getStart().plus (q));
            segment.getTerminalPoint().set (original_segment.getEnd().plus (q));
        }
    }
    
    public SegmentTransformer (TriangleComponent owner, TriangleSegment seg)
    {
        super (owner, seg);
        segment = seg;
        // Snapshot of the segment at drag start.
        original_segment = new Segment (segment.getSegment());
        
        ((CongruenceObject) segment).setFocus (true);     // Show line
    }
    
}; // SegmentTransformer
