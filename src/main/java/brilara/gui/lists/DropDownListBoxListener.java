package brilara.gui.lists;

/**
 * Told when an item is chosen in a drop-down list box.
 */
public interface DropDownListBoxListener {
	void listItemSelected(DropDownListBox box, ListItem item);
}
