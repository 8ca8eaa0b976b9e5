/*
 * A rectangular bar made of equal pieces, each PIECE_UNITS pixels long, drawn with bevelled
 * dividers and a three-ring selection frame. Resizing runs as a drag from one end: tryStartDrag
 * arms dragStart when the point falls in a strip handleSize pixels beyond either end,
 * setDragTarget stores the pointer and calls updateDivisions, which rounds the dragged length down
 * to whole pieces between 1 and 10, rebuilds the polygon and reallocates pieces, and endDrag
 * clears both points. The vertical flag selects the axis that lengths, handles and piece layout
 * use, and it is recomputed after each rotation. layoutPieces must run after updateDivisions,
 * since the pieces array starts empty.
 */
package nlvm.fractionbars;

import matti.board.Board;
import matti.board.PolygonShape;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.d.Rectangle;
import matti.gui.Color2;
import matti.gui.Graphics2;

public class FractionBar
	extends PolygonShape
{
	/**
	 * Length of one piece in pixels; multiplied by scale to give board units.
	 */
	private static final int PIECE_UNITS = 25;
	private int divisions;
	private boolean vertical;
	public boolean hidePieces = false;
	public boolean selected = false;
	private Color2 color;
	/**
	 * Board units per pixel, read once in the constructor; pixel sizes such as handleSize and the
	 * bevel offset are multiplied by it.
	 */
	private double scale;
	/**
	 * Step used both to round dragged lengths and to lay out pieces.
	 */
	private double pieceLength;
	/**
	 * One rectangle per piece; filled by layoutPieces, which draw calls before reading it.
	 */
	private Rectangle[] pieces;
	/**
	 * Position of the grabbed end handle; non-null means a resize is armed.
	 */
	private Point dragStart = null;
	/**
	 * Current pointer during a resize; null until the first drag event.
	 */
	private Point dragTarget = null;
	private int handleSize = 4;

	/**
	 * True when the y extent of the bounding box, in whole pixels, exceeds the x extent; rotate
	 * stores this as vertical.
	 */
	private final boolean isWiderThanTall() {
		final matti.geom.Rectangle r = getBoundingBox();
		int w = (int) ((r.getMaxY() - r.getMinY())/scale);
		int h = (int) ((r.getMaxX() - r.getMinX())/scale);
		return (w > h);
	}

	/**
	 * Rounds the dragged length down to whole pieces and rebuilds the polygon, returning the old
	 * count when no drag is in progress. Example: pieceLength 25 and a target 80 units from the
	 * fixed end give (int)(80/25) = 3 pieces and a bar 75 units long; a target at the fixed end
	 * still gives 1, and one beyond 250 gives 10.
	 */
	public int updateDivisions() {
		matti.geom.Rectangle r = getBoundingBox();
		double u = 0;

		if ((dragTarget == null) || (dragStart == null)) {
			return divisions;
		}

		if (vertical) {
			// dragStart lies exactly on the max-y edge only when that end's handle was armed, so
			// an exact comparison tells which end is being dragged.
			if (dragStart.y == r.getMaxY()) {
				// Dragging from the handle at the max-y end
				if (r.getMinY() < dragTarget.y)
					u = dragTarget.y - r.getMinY();
				else
					u = r.getMinY() - dragTarget.y;

				// Whole pieces that fit, from 1 to 10
				divisions = (int) (u/pieceLength);
				if (divisions < 1) divisions = 1;
				if (divisions > 10) divisions = 10;
				double du = (divisions * pieceLength);
				// Growing toward larger y keeps the min-y edge fixed; otherwise the max-y edge
				// stays and the bar extends toward smaller y, and the handle point moves to the
				// new edge.
				if (r.getMinY() < dragTarget.y) {
					rectangle = new Polygon(new Rectangle(
						r.getMinX(), r.getMaxX(), r.getMinY(), r.getMinY() + du));
					dragStart.y = rectangle.getBounds().getMaxY();
				} else {
					rectangle = new Polygon(new Rectangle(
						r.getMinX(), r.getMaxX(), r.getMaxY() - du, r.getMaxY()));
					dragStart.y = rectangle.getBounds().getMinY();
				}
			} else {
				// Dragging from the other handle
				if (r.getMaxY() < dragTarget.y)
					u = dragTarget.y - r.getMaxY();
				else
					u = r.getMaxY() - dragTarget.y;

				// Whole pieces that fit, from 1 to 10
				divisions = (int) (u/pieceLength);
				if (divisions < 1) divisions = 1;
				if (divisions > 10) divisions = 10;
				double du = (divisions * pieceLength);
				if (r.getMaxY() < dragTarget.y) {
					rectangle = new Polygon(new Rectangle(
						r.getMinX(), r.getMaxX(), r.getMinY(), r.getMinY() + du));
					dragStart.y = rectangle.getBounds().getMaxY();
				} else {
					rectangle = new Polygon(new Rectangle(
						r.getMinX(), r.getMaxX(), r.getMaxY() - du, r.getMaxY()));
				}
			}
		} else {
			// Same rounding along x for a horizontal bar.
			if (dragStart.x == r.getMaxX()) {
				// Dragging from the handle at the max-x end
				if (r.getMinX() < dragTarget.x)
					u = dragTarget.x - r.getMinX();
				else
					u = r.getMaxX() - dragTarget.x;

				// Whole pieces that fit, from 1 to 10
				divisions = (int) (u/pieceLength);
				if (divisions < 1) divisions = 1;
				if (divisions > 10) divisions = 10;
				double du = (divisions * pieceLength);
				if (r.getMinX() < dragTarget.x) {
					rectangle = new Polygon(new Rectangle(
						r.getMinX(), r.getMinX() + du, r.getMinY(), r.getMaxY()));
					dragStart.x = rectangle.getBounds().getMaxX();
				} else {
					rectangle = new Polygon(new Rectangle(
						r.getMaxX() - du, r.getMaxX(), r.getMinY(), r.getMaxY()));
					dragStart.x = rectangle.getBounds().getMinX();
				}
			} else {
				// Dragging from the other handle
				if (r.getMaxX() < dragTarget.x)
					u = dragTarget.x - r.getMinX();
				else
					u = r.getMaxX() - dragTarget.x;

				// Whole pieces that fit, from 1 to 10
				divisions = (int) (u/pieceLength);
				if (divisions < 1) divisions = 1;
				if (divisions > 10) divisions = 10;
				double du = (divisions * pieceLength);
				if (r.getMaxX() < dragTarget.x) {
					rectangle = new Polygon(new Rectangle(
						r.getMinX(), r.getMinX() + du, r.getMinY(), r.getMaxY()));
					dragStart.x = rectangle.getBounds().getMaxX();
				} else {
					rectangle = new Polygon(new Rectangle(
						r.getMaxX() - du, r.getMaxX(), r.getMinY(), r.getMaxY()));
				}
			}
		}
		// Resized to the new count; entries stay null until layoutPieces runs.
		pieces = new Rectangle[divisions];
		return divisions;
	}

	/**
	 * Fills and outlines the polygon, then, unless pieces are hidden, bevels each piece: light
	 * lines on the top and left, dark on the right and along the bottom shifted by one pixel.
	 */
	public void draw(Graphics2 g) {
		// Draw the bar
		matti.geom.Rectangle r = rectangle.getBounds();
		g.setColor(color);
		g.fillPolygon(rectangle);
		g.setColor(Color2.DARK);
		g.drawPolygon(rectangle);
		if (!hidePieces) {
			// Laid out on every paint because the polygon may have moved or turned since the last
			// layout.
			layoutPieces(rectangle.getBounds());
			for (int i=0; i<divisions; i++) {
				g.setColor(Color2.LIGHT);
				g.drawLine(pieces[i].getTopLeft(), pieces[i].getTopRight());
				g.drawLine(pieces[i].getTopLeft(), pieces[i].getBottomLeft());
				g.setColor(Color2.DARK);
				g.drawLine(pieces[i].getTopRight(), pieces[i].getBottomRight());
				g.drawLine(
					pieces[i].getBottomLeft().add(new Point(scale, scale)),
					pieces[i].getBottomRight().add(new Point(scale, scale)));
			}
		}

		// Draw the selection indicator
		if (selected && !hidePieces) {
			// Three outlines at one, two and three pixels outside the bounds.
			g.setColor(Color2.SELECTION_INNER);
			g.drawRectangle(r.expandedBy(scale));
			g.setColor(Color2.SELECTION_MIDDLE);
			g.drawRectangle(r.expandedBy(scale*2));
			g.setColor(Color2.SELECTION_OUTER);
			g.drawRectangle(r.expandedBy(scale*3));
		}

		// Draw the resize interaction information
		if ((dragStart != null) && (dragTarget == null)) {
			// An armed handle with no drag yet shows as a dark strip handleSize pixels deep just
			// beyond the grabbed end.
			if (vertical) {
				g.setColor(Color2.DARK);
				g.fillRectangle(new Rectangle(r.getMinX(), r.getMaxX(),
					dragStart.y, dragStart.y + handleSize*scale));
			} else {
				g.setColor(Color2.DARK);
				g.fillRectangle(new Rectangle(dragStart.x, dragStart.x + handleSize*scale,
					r.getMinY(), r.getMaxY()));
			}
		}
		// While dragging, outlines the span from the bar's min edge to the pointer, showing the
		// length before it snaps.
		if (dragTarget != null) {
			Rectangle selection = null;
			if (vertical) {
				double s = r.getMinY();
				if (s < dragTarget.y)
					selection = new Rectangle(r.getMinX(), r.getMaxX(), s, dragTarget.y);
				else
					selection = new Rectangle(r.getMinX(), r.getMaxX(), dragTarget.y, s);
			} else {
				double v = r.getMinX();
				if (v < dragTarget.x)
					selection = new Rectangle(v, dragTarget.x, r.getMinY(), r.getMaxY());
				else
					selection = new Rectangle(dragTarget.x, v, r.getMinY(), r.getMaxY());
			}
			g.setColor(Color2.SELECTION_OUTER);
			g.drawRectangle(selection);
		}
	}

	public Color2 getColor() {
		return color;
	}

	public int getCount() {
		return divisions;
	}

	public boolean isDragging() {
		if (dragStart == null)
			return false;
		else
			return true;
	}

	public boolean isSelected() {
		return selected;
	}

	public boolean isVertical() {
		return vertical;
	}

	/**
	 * Cuts the bounds into pieces of pieceLength from the min edge along the bar's axis; three
	 * 25-unit pieces from minX 0 give [0,25], [25,50] and [50,75]. pieces must hold at least
	 * divisions entries.
	 */
	public void layoutPieces(matti.geom.Rectangle r) {
		if (vertical) {
			for (int i=0; i<divisions; i++) {
				pieces[i] = new Rectangle(r.getMinX(), r.getMaxX(),
					r.getMinY() + (i)*pieceLength,
					r.getMinY() + (i+1)*pieceLength);
			}
		} else {
			for (int i=0; i<divisions; i++) {
				pieces[i] = new Rectangle(
					r.getMinX() + (i*pieceLength),
					r.getMinX() + (i+1)*pieceLength,
					r.getMinY(), r.getMaxY());
			}
		}
	}

	public void endDrag() {
		dragStart = null;
		dragTarget = null;
	}

	/**
	 * Each drag event snaps the bar at once, so it grows or shrinks in whole-piece steps as the
	 * pointer moves.
	 */
	public void setDragTarget(Point target) {
		dragTarget = target;
		updateDivisions();
		layoutPieces(rectangle.getBounds());
	}

	public void rotate(Point location, double angle) {
		// Pieces stay hidden while the bar turns; endTransformation shows them again.
		hidePieces = true;
		int mirroring = 0;
		matti.geom.Rectangle r = getBoundingBox();
		if (r.getMaxX() - r.getMinX() > r.getMaxY() - r.getMinY())
			mirroring = 1;
		super.rotate(location, angle);
		vertical = isWiderThanTall();
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setColor(Color2 color) {
		this.color = color;
	}

	public void setHidePieces(boolean hidePieces) {
		this.hidePieces = hidePieces;
	}

	/**
	 * Arms a resize when the point lies across the bar's width and within handleSize pixels beyond
	 * either end. Example with scale 1 and a horizontal bar from x 0 to 75: x 78 arms the max end,
	 * x -3 the min end, x 80 nothing. The min-end point is stored at the outer edge of its strip
	 * and the max-end point on the bar's edge, which is how updateDivisions tells the two apart.
	 */
	public boolean tryStartDrag(Point location) {
		dragStart = null;

		// No resize when the shape itself already claims this point
		if (findHandle(location) != null) return false;

		matti.geom.Rectangle r = rectangle.getBounds();
		if (vertical) {
			if ((location.x >= r.getMinX()) &&
				(location.x <= r.getMaxX()))
			{
				if ((location.y <= r.getMinY()) &&
					(location.y >= r.getMinY() - handleSize*scale))
				{
					dragStart = new Point(r.getMinX(), r.getMinY() - handleSize*scale);
				} else
				if ((location.y >= r.getMaxY()) &&
					(location.y <= r.getMaxY() + handleSize*scale))
				{
					dragStart = new Point(r.getMaxX(), r.getMaxY());
				}
			}
		} else {
			if ((location.y >= r.getMinY()) &&
				(location.y <= r.getMaxY()))
			{
				if ((location.x <= r.getMinX()) &&
					(location.x >= r.getMinX() - handleSize*scale))
				{
					dragStart = new Point(r.getMinX() - handleSize*scale, r.getMinY());
				} else
				if ((location.x >= r.getMaxX()) &&
					(location.x <= r.getMaxX() + handleSize*scale))
				{
					dragStart = new Point(r.getMaxX(), r.getMinY());
				}
			}
		}
		return (dragStart != null);
	}

	/**
	 * Starts horizontal at the origin, divisions pieces long and one piece thick; three pieces at
	 * scale 1 give 75 by 25 units.
	 */
	public FractionBar(Board board, int divisions, Color2 color) {
		super(board);
		this.divisions = divisions;
		this.color = color;
		pieces = new Rectangle[this.divisions];

		vertical = false;
		scale = board.getUnitsPerPixel();
		pieceLength = PIECE_UNITS * scale;
		Rectangle r = new Rectangle(
			0, divisions*PIECE_UNITS*scale,
			0, PIECE_UNITS*scale);
		rectangle = new Polygon(r);
	}
}
