/*
 * Builds vertex lists for a fixed set of base polygons, scaled by a size value. The constructor
 * fills points for the chosen type code. create returns a copy of the points, so callers can edit
 * the result without changing the instance's array. An unknown type leaves points null, and
 * copyPoints then throws a NullPointerException at points.length.
 */
package nlvm.transformations;

public class PolygonShapes
{
    /**
     * Base shapes for creating polygons
     */

    public static final int TRIANGLE     = 0;
    public static final int SQUARE       = 1;
    public static final int RHOMBUS      = 2;
    public static final int PARALLELOGRAM = 3;
    public static final int TRAPEZOID    = 4;
    public static final int HEXAGON      = 5;

    /**
     * Vertices are stored in order around the outline, starting at (0,0).
     */
    matti.geom.Vector2D[] points;

    public static matti.geom.Vector2D[] create(int type, double size)
    {
        return new PolygonShapes(type, size).copyPoints();
    }

    public matti.geom.Vector2D[] copyPoints()
    {
        // Each entry in the result is a newly constructed Vector2D built from the stored vertex.
        matti.geom.Vector2D[] copy = new matti.geom.Vector2D[points.length];
        for (int i=0; i<points.length; i++)
            copy[i] = new matti.geom.Vector2D(points[i]);
        return copy;
    }

    public PolygonShapes(int type, double size)
    {
        switch (type)
        {
        case TRIANGLE:
            points = new matti.geom.Vector2D[3];
            points[0] = new matti.geom.Vector2D(0, 0);
            points[1] = new matti.geom.Vector2D(size, 0);
            // With size 10 the apex is (5, 8.66), which is 10 from both base corners
            // (sqrt(25+75)), so all three sides are about size.
            points[2] = new matti.geom.Vector2D(size * 0.5, size * 0.866);
            break;
        case SQUARE:
            points = new matti.geom.Vector2D[4];
            points[0] = new matti.geom.Vector2D(0, 0);
            points[1] = new matti.geom.Vector2D(size, 0);
            points[2] = new matti.geom.Vector2D(size, size);
            points[3] = new matti.geom.Vector2D(0, size);
            break;
        case RHOMBUS:
            points = new matti.geom.Vector2D[4];
            points[0] = new matti.geom.Vector2D(0, 0);
            points[1] = new matti.geom.Vector2D(size, 0);
            // The top edge is shifted by half a side. With size 10 the top corners are (15, 8.66)
            // and (5, 8.66), so every side is about 10.
            points[2] = new matti.geom.Vector2D(size * 1.5, size * 0.866);
            points[3] = new matti.geom.Vector2D(size * 0.5, size * 0.866);
            break;
        case PARALLELOGRAM:
            points = new matti.geom.Vector2D[4];
            points[0] = new matti.geom.Vector2D(0, 0);
            points[1] = new matti.geom.Vector2D(size, 0);
            // The slanted sides run (0.866, 0.5) times size, which has length sqrt(0.75+0.25) = 1
            // times size, equal to the base.
            points[2] = new matti.geom.Vector2D(size * 1.866, size * 0.5);
            points[3] = new matti.geom.Vector2D(size * 0.866, size * 0.5);
            break;
        case TRAPEZOID:
            points = new matti.geom.Vector2D[4];
            points[0] = new matti.geom.Vector2D(0, 0);
            // The base is twice size long, the top edge is size long, and each leg is about size.
            points[1] = new matti.geom.Vector2D(size * 2, 0);
            points[2] = new matti.geom.Vector2D(size * 1.5, size * 0.866);
            points[3] = new matti.geom.Vector2D(size * 0.5, size * 0.866);
            break;
        case HEXAGON:
            points = new matti.geom.Vector2D[6];
            points[0] = new matti.geom.Vector2D(0,           0);
            // The hexagon starts at (0,0) and goes through negative y first. It is 2 times size
            // wide, and every side is about size long.
            points[1] = new matti.geom.Vector2D(size * 0.5, -size * 0.866);
            points[2] = new matti.geom.Vector2D(size * 1.5, -size * 0.866);
            points[3] = new matti.geom.Vector2D(size * 2.0,  0);
            points[4] = new matti.geom.Vector2D(size * 1.5,  size * 0.866);
            points[5] = new matti.geom.Vector2D(size * 0.5,  size * 0.866);
            break;
        }
    }
}
