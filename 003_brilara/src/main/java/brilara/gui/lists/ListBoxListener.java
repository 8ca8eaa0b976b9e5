package brilara.gui.lists;

import matti.geom.Point;

/**
 * Receives mouse-exit and item selection notifications from a list box.
 */
public interface ListBoxListener {
	void mouseExitedListBox(Point event);
	void listItemSelected(ListBox listBox, ListItem listItem);
}
