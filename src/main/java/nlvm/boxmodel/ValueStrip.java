/*
 * Horizontal strip of string entries drawn left to right, each optionally on a box colored from a
 * ramp by its numeric value, with the newest few optionally drawn in a highlight color.
 * appendEntry stores an entry, resizes the panel to the measured text width, redraws and notifies;
 * addEntrySilently only stores it. Entries are read back as doubles, as a joined string or as
 * counts per value, and the methods near the end forward the applet's strip names to these.
 */
package nlvm.boxmodel;

import java.util.Enumeration;

import matti.gui.Border2;
import matti.gui.Color2;
import matti.gui.DrawPanel;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;

public class ValueStrip extends DrawPanel {
    matti.util.ItemList items = new matti.util.ItemList();
    /**
     * baseY is taken from the graphics baseline on each draw.
     */
    int originX = 5, baseY;
    boolean highlightEnabled = false;
    int highlightCount = 0;
    Color2 highlightColor = Color2.INK;
    Color2[] colors = null;
    boolean showBoxes = true;

    public void appendEntry(String entry) {
        items.add(entry);
        setExtent(measureWidth(), getCanvasHeight());
        updateBounds();
        redraw();
        notifyChanged();
    }

    public void addEntrySilently(String entry) {
        items.add(entry);
    }

    /**
     * Each entry is measured with one trailing space, as draw advances; entries 3 and 12 give 5 +
     * width("3 ") + width("12 ").
     */
    public int measureWidth() {
        Graphics2 g = getGraphics2();
        int width = originX;
        for (Enumeration en = items.forward(); en.hasMoreElements();) {
            String item = (String) en.nextElement();
            width += g.textWidth(item + " ");
        }
        return width;
    }

    public void removeOldest() {
        highlightEnabled = false;
        // On an empty strip this only clears the highlight and redraws.
        if (items.peek(0) != null) {
            items.dropFirst();
            setExtent(measureWidth(), getCanvasHeight());
            updateBounds();
        }
        redraw();
    }

    public void draw(Graphics2 g) {
        baseY = g.getBaseline();
        int x = originX;
        // count is how many entries have been drawn so far in this pass.
        int total = items.size(), count = 0;
        for (Enumeration en = items.forward(); en.hasMoreElements();) {
            String item = (String) en.nextElement();
            if (showBoxes) {
                int stringWidth = g.textWidth(item);
                Color2 boxColor = Color2.PAPER;
                if (colors != null) {
                    try {
                        // Entries that don't parse, or parse to an index outside colors, keep the
                        // PAPER box.
                        boxColor = colors[Integer.parseInt(item)];
                    } catch (Exception e) {
                    }
                }
                g.setColor(boxColor);
                // The box extends one pixel past the text on each side and runs from 17 above the
                // baseline to 3 below.
                g.fillBox(x - 1, baseY - 17, stringWidth + 2, 20);
                g.setColor(Color2.INK);
                g.drawBox(x - 1, baseY - 17, stringWidth + 2, 20);
            }
            item += " ";
            // total - count is the entry's place from the end, counting from 1; with 10 entries
            // and highlightCount 2, only counts 8 and 9 are highlighted.
            if (highlightEnabled && (total - count) <= highlightCount) {
                g.setColor(highlightColor);
            } else {
                g.setColor(Color2.INK);
            }
            g.drawText(item, x, baseY);
            x += g.textWidth(item);
            count++;
        }
    }

    public double[] toDoubleArray() {
        double[] values = new double[items.size()];
        int index = 0;
        for (Enumeration en = items.forward(); en.hasMoreElements();) {
            // new Double throws NumberFormatException on any entry that isn't a number.
            values[index++] = new Double((String) en.nextElement()).doubleValue();
        }
        return values;
    }

    public String concatEntries(int limit) {
        String str = "";
        // A negative limit joins every entry oldest first; otherwise the newest limit entries are
        // prepended walking backward, keeping oldest-first order, so entries 1, 2, 3 with limit 2
        // give "23" and limit 0 gives "".
        if (limit < 0) {
            for (Enumeration en = items.forward(); en.hasMoreElements();) {
                String item = (String) en.nextElement();
                str = str + item;
            }
            return str;
        }

        for (Enumeration en = items.backward(); en.hasMoreElements() && limit-- > 0;) {
            String item = (String) en.nextElement();
            str = item + str;
        }
        return str;
    }

    public int count() {
        return items.size();
    }

    /**
     * Stays in force across appends until clearHighlight, removeOldest or clear turns it off.
     */
    public void setHighlight(int countFromEnd, Color2 highlight) {
        highlightEnabled = true;
        highlightCount = countFromEnd;
        highlightColor = highlight;
    }

    public void setColors(Color2[] colorRamp) {
        colors = colorRamp;
    }

    public void setShowBoxes(boolean enabled) {
        showBoxes = enabled;
    }

    public void clearHighlight() {
        highlightEnabled = false;
    }

    // The applet's names for the strip of drawn values.

    public boolean addValue(String value) {
        appendEntry(value);
        // Always reports true.
        return true;
    }

    public void addValueQuietly(String value) {
        addEntrySilently(value);
    }

    public int getTotal() {
        return count();
    }

    /** How often each value 0..n-1 was drawn, n one more than the largest value drawn (at least colors.length). */
    public int[] getFrequencies() {
        double[] values = toDoubleArray();
        // A ramp of 4 colors and values 2 and 6 gives seven counts, with 1 at indexes 2 and 6.
        int n = colors != null ? colors.length : 0;
        for (int i = 0; i < values.length; i++) {
            n = Math.max(n, (int) values[i] + 1);
        }
        int[] counts = new int[n];
        for (int i = 0; i < values.length; i++) {
            // The cast truncates, so 2.9 is counted as 2.
            counts[(int) values[i]]++;
        }
        return counts;
    }

    /** Empties the strip. */
    public void clear() {
        // All at once: removeOldest re-measures and redraws the strip for each entry it drops
        items.removeAllElements();
        highlightEnabled = false;
        // With no entries the measured width falls back to originX.
        setExtent(measureWidth(), getCanvasHeight());
        updateBounds();
        redraw();
    }

    public ValueStrip(MApplet parent) {
        super(parent);
        setBorderStyle(Border2.NONE);
        setBackgroundColor(Color2.PAPER);
        setFont(new Font2("sans serif", 0, 18));
        // The strip is empty here, so this only clears the highlight and redraws.
        removeOldest();
    }
}
