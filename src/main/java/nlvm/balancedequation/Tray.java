package nlvm.balancedequation;

import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Scene;
import matti.board.Board;

/**
 * Collection of cups used to hold groups of tiles.
 */
public class Tray extends PieceStack
{
	/**
	 * Point that the lines to the pucks are drawn to.
	 */
	Point anchor;
	

	/**
	 * Draw lines from each puck to the anchor.
	 */
	public void paint(Graphics2 g) {
		// draw lines to each puck
		Rectangle r;
		g.setColor(Color2.PRIMARY);
		// One line is drawn per occupied slot, from the top middle of the tile's box to the
		// anchor. Empty slots are skipped.
		for (int i=0;i < pieces.length;i++) {
			if (pieces[i] != null) {
				r = pieces[i].getBoundingBox();
				g.drawSegment(
					new Point(r.getLeft()+r.getWidth()/2, r.getTop()),
					new Point(anchor.x, anchor.y));
			}
		}
	}

	// piece removal
	
	/**
	 * <p>
	 * Remove a tile from the slot.
	 *
	 * @param p Tile to remove. No action if it isn't in the grid.
	 */
	public void removeTile(Tile p) {

		boolean failed = false;

		// The loop ends after the first matching slot is cleared, so only one occurrence is
		// removed. If the tile is absent, nothing happens.
		for (int i=0;(i < slotCount) && !failed;i++) {
			if (pieces[i] == p) {
				pieces[i] = null;
				failed = true;
			}
		}

	}


	// graphics info
	
	/**
	 * Get the anchor for lines.
	 */
	public Point getAnchor() {
		return anchor;
	}

	/**
	 * Set the anchor for lines.
	 */
	public void setAnchor(Point p) {
		anchor = p;
	}

	
	/**
	 * <p>
	 * Calculate the slot rectangles based on the slot count.
	 * This fills slotBounds with rectangles. We use the slot size properties.
	 */
	public void layoutSlots() {
		// currentBounds and bounds now refer to the same rectangle object.
		currentBounds = bounds;
		double kx = ((Scene) container).getScale();
		bounds.getCenter();

		// The first slot is centred horizontally in the bounds.
		double left = currentBounds.getLeft() + currentBounds.getWidth()/2 - pieceWidth*kx/2;
		double top = currentBounds.getTop();
						
		// make slots, starting from top and working down
		int lastRow = slotCount/2;
		// Index slotCount/2 starts the second row, so slots fill two rows. slotCount must be at
		// least 2, or lastRow is 0 and the modulo below throws ArithmeticException. With slotCount
		// 4, the left edges come out L, L+w, then L, L+w on the lower row.
		for (int i=0;i < slotCount;i++) {
			// figure out if we're starting a new row
			if (i == lastRow) {
				// move down one row
				top += pieceHeight*kx;
				// reset X to left edge of bounds
				left = currentBounds.getLeft() + currentBounds.getWidth()/2 - pieceWidth*kx/2;
			}
			slotBounds[i] = new Rectangle(left, left + pieceWidth*kx, top, top + pieceHeight*kx);
			// move left edge over
			if (i%2 == 0) {
				// add to measure
				left += (i+1)%lastRow * pieceWidth * kx;
			} else {
				// subtract from measure
				left -= (i+1)%lastRow * pieceWidth * kx;
			}
		}

	}

	// creator
	
	/**
	 * <p>
	 * Make a tray.
	 */
	public Tray(Board initialContext, Rectangle r, int wShort, int wLong, int h) {
		// Balance passes trayCount, slotWidth and slotHeight here, in that order.
		super(initialContext, r, wShort, wLong, h);
	}

}
