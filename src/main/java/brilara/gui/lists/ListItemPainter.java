/*
 * Paints one list item's text from its top-left corner and gives the row height.
 */
package brilara.gui.lists;

import matti.d.PixelPos;
import matti.gui.PaintGraphics;

public interface ListItemPainter {
	void paintItem(PaintGraphics pencil, PixelPos topLeft, String text);
	int getLineHeight(PaintGraphics pencil);
}
