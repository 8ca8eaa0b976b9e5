/*
 * Works out, from two movable sides and an angle, where the far vertex of a side-side-angle
 * triangle must lie, and builds that triangle. The constructor computes both law-of-cosines
 * solutions for each choice of which side lies along a ray of the angle. triangleCreated checks
 * how the sides sit against the angle, snaps the loose end to a matching solution and returns an
 * AssTriangle. It also sets hot_side, which draw extends as a line, so draw shows nothing until
 * triangleCreated has run.
 */
package nlvm.similartriangle.tools;

import matti.geom.Point;
import matti.geom.Segment;
import matti.gui.Color;
import matti.gui.Graphics2;
import matti.gui.Scene;
import matti.gui.Widget;

import nlvm.similartriangle.CongruenceGame;

/** Builds the second possible triangle of the side-side-angle case from two
    sides and an angle, and draws the side of the angle along which that
    triangle lies. */

public class AmbiguousTriangle extends Widget {

    private CongruenceGame game;
    private double tolerance;
    private TriangleSegment side1;
    private TriangleSegment side2;
    private Angle angle;
    private Color color;
    
    /**
     * Null until triangleCreated finds a side at the vertex lying along one ray; it is then the
     * other ray, where the third vertex must fall.
     */
    Segment hot_side = null;
    private double x_plus;
    private double x_minus;
    private double x_alt2;
    private double x_alt2_minus;
    
    public void draw (Graphics2 g)
    {
        if (hot_side != null)
        {
            g.setColor (color);
            g.drawLine (hot_side.getStart(), hot_side.pointAt (100));
        }
    }
    
    public AssTriangle triangleCreated ()
    {
        // A loose end within ten scale units of a computed point is snapped to that point.
        final double r = 10*tolerance;
        
        hot_side = null;
        AssTriangle res;
        
        // Despite the names, these are the ends of the angle's initial and terminal rays; a side
        // whose line passes near one of them lies along that ray.
        Point side1_end = angle.init_side.getEnd();
        Point side2_end = angle.term_side.getEnd();
        Point center = angle.getCenter();
        
        Point current = null;
        Point last = null;
        
        // Side1 is the adjacent side when one of its ends is at the vertex; current becomes its
        // far end.
        if (side1.getInitialPoint().distanceTo (center) < tolerance)
        {
            current = side1.getTerminalPoint();
            if (side1.distance (side1_end) < tolerance)
                hot_side = angle.term_side;
            else if (side1.distance (side2_end) < tolerance)
                hot_side = angle.init_side;
        }
        else if (side1.getTerminalPoint().distanceTo (center) < tolerance)
        {
            current = side1.getInitialPoint();
            if (side1.distance (side1_end) < tolerance)
                hot_side = angle.term_side;
            else if (side1.distance (side2_end) < tolerance)
                hot_side = angle.init_side;
        }
        
        // Side2 must join side1's far end, and its other end becomes the loose vertex to snap.
        if ((current != null) && (hot_side != null))
        {
            if (current.distanceTo (side2.getInitialPoint()) < tolerance)
                last = side2.getTerminalPoint();
            else if (current.distanceTo (side2.getTerminalPoint()) < tolerance)
                last = side2.getInitialPoint();

            if (last != null)
            {
                
                // Example: a=5, b=4 and an angle of 30 degrees give x_plus near 7.45 and x_minus
                // near 1.21; the first within r of the loose end replaces it.
                Point p = hot_side.pointAt (x_plus);
                if (p.distanceTo (last) < r)
                    last = p;
                else
                {
                    p = hot_side.pointAt (x_minus);
                    if (p.distanceTo (last) < r)
                        last = p;
                    else
                        last = null;
                }
            }
            else
                hot_side = null;
            
            if ((last != null) && (current != null) && (center != null))
            {
                Point[] verts = new Point[3];
                verts[0] = center;
                verts[1] = current;
                verts[2] = last;
                res = new AssTriangle (game, verts, color);
            }
            else
                res = null;
        }
        else
        {
            // Reached only when side1 is not found at the vertex along a ray. If side1 is found
            // there but side2 does not fit, the result is null and the swapped roles are never
            // tried.
            current = null;
            last = null;
            
            hot_side = null;
            // The same search with the roles swapped: side2 is adjacent and side1 opposite, so the
            // x_alt2 pair applies.
            if (side2.getInitialPoint().distanceTo (center) < tolerance)
            {
                current = side2.getTerminalPoint();
                if (side2.distance (side1_end) < tolerance)
                    hot_side = angle.term_side;
                else if (side2.distance (side2_end) < tolerance)
                    hot_side = angle.init_side;
            }
            else if (side2.getTerminalPoint().distanceTo (center) < tolerance)
            {
                current = side2.getInitialPoint();
                if (side2.distance (side1_end) < tolerance)
                    hot_side = angle.term_side;
                else if (side2.distance (side2_end) < tolerance)
                    hot_side = angle.init_side;
            }
            
            if ((current != null) && (hot_side != null))
            {
                if (current.distanceTo (side1.getInitialPoint()) < tolerance)
                    last = side1.getTerminalPoint();
                else if (current.distanceTo (side1.getTerminalPoint()) < tolerance)
                    last = side1.getInitialPoint();

                if (last != null)
                {
                    
                    // x_alt2 is tried first here, then x_alt2_minus.
                    Point p = hot_side.pointAt (x_alt2);
                    if (p.distanceTo (last) < r)
                        last = p;
                    else
                    {
                        p = hot_side.pointAt (x_alt2_minus);
                        if (p.distanceTo (last) < r)
                            last = p;
                        else
                            last = null;
                    }
                }
                else
                    hot_side = null;
            }
            
            if ((last != null) && (current != null) && (center != null))
            {
                Point[] verts = new Point[3];
                verts[0] = center;
                verts[1] = current;
                verts[2] = last;
                res = new AssTriangle (game, verts, color);
            }
            else
                res = null;
        }
        
        return res;
    }
    
    public AmbiguousTriangle (CongruenceGame game,
                              TriangleSegment s1, TriangleSegment s2,
                              Angle ang, Color c)
    {
    	this.side1 = s1;
    	this.side2 = s2;
    	this.angle = ang;
        color = c;
        this.game = game;
        tolerance = ((Scene) game).getScale();
        
        // Side1 is taken as the side along a ray from the vertex, and side2 as the side opposite
        // the angle.
        double a = s1.getSegment().getLength();
        double b = s2.getSegment().getLength();
        
        double s = Math.sin (ang.getAngle());
        double c2 = Math.cos (ang.getAngle());
        
        // By the law of cosines, b*b = a*a + x*x - 2*a*x*cos for a vertex at distance x along the
        // other ray, which gives x = a*cos ± sqrt(b*b - a*a*sin*sin). Math.sqrt returns NaN when
        // b*b < a*a*sin*sin, where side b cannot reach the ray.
        x_plus = a*c2 + Math.sqrt (b*b - a*a*s*s);
        x_minus = a*c2 - Math.sqrt (b*b - a*a*s*s);
        // The same pair with the roles swapped, used when side2 is at the vertex.
        x_alt2 = b*c2 + Math.sqrt (a*a - b*b*s*s);
        x_alt2_minus = b*c2 - Math.sqrt (a*a - b*b*s*s);
    }
}
