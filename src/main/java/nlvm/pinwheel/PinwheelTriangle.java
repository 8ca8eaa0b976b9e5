package nlvm.pinwheel;

import matti.geom.Point;
import matti.geom.Polygon;

/**
 * A triangle of the pinwheel tiling and its subdivision into five smaller triangles.
 */
public class PinwheelTriangle {
    /**
     * The three vertices; the long side runs from vertex 0 to vertex 2.
     */
    private Point[] vertices;

	/**
	 * Generates the seven points that determine the subdivision of this
	 * triangle, returning them in an array.
	 */
    public Point[] getSubdivisionPoints() {
    	// The long side is cut at 0, 0.4, 0.8 and 1. For (0,0), (2,0), (2,1), this gives p1 =
    	// (0.8,0.4), p2 = (1.6,0.8), p4 = (1,0) and p5 = (1.8,0.4).
    	Point[] subdivisionPoints = new Point[7];
		subdivisionPoints[0] = this.vertices[0];
		subdivisionPoints[1] = lerp(this.vertices[0], this.vertices[2], .4);
    	subdivisionPoints[2] = lerp(this.vertices[0], this.vertices[2], .8);
		subdivisionPoints[3] = this.vertices[2];
		subdivisionPoints[4] = lerp(this.vertices[0], this.vertices[1], .5); // midpoint of side 0-1
    	subdivisionPoints[5] = lerp(this.vertices[1], subdivisionPoints[2], .5);
		subdivisionPoints[6] = this.vertices[1];
        return subdivisionPoints;
    }

    /** Subdivide this triangle into five congruent triangles.
     *  @return an array of PinwheelTriangles
     */
    public PinwheelTriangle[] subdivide() {
        return buildTriangles( getSubdivisionPoints() );
    }

    /**
     * Construct an array of 5 triangles, given 7 subdivision Point objects.
     * @return an array of PinwheelTriangles
     */
    public PinwheelTriangle[] buildTriangles(Point[] points) {
        // The order of pieces matters. Piece 2 is the one kept by coarsen and undone by
        // getInnerTriangle.
        PinwheelTriangle[] triangles = new PinwheelTriangle[5];
		triangles[0] = new PinwheelTriangle( points[0], points[1], points[4] );
		triangles[1] = new PinwheelTriangle( points[2], points[1], points[4] );
		triangles[2] = new PinwheelTriangle( points[4], points[5], points[2] );
		triangles[3] = new PinwheelTriangle( points[4], points[5], points[6] );
		triangles[4] = new PinwheelTriangle( points[6], points[2], points[3] );
        return triangles;
    }

    /**
     *	@return  the larger triangle whose subdivision has this triangle
     *			 as its piece at index 2
     */
    public Polygon getInnerTriangle() {
    	// This uses fractions above 1 to extend past the end point. From piece 2 of (0,0), (2,0),
    	// (2,1), the steps give (2,0), then (0,0), then (2,1), which is the original triangle.
    	Point beyondShort = lerp( this.vertices[2], this.vertices[1], 2 );
    	Point shortLeft = lerp( beyondShort, this.vertices[0], 2 );
    	Point beyondRightAngle = lerp( shortLeft, this.vertices[2], 1.25 );
		return new Polygon( new Point[] { shortLeft, beyondShort, beyondRightAngle } );
    }

	/**
	 * A fraction of 0 gives begin and 1 gives end. Values above 1 go beyond end.
	 */
	private final Point lerp(Point begin, Point end, double fraction) {
		Point between = new Point();
		between.x = begin.x + fraction * (end.x - begin.x);
		between.y = begin.y + fraction * (end.y - begin.y);
		return between;
	}

    public Polygon toShape() {
        return new Polygon(vertices);
    }

    /**
     * vertices stays null, so every other method needs one of the other constructors.
     */
    public PinwheelTriangle() {
    }

    /** constructs a pinwheel triangle from an array of points */
    public PinwheelTriangle(Point[] vertices) {
        // The array itself is kept, so later changes to it change this triangle.
        this.vertices = vertices;
    }

	/** constructs a pinwheel triangle from three points */
	public PinwheelTriangle(Point p0, Point p1, Point p2) {
        vertices = new Point[3];
        vertices[0] = p0;
        vertices[1] = p1;
        vertices[2] = p2;
    }

    /** constructs a pinwheel triangle from the points of a polygon */
    public PinwheelTriangle(Polygon polygon) {
        this(polygon.getPoints());
    }
}
