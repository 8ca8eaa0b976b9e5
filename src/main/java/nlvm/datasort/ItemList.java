/*
 * Shows frequency classes as text rows in a scrolling canvas and highlights the row that belongs
 * to a selected class. populate stores the class array and builds one TextItem row for each of the
 * first n classes, with interval, count, frequency and percentage columns padded to fixed pixel
 * widths. select finds a class by object identity in the stored array and uses the row at the same
 * index, so items and rows must stay index-aligned. reset removes every row and clears the
 * highlight.
 */
package nlvm.datasort;

import matti.geom.Rect;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.items.TextItem;
import matti.stats.table.FrequencyClass;
import matti.util.Numbers;

public class ItemList extends Canvas2 {
    /**
     * rows[i] is built from items[i]; populate replaces both together.
     */
    private FrequencyClass[] items;
    private TextItem[] rows;
    private TextItem selectedRow = null;

    //-------------------------------------------------------------------
    //  Highlight the row corresponding to the given item, if any.
    //-------------------------------------------------------------------
    void select(FrequencyClass item) {
        // The previous highlight is undone first, so at most one row is highlighted at any time.
        if (selectedRow != null) {
            selectedRow.setTransparent(true);
            selectedRow.setForeground(Color2.INK);
            selectedRow = null;
            redraw();
        }
        // Passing null only clears the highlight.
        if (item == null) return;
        for (int i = 0; i < items.length; i++) {
            // Classes are matched by reference, not by value, so only objects from the array last
            // passed to populate are found.
            if (item == items[i]) {
                selectedRow = rows[i];
                selectedRow.setTransparent(false);
                selectedRow.setBackground(Color2.ACCENT);
                selectedRow.setForeground(Color2.LIGHT);
                // Scrolls just enough to bring the highlighted row into the visible view.
                scrollTo(selectedRow.getRect().fitWithin
                        (Numbers.round(super.viewWidth),
                                Numbers.round(super.viewHeight)));
                break;
            }
        }
        redraw();
    }

    void reset() {
        removeAllItems();
        setContentSize(super.viewWidth, super.viewHeight);
        selectedRow = null;
        redraw();
    }

    protected void setupComponent() {
        setFont(new Font2("TimesRoman", 0, 16));
        redraw();
    }

    //-----------------------------------------------------------------
    //  Assign the items returned and refresh the ItemList 
    //  with the first n items listed.
    //-----------------------------------------------------------------
    void populate(FrequencyClass items[], int n) {
        // n must not exceed items.length; only the first n classes get rows.
        this.items = items;


        removeAllItems();
        int h = 25;
        Rect r = new Rect(0, 0, super.viewWidth, h);
        rows = new TextItem[n];
        String line, label;
        FrequencyClass a;
        for (int i = 0; i < n; i++) {
            a = items[i];
            rows[i] = new TextItem();
            label = "   [" + Numbers.format(a.getInterval().low) +
                    "," + Numbers.format(a.getInterval().high);
            // Every interval is written half-open as "[low,high)" except the last one, which
            // closes with "]".
            label += (i == n - 1) ? "]" : ")";

            // Pad each column with spaces to its display width.
            while (stringWidth(label) < 150)
                label += " ";

            // The interval text is padded to 150 pixels, the count to 75 and the frequency to 65;
            // because padding adds whole spaces, columns line up only to within one space width.
            line = Integer.toString(a.getCount());
            while (stringWidth(line) < 75) {
                line += " ";
            }
            line = label + line;
            label = Numbers.format(a.getFrequency());
            while (stringWidth(label) < 65) {
                label += " ";
            }
            line += label;
            label = Numbers.format(a.getPercentage()) + "%";
            line += label;

            rows[i].setText(line);
            rows[i].setRect(r);
            rows[i].alignLeft();
            // Rows are 25 pixels apart, so for n = 15 r.y ends at 375 and the content height
            // becomes 400.
            r.y += h;
            addItem(rows[i]);
        }
        setContentSize(super.viewWidth, r.y + h);
        redraw();
    }

    public ItemList(SortApplet x) {
        super(x);
        setBordered(false);
        setBackgroundColor(Color2.LIGHT);
        setFont(new Font2("TimesRoman", 0, 16));
    }
}
