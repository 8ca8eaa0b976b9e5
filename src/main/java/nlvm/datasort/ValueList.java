package nlvm.datasort;

import java.util.Enumeration;

import matti.geom.PointerEvent;
import matti.geom.Rect;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.ScrollCanvas;
import matti.gui.items.TextItem;
import matti.util.ItemVector;
import matti.util.Numbers;
import matti.util.Sorter;

/**
 * Each label is kept in two vectors: values in entry order, read by getValues, and orderedEntries,
 * sorted for the ordered layout. Adding and deleting must update both vectors and the canvas.
 */
public class ValueList extends ScrollCanvas {
    private SortApplet owner;

    private boolean ordered = false;
    private ItemVector values = new ItemVector(),
    orderedEntries = new ItemVector();

    private SortableLabel selected = null;

    /**
     * True after editing or deleting a selected label, so refresh leaves the scroll position alone
     * instead of jumping to the end.
     */
    private boolean justAdded = false;

    //-------------------------------------------------------------------
    //  If no label is selected and the text is a valid number, it is
    //  added as a new label in this list.  If a label is selected, it
    //  is replaced by a numeric text, or deleted otherwise.
    //
    //  This method returns false only if no label was selected and
    //  the text is not numeric.
    //-------------------------------------------------------------------

    public boolean addValue(String s) {
        justAdded = false;
        boolean valid;
        try {
            // Parsed only to validate; the label keeps the text as typed. Surrounding whitespace,
            // "NaN" and "Infinity" pass. A null string throws NullPointerException, which is not
            // caught here.
            Double.valueOf(s).doubleValue();
            valid = true;
        } catch (NumberFormatException e) {
            valid = false;
        }

        /*
         * If a label in the list is selected, then the user
         * can decide whether to replace it with a different
         * number.
         */
        if (selected != null) {
            if (valid) {
                selected.setText(s);
                selected.setForeground(Color2.INK);
                selected.setTransparent(true);
            } else { // delete selected
                values.remove(selected);
                orderedEntries.remove(selected);
                removeItem(selected);
            }
            selected = null;
            justAdded = true;
        } else
            // Add a new value if text is numeric.
            if (!valid) {
                return false;
            } else {
                SortableLabel x = new SortableLabel(s);
                x.alignRight();
                values.add(x);
                orderedEntries.add(x);
                addItem(x);
            }
        refresh();
        return true;
    }

    //---------------------------------------------------------------
    //  Remove all data held in the canvas.
    //---------------------------------------------------------------
    void reset() {
        removeAllItems();
        orderedEntries.clearAll();
        values.clearAll();
        selected = null;
        setContentSize(viewWidth, viewHeight);
        redraw();
    }

    //---------------------------------------------------------------
    //  Get the numeric values entered in the scratch pad.
    //---------------------------------------------------------------
    double[] getValues() {
        double[] a = new double[values.size()];
        for (int k = 0; k < a.length; k++)
            a[k] = ((SortableLabel) values.elementAt(k)).value;
        return a;
    }

    public void mouseClicked(PointerEvent e) {
        // Clicking the selected label again only deselects it.
        if (selected != null) {
            selected.setForeground(Color2.INK);
            selected.setTransparent(true);
            if (selected.contains(e)) {
                redraw();
                selected = null;
                return;
            }
        }
        selected = null;

        Enumeration en = values.enumerate();
        while (en.hasMoreElements()) {
            SortableLabel l = (SortableLabel) en.nextElement();
            if (l.contains(e)) {
                selected = l;
                selected.setTransparent(false);
                selected.setBackground(Color2.ACCENT);
                selected.setForeground(Color2.LIGHT);
                // Copies the label's text to the input field, so the next Enter replaces or
                // deletes this label.
                owner.setInputText(l.getText());
                break;
            }
        }

        redraw();
    }

    void setOrdered(boolean b) {
        ordered = b;
        refresh();
    }

    public final void refresh() {
        if (ordered)
            layoutOrdered();
        else
            layoutPlain();
        if (selected != null) {
            // Scrolls just far enough to show the selected label.
            scrollTo(selected.getRect().fitWithin(Numbers.round(viewWidth),
                    Numbers.round(viewHeight)));
        } else if (!justAdded) {
            scrollToEnd();
        }
        redraw();
    }

    private final void layoutOrdered() {
        // Sorts only orderedEntries, in place. values keeps entry order.
        Sorter.sort(orderedEntries);
        // Labels go in one row, each as wide as its text plus three spaces.
        int x = 0, y = 0, w = 0, h = viewHeight - 15;
        Rect r = new Rect(x, y, w, h);
        Enumeration en = orderedEntries.enumerate();
        while (en.hasMoreElements()) {
            TextItem l = (TextItem) en.nextElement();
            w = stringWidth(l.getText() + "   ");
            r.width = w;
            l.setRect(r);
            r.x += w;
        }
        setContentSize(r.x + w, r.y + h);
    }

    /**
     * Labels are stacked one per line in entry order, and the content height leaves two empty
     * lines below the last. With 3 labels and 20 px lines, the height is 100 px.
     */
    private final void layoutPlain() {
        int x = 0, y = 0,
                w = viewWidth - 15, h = lineHeight();
        Rect r =
                new Rect(x, y, w, h);
        Enumeration en = values.enumerate();
        while (en.hasMoreElements()) {
            TextItem l = (TextItem) en.nextElement();
            l.setRect(r);
            r.y += h;
        }
        setContentSize(r.x + w, r.y + 2 * h);
    }

    public ValueList(SortApplet x) {
        super(x);
        owner = x;
        setBordered(false);
        setBackgroundColor(Color2.LIGHT);
        setFont(new Font2(18));
    }

}
