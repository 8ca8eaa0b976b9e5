package nlvm.similartriangle.tools;

import matti.board.Board;
import matti.geom.Circle;
import matti.geom.Point;
import matti.geom.Segment;
import matti.geom.VectorMath;
import matti.gui.Color;
import matti.gui.Graphics2;
import matti.gui.Scene;

/** A side of a triangle as a rotatable and translatable line segment with a
    handle on each end. */

public class TriangleSegment extends CongruenceObject {
    
    private double tolerance;
    private Segment segment;
    private Circle initialHandle;
    private Circle terminalHandle;
    private Color color;
    
    public TriangleSegment (Board game, Segment segment)
    {
        this (game, segment.getStart(), segment.getEnd());
    }
    
    public TriangleSegment (Board game, Point start, Point end)
    {
        super (game);
        color = Color.BLACK;
        
        // Six scale units serve both as the body hit tolerance and as the handle radius.
        tolerance = ((Scene) game).getScale() * 6;
        segment = new Segment (start, end);
        initialHandle = new Circle (segment.getStart(), tolerance);
        terminalHandle = new Circle (segment.getEnd(), tolerance);
    }
    
    public boolean contains (Point q)
    {
        return segment.containsPoint (q, tolerance);
    }
    
    /**
     * Perpendicular distance from p to the infinite line through the segment, not clamped to its
     * ends. For p=(3,4) against a segment along x from the origin, sin(53.13°)*5 = 4.
     */
    public double distance (Point p)
    {
        Point d = p.minus (segment.getStart());
        double a = VectorMath.angleBetween (d, segment.getDirection());
        return Math.sin (a) * d.length();
    }
    
    public void draw (Graphics2 gc)
    {
        gc.setColor (color);
        // Width is 2 in both cases; focus only adds the handles.
        if (focused)
        {
            gc.drawSegment (segment, 2);
            gc.drawCircle (terminalHandle);
            gc.drawCircle (initialHandle);
        }
        else
            gc.drawSegment (segment, 2);
    }
    
    /** Does nothing; the focus is shown by draw(). */
    
    public void drawFocus (Graphics2 g)
    {
    }
    
    /** Returns the direction of this segment (as a vector). */
    
    public Point getDirection ()
    {
        return segment.direction();
    }

    /** Returns the initial point of this segment. */
    
    public Point getInitialPoint ()
    {
        return segment.getStart();
    }
    
    /** Returns the underlying segment. */
    
    public Segment getSegment ()
    {
        return segment;
    }
    
    /** Returns the terminal point of this segment. */
    
    public Point getTerminalPoint()
    {
        return segment.getEnd();
    }
    
    /** Returns true if this side is colored blue. The default color is
        black. */
    
    public boolean isBlueSegment ()
    {
        return color == Color.BLUE;
    }
    
    /** True if the object is visible. The triangle side is always
        visible. */
    
    public boolean isVisible () { return true; }
    
    public void setColor (matti.gui.Color2 c)
    {
        color = c;
    }

    /** Changes the initial point. */
    
    public void setInitialPoint (Point p)
    {
        // Changes the Point that getInitialPoint returns.
        segment.getStart().set (p);
    }
        
    public void setTerminalPoint (Point p)
    {
        segment.getEnd().set (p);
    }
    
    /** Tests if the point p lies within the given distance of either of the
        two endpoints. */
        
    public boolean touchesEndpoint (Point p, double tol)
    {
        return segment.isNearEndpoint (p, tol);
    }

    public boolean touchesInitialPoint (Point p)
    {
        return initialHandle.contains (p);
    }
    
    /**
     * Always null, so segments offer no rotation handle.
     */
    public Point touchesRotationHandle (Point p)
    {
        return null;    // Don't allow this
    }

    public boolean touchesTerminalPoint (Point p)
    {
        return terminalHandle.contains (p);
    }
    
}; // TriangleSegment
