package brilara.gui.lists;

import matti.d.e;

/**
 * Receives mouse-exit and item selection notifications from a list box.
 */
public interface ListBoxListener {
	void mouseExitedListBox(e event);
	void listItemSelected(ListBox listBox, ListItem listItem);
}
