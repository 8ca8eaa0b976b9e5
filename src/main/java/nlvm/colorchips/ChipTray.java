package nlvm.colorchips;

import java.util.Enumeration;
import java.util.Vector;

import matti.board.Board;
import matti.board.PolygonShape;
import matti.board.ShapeBoard;
import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.Canvas2;
import matti.gui.Graphics2;
import matti.gui.Palette;
import matti.util.TaskTimer;
import matti.util.TimerListener;

public class ChipTray extends ChipContainer implements TimerListener {

	boolean mergeEnabled = true;
	TaskTimer timer;
	Chip selectedChip;

	public boolean addChip(Chip chip, boolean animate) {
		boolean added = super.addChip(chip, animate);
		if (animate) {
			Point p = super.bounds.getCenter();
			int i = ((Vector)super.chips).indexOf(chip);
			// Spreads animated chips by list index: index 2 moves by (4, 2), index 3 by (3, 6).
			if (i % 2 == 0) {
				p = p.offset(2*i, i);
			} else {
				p = p.offset(i, 2*i);
			}

			((PolygonShape) chip).setPosition(p);
		}
		
		// A new chip that overlaps a chip of the other sign cancels it. The new chip is removed at
		// once; the old one stays, crossed out, until onTimer removes it or the next chip is added.
		if (mergeEnabled) {
			if (selectedChip != null) {
				onTimer(timer);
			}
			boolean doneMerging = false;
			for (Enumeration elements = super.chips.enumerate(); elements.hasMoreElements() && !doneMerging;) {
				Chip oldChip = (Chip)elements.nextElement();
				if (oldChip != chip && oldChip.overlaps(chip) &&
					oldChip.isPlus() != chip.isPlus()) {
					// The new chip overlaps a chip of the opposite sign.
					selectedChip = oldChip;

					selectedChip.markCrossed();
					super.chips.remove(chip);
					((ShapeBoard)super.host).removeShape(chip);
					((Canvas2)super.host).redraw();
					timer = ((Canvas2)super.host).getApplet().startTimer(this, 100);
					// Stops after the first match, so one new chip cancels only one old chip.
					doneMerging = true;
				}
			}
		}

		// Returns the result of the base add, even when the chip was merged away.
		return added;
	}

	/**
	 * Inside the bounds, |p.y - c.y| <= b, so the square root never gets a negative argument. With
	 * a = 4, b = 2 and p.y = c.y + 1, the half-width x0 is 4 * sqrt(0.75), about 3.46. Points
	 * exactly on the edge are a miss.
	 */
	public boolean hitTestEllipse(Point p) {
		boolean hit;
		if (super.visible && super.bounds.contains(p)) {
			// We're inside the bounding rectangle, now let's check
			// if we're also inside the ellipse
			double a = super.bounds.getWidth()/2; // Horizontal
			double b = super.bounds.getHeight()/2; // Vertical
			Point c = super.bounds.getCenter(); // Center

			double x0 = a * Math.sqrt(1 - Math.pow((p.y-c.y)/b, 2));
			double x1 = c.x - x0;
			double x2 = c.x + x0;

			hit = (p.x > x1 && p.x < x2);
		} else hit = false;
		return hit;
	}

	/**
	 * Checks only the four corners against the ellipse. A corner exactly on the edge still fits. A
	 * hidden tray fits nothing.
	 */
	public boolean fitsInside(Rectangle r) {
		boolean fits = true;
		if (super.visible && super.bounds.containsRect(r)) {
			// The bounding rectangle contains the chip rectangle,
			// check if we contain its corners as well
			double a = super.bounds.getWidth()/2; // Horizontal
			double b = super.bounds.getHeight()/2; // Vertical
			Point c = super.bounds.getCenter(); // Center

			Point[] corner = r.getCorners();

			for (int i = 0; i < 4 && fits; i++) {
				Point p = corner[i];
				double x0 = a * Math.sqrt(1 - Math.pow((p.y-c.y)/b, 2));
				double x1 = c.x - x0;
				double x2 = c.x + x0;
	
				if (p.x < x1 || p.x > x2) fits = false;
			}
		} else fits = false;
		return fits;
	}


	/**
	 * The tray must hold exactly |nChips| + |netBalance| chips with a net count of nChips +
	 * netBalance. For nChips = 3 and netBalance = -2, that means 5 chips with net 1: three plus
	 * and two minus.
	 */
	public boolean isBalanced(int nChips, int netBalance) {
		boolean isBalanced = false;
		
		int nPlus = 0, nMinus = 0;
		for (Enumeration elements = super.chips.enumerate(); elements.hasMoreElements();) {
			if (((Chip)elements.nextElement()).isPlus()) nPlus++; else nMinus++;
		}
		
		if (nPlus + nMinus == Math.abs(nChips) + Math.abs(netBalance)) {
			isBalanced = (netCount() == nChips + netBalance);
		}
		
		return isBalanced;
	}
	
	public void draw(Graphics2 g) {
		g.setColor(Palette.TRAY);
		
		g.fillOval(super.bounds);
		

		g.setColor(Palette.OUTLINE);
		g.drawOval(super.bounds);
	}

	/**
	 * While merging is on, the crossed chip waiting for the timer is left out of the count.
	 */
	public int countMinusExcludingSelected() {
		int nMinus = 0;
		for (Enumeration elements = super.chips.enumerate(); elements.hasMoreElements();) {
			Chip chip = (Chip)elements.nextElement();
			if ((!chip.isPlus()) && !(mergeEnabled && (chip == selectedChip))) {
				nMinus++;
			}
		}
		return nMinus;
	}
	public int countPlusExcludingSelected() {
		int nPlus = 0;
		for (Enumeration elements = super.chips.enumerate(); elements.hasMoreElements();) {
			Chip chip = (Chip)elements.nextElement();
			if (chip.isPlus() && !(mergeEnabled && (chip == selectedChip))) {
				nPlus++;
			}
		}
		return nPlus;
	}

	public int netCount() {
		int nBalance = 0;
		
		for (Enumeration elements = super.chips.enumerate(); elements.hasMoreElements();) {
			if (((Chip)elements.nextElement()).isPlus()) nBalance++; else nBalance--;
		}
		
		return nBalance;
	}

	public void setMergeEnabled(boolean mergeEnabled) { this.mergeEnabled = mergeEnabled; }

	// Called by the timer started in addChip: removes the crossed chip
	public void onTimer(TaskTimer doneTimer) {
		super.chips.remove(selectedChip);
		((ShapeBoard)super.host).removeShape(selectedChip);
		selectedChip = null;
		
		((Canvas2)super.host).redraw();
		doneTimer.stop();
	}

	public ChipTray(Board host, Rectangle bounds) {
		super(host, bounds);
	}
	

}
