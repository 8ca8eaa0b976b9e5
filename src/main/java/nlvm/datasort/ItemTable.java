/*
 * Frequency table that forwards each selection change to its SortApplet, which highlights the
 * matching ItemList row, and exposes getItems publicly.
 */
package nlvm.datasort;

import matti.gui.Color2;
import matti.stats.table.FrequencyClass;
import matti.stats.table.FrequencyTable;

public class ItemTable extends FrequencyTable {
    private SortApplet owner;

    public FrequencyClass[] getItems() {
        return super.getItems();
    }


    protected void onSelectionChanged() {
        owner.itemSelected(getSelected());
    }

    public ItemTable(SortApplet x) {
        super(x);
        owner = x;
        setShowBorder(false);
        setFillColor(Color2.LIGHT);
    }
}
