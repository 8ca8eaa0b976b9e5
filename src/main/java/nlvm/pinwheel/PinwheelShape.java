package nlvm.pinwheel;

import matti.board.Board;
import matti.board.PolygonShape;
import matti.geom.IntPoint;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.geom.ScreenRect;
import matti.geom.ScreenRegion;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Scene;

/**
 * Triangle of the pinwheel tiling, drawn with its subdivision lines
 * down to the current depth.
 */
public class PinwheelShape extends PolygonShape {

	// subdivision depth for all pinwheels
	static final int MAX_DEPTH = 4;
	static final Color2 COLOR = Color2.BLUE;

    // current subdivision depth
    protected int depth = 0;
	protected PinwheelTriangle triangle = null;
	/**
	 * The pixel spacing of the grid dots. subdivide and coarsen set it to 5 or 7.
	 */
	protected int step = MAX_DEPTH;

	/** true when shape can still be coarsened into smaller shape. */
    boolean canCoarsen() {
        return this.depth >= 1;
    }

	/** true when shape can still be refined into larger shape. */
    boolean canRefine() {
        return this.depth < this.MAX_DEPTH;
    }

	/** Draws the Pinwheel shape in this shape's color. */
	public void draw(Graphics2 graphics) {
		if (this.shown) {
            graphics.setColor( super.paintColor );
			this.drawFill( graphics );
			this.drawOutline( graphics );

			if (super.highlighted) {
                this.drawGrid( graphics );
            }
        }
    }

	/** Draw a pattern of dots, spaced by the current step, inside the shape.
	 */
	protected void drawGrid( Graphics2 graphics ) {
		graphics.setColor(Color2.BLACK);
		// The box and the clip region are both in screen pixels, so the dot tests match what is
		// drawn.
		ScreenRect boundingBox = ((Scene) getOwner()).toScreen(getBoundingBox());
		ScreenRegion clip = ((Scene) getOwner()).toScreenRegion(super.outline);

		int right = boundingBox.x + boundingBox.width;
		int bottom = boundingBox.y + boundingBox.height;

		// step across bounding box at constant pixel spacing, drawing dots inside the shape
		for ( int x = boundingBox.x; x < right; x+=this.step ) {
			for ( int y = boundingBox.y; y < bottom; y+=this.step ) {
				if (clip.contains( new IntPoint( x, y ) ) ) {
					graphics.fillPixels( x, y, 1, 1);
				}
			}
		}
	}

	/**
	 * Draws the interior subdivision lines of the given triangle and,
	 * recursively, of its five pieces down to the given depth.
	 */
	protected void drawRecursive(Graphics2 graphics,
                                 PinwheelTriangle tri, int depth) {
		// At depth 0 only the outline is drawn.
		if ( depth == 0 ) return;

		Point[] pts = tri.getSubdivisionPoints();
		// heavier line weight for pen when toplevel shape is drawn
        int penSize = (depth == this.depth && this.depth > 1) ? 2 : 1;
        // These four segments split the triangle into the five pieces built by buildTriangles.
        graphics.drawLine( pts[1], pts[4], penSize);
        graphics.drawLine( pts[2], pts[6], penSize);
        graphics.drawLine( pts[2], pts[4], penSize);
        graphics.drawLine( pts[4], pts[5], penSize);

		// draw all five triangle subdivisions
		if ( depth > 1 ) {
			// Reuses the computed points. Depth d draws 5^d - 1 segments in total, so depth 4
			// draws 624.
			PinwheelTriangle[] triangles = tri.buildTriangles( pts );
			for (int t = 0; t < 5; t++) {
				this.drawRecursive(graphics, triangles[t], depth-1 );
			}
		}
	}

	/**
	 * Draw the interior subdivision lines of the Pinwheel shape.
	 * @see #drawRecursive
	 */
	public void drawFill(Graphics2 graphics) {
		// Rebuilt from the outline on every draw, so the lines always match the current outline.
		this.triangle = new PinwheelTriangle( this.outline );
		this.drawRecursive(graphics, this.triangle, this.depth );
    }

    /** Returns the color of the Pinwheel shape. */
    public Color2 getColor() {
        return COLOR;
    }

	/**
	 *	Replace the outline with the larger triangle that contains it
	 *	and draw one more level of subdivision.
	 */
	public void subdivide() { // shape grows
		// The old outline becomes piece 2 of the new one, so the area grows five times.
		if (!this.canRefine()) {
			return;
		}

		this.triangle = new PinwheelTriangle( this.outline );

		this.outline = triangle.getInnerTriangle();
        ++this.depth;

        // The step is 5 for depths 0 to 2 and 7 for depths 3 and 4.
        this.step = this.depth < MAX_DEPTH-1 ? MAX_DEPTH+1 : MAX_DEPTH+3;
	}

	/** Replace the outline with one piece of its subdivision and draw
	 *  one level of subdivision less.
	 */
	public void coarsen() { // shape shrinks
		// This is the inverse of subdivide. It keeps piece 2, so the area shrinks to a fifth.
		if (!this.canCoarsen()) {
			return;
		}
		this.triangle = new PinwheelTriangle( this.outline );

		this.outline = this.triangle.subdivide()[2].toShape();
        --this.depth;

        this.step = this.depth < MAX_DEPTH-1 ? MAX_DEPTH+1 : MAX_DEPTH+3;
	}

	/**
	 *	Draw the outline of the Pinwheel shape.
	 *	Uses a wider line for subdivided Pinwheel shapes.
	 */
	public void drawOutline(Graphics2 graphics) {
		Point[] pts = this.outline.getPoints();
        // The outline is wide above depth 1, like the top-level lines in drawRecursive.
        int penSize = this.depth > 1 ? 2 : 1;
		graphics.drawLine( pts[0], pts[1], penSize );
        graphics.drawLine( pts[1], pts[2], penSize );
        graphics.drawLine( pts[2], pts[0], penSize );
    }

    /** Constructor for Shape subclasses. */
	protected PinwheelShape(Board canvas) {
		super(canvas);
	}

	/**
	 * Constructs <code>PinwheelShape</code> from given points.
	 */
	public PinwheelShape(Board canvas, Point[] points) {
		this(canvas, new Polygon(points));
	}

	/**
	 * Constructs <code>PinwheelShape</code> from a <code>Polygon</code> object.
	 */
	public PinwheelShape(Board canvas, Polygon poly) {
		super(canvas);
		this.outline = poly;
	}

	/**
	 * Constructs <code>PinwheelShape</code> from a <code>Rectangle</code> object.
	 */
	public PinwheelShape(Board canvas, Rectangle rect) {
		this(canvas, new Polygon(rect));
	}

	/**
	 * Constructs <code>PinwheelShape</code> as a copy of given shape.
	 */
	public PinwheelShape(PinwheelShape shape) {
		// A copy keeps depth, step and paint colour, so it draws the same subdivision.
		this((Board) shape.getOwner(), new Polygon( shape.getVertices() ));
        this.depth = shape.depth;
        this.step = shape.step;
        super.paintColor = shape.paintColor;
	}

}
