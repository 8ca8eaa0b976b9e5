package brilara.gui.lists;

import matti.d.PixelPos;
import matti.gui.k;

/**
 * Draws one list entry at a top-left point and reports its row height.
 */
public interface ListItemPainter {
	void paintItem(k pencil, PixelPos topLeft, String text);
	int getLineHeight(k pencil);
}
