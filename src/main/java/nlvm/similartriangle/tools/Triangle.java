package nlvm.similartriangle.tools;

import matti.board.Board;
import matti.board.PolygonShape;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.VectorMath;
import matti.gui.Color;
import matti.gui.Graphics2;
import matti.gui.Scene;

/**
 * A three-vertex polygon shape that can be aligned to a target triangle and compared with it.
 */
public class Triangle extends PolygonShape {

    /** Aligns this triangle to the triangle formed by the given sides. The
        triangle is rotated about its center so that its vertex nearest to
        its centroid lines up with the corresponding vertex of the target,
        trying both directions of rotation. If neither matches, the triangle
        is flipped and the rotation is tried again. */

    public void aline (TriangleSegment[] side)
    {
        Point[] v = collectVertices (side);
        Point c = VectorMath.centroid (v, 3);
        setPivot (c);
        
        // First rotation
        
        Point v0 = closestTo (v);
        // The own vertex nearest the own centroid is matched with the target's such vertex.
        Point pv0 = closestTo (super.polygon.getVertices());
        double a = VectorMath.angleBetween (v0.minus (c), pv0.minus (c));
        Point center = super.polygon.getCenter();
        
        rotate (center, a);
        if (matchesVertices (v))
            return;

        // Try the rotation in the other direction

        rotate (center, -2*a);
        if (matchesVertices (v))
            return;
        
        // Flip the triangle and try again
        
        flip ();
        setPivot (c);
        
        pv0 = closestTo (super.polygon.getVertices());
        a = VectorMath.angleBetween (v0.minus (c), pv0.minus (c));
        
        rotate (center, a);
        if (!matchesVertices (v))
            rotate (center, -2*a);
    }
    
    /**
     * Uses side[0]'s two ends plus the end of side[1] lying farther than r from both of them. At
     * least two sides are required.
     */
    private final Point[] collectVertices (TriangleSegment[] side)
    {
        Point[] v = new Point[3];
        v[0] = side[0].getInitialPoint();
        v[1] = side[0].getTerminalPoint();
        double r = 10 * ((Scene) getBoard()).getScale();
        v[2] = side[1].getInitialPoint();
        if (v[2].distanceTo (v[0]) < r || v[2].distanceTo (v[1]) < r)
            v[2] = side[1].getTerminalPoint();
        return v;
    }
    
    public void drawFocus (Graphics2 g)
    {
    }
    
    public void flip ()
    {
        // Mirrors in y about the center; center y 2 maps a vertex at y 5 to -1.
        double midpt = getCenter().y;
        Point[] v = getPolygon().getVertices();
        for (int i = 0; i < getPolygon().getVertexCount(); i++)
            v[i].y = 2*midpt - v[i].y;
    }
    
/** Returns the vertex that is closest to the centroid of the given points.
    It serves as the reference for aligning triangles. */

private final Point closestTo (Point[] v)
{
    Point res = v[0];
    // Ties keep the earliest vertex.
    Point c = VectorMath.centroid (v, v.length);
    double best = res.distanceTo (c);
    for (int i = 1; i < v.length; i++)
    {
        double d = v[i].distanceTo (c);
        if (d < best)
        {
            best = d;
            res = v[i];
        }
    }
    return res;
}

    public boolean isAligned (Triangle t)
    {
        return matchesVertices (t.getPolygon().getVertices());
    }
    
/**
 * True when each of the first three points of v lies within tol of some vertex. Two points may
 * match the same vertex.
 */
private final boolean matchesVertices (Point[] v)
{
    boolean aline = true;
    double tol = 7 * ((Scene) getBoard()).getScale();
        
    Point[] verts = getPolygon().getVertices();
    for (int i = 0; (i < 3) && aline; i++)
    {
        aline = false;
        for (int j = 0; (j < 3) && !aline; j++)
            aline = verts[j].distanceTo (v[i]) < tol;
    }
    return aline;
}

    /**
     * Each side length of this triangle must be within one scale unit of some side length of t.
     * For example, 3, 4, 5 matches 5.0, 3.0, 4.0.
     */
    public boolean isCongruent (Triangle t)
    {
        double[] a1 = new double[3];
        for (int i = 0; i < 3; i++)
            a1[i] = ((PolygonShape) t).polygon.getVertex (i).distanceTo (((PolygonShape) t).polygon.getVertex ((i+1) % 3));
        double[] a2 = new double[3];
        for (int i = 0; i < 3; i++)
            a2[i] = super.polygon.getVertex (i).distanceTo (super.polygon.getVertex ((i+1) % 3));
        
        boolean res = true;
        double tol = ((Scene) getBoard()).getScale();
        
        for (int i = 0; (i < 3) && res; i++)
        {
            res = false;
            for (int j = 0; (j < 3) && !res; j++)
                res = Math.abs (a1[j] - a2[i]) < tol;
        }
        return res;
    }
    
    public Triangle (Board game, Point[] verts, Color color)
    {
        super (game);
        Point[] v = new Point[3];
        for (int i = 0; i < 3; i++)
            v[i] = new Point (verts[i]);
        super.polygon = new Polygon (verts);
        setFigureColor (color);
    }
        
}; // Triangle
