package brilara.gui.lists;

import matti.geom.Point;
import matti.gui.Pencil;

/**
 * Draws one list entry at a top-left point and reports its row height.
 */
public interface ListItemPainter {
	void paintItem(Pencil pencil, Point topLeft, String text);
	int getLineHeight(Pencil pencil);
}
