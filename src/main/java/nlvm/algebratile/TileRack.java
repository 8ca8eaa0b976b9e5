/*
 * Holds a list of tiles inside a rectangular area and positions them as they arrive, optionally
 * packing them in a row along x or, when reversed, along y. addTile first pulls a tile back inside
 * the bounds, leaving a six-unit margin at the low edges, and then with autoArrange places it
 * after the last tile in the list; removeTile repacks the remaining tiles from the margin with no
 * gaps. The tile list is the shared state: getStartX, getStartY and containsTile read it, and
 * clear empties it. draw paints only optional grid lines.
 */
package nlvm.algebratile;

import java.util.Enumeration;

import matti.board.PolygonShape;
import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.gui.Drawable;
import matti.gui.Graphics2;
import matti.gui.Scene;
import matti.util.ObjectList;

public class TileRack implements Drawable {
	private TileWorkspace board;
	public Rectangle bounds;
	private boolean visible = true;
	private boolean reversed;
	private boolean autoArrange;
	private ObjectList tiles = new ObjectList();
	/**
	 * Fixed at 6 by the constructor; AlgebraTile uses it, times the unit size, as the offset when
	 * computing rows and columns.
	 */
	public final int MARGIN;
	public boolean gridVisible = false;

	public void addTile(AlgebraTile tile) {
		// Six scene units, the same margin that removeTile uses when repacking.
		double unitSize = 6 * ((Scene)board).getUnitSize();
		Rectangle currTileRect = ((PolygonShape)tile).getBoundingBox();
		//Reposition in case the tile lies outside the rack.
		Point center = currTileRect.getCenter();
		// The low edges are pulled in to margin plus bounds and the high edges back to the bounds
		// with no margin; a tile wider than the space ends up flush with the max edge, since that
		// check runs last.
		if (currTileRect.getMinY() < bounds.getMinY() + unitSize) center = center.offset(0, bounds.getMinY() - currTileRect.getMinY() + unitSize);
		if (currTileRect.getMinX() < bounds.getMinX() + unitSize) center = center.offset(bounds.getMinX() - currTileRect.getMinX() + unitSize, 0);
		if (currTileRect.getMaxY() > bounds.getMaxY()) center = center.offset(0, -(currTileRect.getMaxY() - bounds.getMaxY()));
		if (currTileRect.getMaxX() > bounds.getMaxX()) center = center.offset(-(currTileRect.getMaxX() - bounds.getMaxX()), 0);
		if (autoArrange) {
			if (reversed) {
				double yp = bounds.getMinY() + unitSize;
				// The loop keeps only the max edge of the last tile in list order, or the margin
				// start when the rack is empty; with rack minX 0, unit 10 and an empty rack, a
				// 30-wide tile gets center.x = 60 + 15 = 75.
				for (Enumeration enumeration = tiles.elements(); enumeration.hasMoreElements(); ) {
					AlgebraTile atile = (AlgebraTile)enumeration.nextElement();
					yp = atile.getBoundingBox().getMaxY();
				}
				center.y = yp + (currTileRect.getMaxY() - currTileRect.getMinY() )/2.0d;
			}
			else {
				double xp = bounds.getMinX() + unitSize;
				for (Enumeration enumeration = tiles.elements(); enumeration.hasMoreElements(); ) {
					AlgebraTile atile = (AlgebraTile)enumeration.nextElement();
					xp = atile.getBoundingBox().getMaxX();
				}
				center.x = xp + (currTileRect.getMaxX() - currTileRect.getMinX() )/2.0d;
			}
		}
		tile.moveTo(center);
		tiles.add(tile);
	}
	public void clear() {
		tiles.removeAll();
	}
	public boolean containsPoint(Point pt) {
		return bounds.includesPoint(pt);
	}
	public void draw(Graphics2 tile) {
		if (gridVisible) {
			double size = tile.getPixelSize();
			tile.useColor(Color2.GRID);
			// Draws six lines spaced one screen pixel apart, starting at each chosen edge; which
			// edges get them depends on whether the rack is wider than it is tall.
			if ((bounds.getMaxX() - bounds.getMinX()) > (bounds.getMaxY() - bounds.getMinY()) ) {
				Point s = bounds.getCornerMinXMaxY();
				Point e = bounds.getCornerMaxXMaxY();
				for (int i = 0; i < 6; i++) {
					tile.drawLine(s.offset(0, i*size), e.offset(0, i*size));//Horizontal line
				}
				s = bounds.getCornerMinXMinY();
				e = bounds.getCornerMaxXMinY();
				for (int i = 0; i < 6; i++) {
					tile.drawLine(s.offset(0, i*size), e.offset(0, i*size));//Horizontal line
				}
				s = bounds.getCornerMinXMaxY();
				e = bounds.getCornerMinXMinY();
				for (int i = 0; i < 6; i++) {
					tile.drawLine(s.offset(i*size, 0), e.offset(i*size, 0));//Vertical line
				}
			}
			else {
				Point s = bounds.getCornerMaxXMaxY();
				Point e = bounds.getCornerMaxXMinY();
				for (int i = 0; i < 6; i++) {
					tile.drawLine(s.offset(i*size, 0), e.offset(i*size, 0));//Vertical line
				}
				s = bounds.getCornerMinXMaxY();
				e = bounds.getCornerMinXMinY();
				for (int i = 0; i < 6; i++) {
					tile.drawLine(s.offset(i*size, 0), e.offset(i*size, 0));//Vertical line
				}
				s = bounds.getCornerMinXMinY();
				e = bounds.getCornerMaxXMinY();
				for (int i = 0; i < 6; i++) {
					tile.drawLine(s.offset(0, i*size), e.offset(0, i*size));//Horizontal line
				}
			}
		}
	}
	public double getStartX() {
		// reverseElements yields the most recently added tile first, so this returns its max x
		// edge when packing along x, and 0 otherwise or when the rack is empty.
		Enumeration e = tiles.reverseElements();
		double startX = 0;
		if (autoArrange && !reversed && e.hasMoreElements()) {
			startX = ((AlgebraTile)e.nextElement()).getBoundingBox().getMaxX();
		}
		return startX;
	}
	public double getStartY() {
		Enumeration e = tiles.reverseElements();
		double startY = 0;
		if (autoArrange && reversed && e.hasMoreElements()) {
			startY = ((AlgebraTile)e.nextElement()).getBoundingBox().getMaxY();
		}
		return startY;
	}
	public boolean containsBox(Rectangle boundingBox) {
		if (bounds.includesRect(boundingBox)) return true;
		return false;
	}
	public boolean containsTile(AlgebraTile atile) {
		for (Enumeration enumeration = tiles.elements(); enumeration.hasMoreElements(); ) {
			// Compares by identity, so an equal but distinct tile object is not found.
			if (atile == enumeration.nextElement()) return true;
		}
		return false;
	}
	public boolean isVisible() {
		return visible;
	}
	public void removeTile(AlgebraTile tile) {
		double unitSize = 6 * ((Scene)board).getUnitSize();
		tiles.remove(tile);
		// The remaining tiles are repacked in list order with no gaps, starting at the margin; in
		// the reversed branch xp holds a y position.
		if (autoArrange) {
			if (reversed) {
				double xp = bounds.getMinY() + unitSize;
				for (Enumeration enumeration = tiles.elements(); enumeration.hasMoreElements(); ) {
					AlgebraTile atile = (AlgebraTile)enumeration.nextElement();
					// This local bounds is the tile's box and hides the rack's field for the rest
					// of the loop body; xp was already started from the rack's bounds.
					Rectangle bounds = atile.getBoundingBox();
					Point center = bounds.getCenter();
					double size = (bounds.getMaxY() - bounds.getMinY());
					center.y = xp + size/2.0d;
					atile.moveTo(center);
					// For example, with a start of 60, tiles 30 and 20 wide get centres 75 and
					// 100.
					xp += size;
				}
			}
			else {
				double xp = bounds.getMinX() + unitSize;
				for (Enumeration enumeration = tiles.elements(); enumeration.hasMoreElements(); ) {
					AlgebraTile atile = (AlgebraTile)enumeration.nextElement();
					Rectangle bounds = atile.getBoundingBox();
					Point center = bounds.getCenter();
					double size = (bounds.getMaxX() - bounds.getMinX());
					center.x = xp + size/2.0d;
					atile.moveTo(center);
					xp += size;
				}
			}
		}
	}
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	public TileRack(TileWorkspace b, Rectangle rect, boolean reversed, boolean autoArrange) {
		MARGIN = 6;
		// The area is built as a new Rectangle from rect rather than by keeping the reference that
		// was passed in.
		bounds = new matti.d.Rectangle(rect);
		board = b;
		this.reversed = reversed;
		this.autoArrange = autoArrange;
	}
}
