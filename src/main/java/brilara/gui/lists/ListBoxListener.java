/*
 * Callbacks for a list box: the pointer leaving it, and an item being selected.
 */
package brilara.gui.lists;

import matti.d.PixelPos;

public interface ListBoxListener {
	void mouseExitedListBox(PixelPos event);
	void listItemSelected(ListBox listBox, ListItem listItem);
}
