/*
 * Keeps a list of chips along with a bounds rectangle and a visibility flag, and counts the chips
 * by sign. addChip takes a chip from its previous owner and records this container as its new
 * owner. Subclasses add placement and drawing.
 */
package nlvm.colorchips;

import java.util.Enumeration;

import matti.board.Board;
import matti.geom.Rectangle;
import matti.gui.Drawable;
import matti.gui.Graphics2;
import matti.util.ItemList;

public class ChipContainer implements Drawable {

	protected Rectangle bounds;
	protected Board host;

	protected ItemList chips = new ItemList();
	protected boolean visible = true;
	
	/**
	 * Returns false and adds nothing when the chip already names this container as owner or is
	 * already in the list. The animate flag is not read here; only subclass overrides use it.
	 */
	public boolean addChip(Chip chip, boolean animate) {
		boolean success = true;
		
		ChipContainer oldOwner = chip.getOwner();
		if (oldOwner != this) {
			// The chip is removed from its old owner before the duplicate scan, and it stays
			// removed there even if the scan then rejects it.
			if (oldOwner != null) oldOwner.removeChip(chip);
	
			// Check if this chip is already inside this container. If so, do nothing.
			for (Enumeration elements = chips.enumerate(); elements.hasMoreElements();) {
				if ((Chip)elements.nextElement() == chip) {
					success = false;
				}
			}
		} else success = false;

		if (success) {
			chips.add(chip);
			chip.setOwner(this);
		}
		
		return success;
	}


	public void clearChips() {
		chips.clearItems();
	}

	public int countMinus() {
		int count = 0;
		for (Enumeration elements = chips.enumerate(); elements.hasMoreElements();) {
			if (!((Chip)elements.nextElement()).isPlus()) count++;
		}
		return count;
	}

	public int countPlus() {
		int count = 0;
		for (Enumeration elements = chips.enumerate(); elements.hasMoreElements();) {
			if (((Chip)elements.nextElement()).isPlus()) count++;
		}
		return count;
	}

	/**
	 * Draws nothing, so subclasses supply their own look.
	 */
	public void draw(Graphics2 g) {
	}

	public boolean isVisible() {
		return visible;
	}

	/**
	 * Only the list entry is removed. The chip's owner field still points here, so adding the same
	 * chip to this container again returns false.
	 */
	public void removeChip(Chip chip) {
		chips.remove(chip);
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public ChipContainer(Board host, Rectangle bounds) {
		this.host = host;
		this.bounds = bounds;
	}



}
