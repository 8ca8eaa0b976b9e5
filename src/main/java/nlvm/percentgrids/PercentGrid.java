/*
 * Lays out PercentCell children row by row in a grid of equal squares and treats them as one
 * combined value. The cells before the one touched are full, the cells after it are empty, and the
 * touched cell takes its value from the mouse point. Clicks commit values and then notify each
 * ValueListener with the cell count, the total and the capacity. Mouse moves change only hover
 * outlines. setTotal spreads a number across the cells in order, and setCellCount rebuilds them,
 * optionally keeping the old total.
 */
package nlvm.percentgrids;

import java.util.Enumeration;

import matti.geom.Point2;
import matti.gui.Canvas2;
import matti.gui.MApplet;
import matti.gui.Panel2;
import matti.gui.Style;
import matti.util.ObjectList;

public class PercentGrid extends Panel2 {
    // these are called whenever the value changes in this grid
    private ObjectList listeners = new ObjectList();

    public void addListener(ValueListener listener) {
        listeners.add(listener);
    }

    // the grid children
    private PercentCell[] cells = null;

    // gotta have a margin
    private int spacing = 5;

    private int index;

    //==============================================================================================

    // various layout options
    private int margin = 20;

    private boolean enabled = true;
    private boolean gridLines = true;

    public void reset() {
        // Zeroes every cell and notifies listeners, but does not redraw.
        for (int i = 0; i < cells.length; i++)
            cells[i].setValue(0);
        notifyListeners();
    }

    public int getTotal() {
        if (cells == null)
            return 0;

        int total = 0;
        for (int i = 0; i < cells.length; i++)
            total = total + cells[i].getValue();
        return total;
    }

    //==============================================================================================

    public int getCellCount() {
        return cells == null ? 0 : cells.length;
    }

    //==============================================================================================

    // use knowledge of cell size and constraints to lay out the grid
    public void layoutCells() {
        // Adds a column or a row until rows times cols holds every cell, choosing whichever gives
        // the wider prospective cell. It then uses the smaller fitted side for square cells and
        // spreads the leftover space evenly. Example: an area of 400 by 200, margin 20 and three
        // cells goes to 3 columns, since 170 and then 106 beat 70. The cells are 106 square, with
        // spacing1 20 and spacing2 47.
        int side = 0;
        int cellWidth, cellHeight;
        int count = cells.length;
        int width = areaWidth;
        int height = areaHeight;
        int cols, rows;

        cols = rows = 1;
        while (rows * cols < count) {
            int width2 = (width - margin * (cols + 2)) / (cols + 1);
            int height2 = (height - margin * (rows + 2)) / (rows + 1);
            if (width2 > height2)
                cols += 1;
            else
                rows += 1;
        }

        cellWidth = (width - margin * (cols + 1)) / cols;
        cellHeight = (height - margin * (rows + 1)) / rows;
        if (cellWidth < cellHeight)
            cellHeight = cellWidth;
        else
            cellWidth = cellHeight;

        // position the cells
        int spacing1 = (width - cellWidth * cols) / (cols + 1);
        int spacing2 = (height - cellHeight * rows) / (rows + 1);
        // The labeled break stops once every cell is placed, so the last row can be partly empty.
        loop:
        for (int j = 0, x, y; j < rows; j++) {
            y = (spacing2 + j * (cellHeight + spacing2));
            for (int i = 0; i < cols; i++) {
                x = (spacing1 + i * (cellWidth + spacing1));
                cells[side++].setRect(x, y, cellWidth, cellHeight);
                if (side == count)
                    break loop;
            }
        }
    }

    public void mouseClicked(Point2 p) {
        if (!enabled)
            return;

        boolean hit = false;

        // if anything hit, select all the ones before and none of the ones after
        int hitStop = 0;
        for (int i = 0; i < cells.length; i++)
            if (cells[i].contains(p)) {
                hit = true;
                cells[i].selectAt(p); // handles the "one" only
                hitStop = i;
                break;
            }

        // select all the cells before thid one
        int maxValue = PercentCell.getMaxValue();
        // When nothing is hit, hitStop stays 0, so cells after the first are emptied here and
        // setTotal(0) below empties the first as well.
        for (int i = 0; i < cells.length; i++) {
            if (i < hitStop)
                cells[i].setValue(maxValue);
            else if (i > hitStop)
                cells[i].setValue(0);
        }

        // if missed everything, clear
        if (!hit)
            setTotal(0);

        notifyListeners();
        redraw();
    }

    public void mouseExited(Point2 p) {
        if (!enabled)
            return;

        for (int i = 0; i < cells.length; i++)
            cells[i].clearHighlight();

        redraw();
    }

    public void mouseMoved(Point2 p) {
        if (!enabled)
            return;

        // highlight the first cell and all its predecessors fully
        int hitStop = 0;
        // Same split as mouseClicked, but for outlines only: earlier cells show a full outline,
        // later ones none, and no value changes.
        for (int i = 0; i < cells.length; i++)
            if (cells[i].contains(p)) {
                cells[i].hoverAt(p);
                hitStop = i;
                break;
            }

        for (int i = 0; i < cells.length; i++) {
            if (i < hitStop)
                cells[i].showFullPreview();
            else if (i > hitStop)
                cells[i].clearHighlight();
        }

        redraw();
    }

    private final void notifyListeners() {
        Enumeration e = listeners.elements();
        while (e.hasMoreElements())
            ((ValueListener) e.nextElement()).onValueChanged(cells.length, getTotal(), cells.length * PercentCell.getMaxValue());

    }

    public void setTotal(int value) {
        // Clamps to capacity, then fills the cells in order: three cells and 250 give 100, 100 and
        // 50. A negative value leaves every cell at 0 through setValue. This method neither
        // notifies nor redraws.
        int maxValue = PercentCell.getMaxValue();
        int count = getCellCount();
        if (value > maxValue * count)
            value = maxValue * count;
        if (value > maxValue * count)
            return;

        // select all the cells before thid one
        for (int j = 0; j < count; j++)
            if (value > maxValue) {
                cells[j].setValue(maxValue);
                value = value - maxValue;
            }
            else {
                cells[j].setValue(value);
                value = 0;
            }
    }

    public void setEnabled(boolean b) {
        enabled = b;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setCellCount(int i, boolean saveValues) {
        // The saved total goes back through setTotal, so shrinking three cells holding 250 to two
        // cells keeps 200. Layout and redraw happen only if the grid is already displayed.
        setUpdating(true);
        int oldTotal = (saveValues ? getTotal() : 0);
        removeChildren();
        cells = new PercentCell[i];
        for (int j = 0; j < i; j++) {
            cells[j] = new PercentCell();
            cells[j].setGridLines(gridLines);
            add(cells[j]);
        }
        setTotal(oldTotal);

        if (isDisplayed()) {
            layoutCells();
            redraw();
        }
        setUpdating(false);
    }

    public void setGridLines(boolean gridLines) {
        // Stored so that cells created later by setCellCount get the same setting.
        this.gridLines = gridLines;
        for (int i = 0; i < cells.length; i++)
            cells[i].setGridLines(gridLines);
    }

    //==============================================================================================

    public void setupComponent() {
        // Replaces the cells with a single new cell and lays it out, using the owner's background
        // colour.
        setStyle(Style.PLAIN);
        setBackgroundColor(getOwner().getBackgroundColor());
        cells = new PercentCell[1];
        if (cells[0] == null) {
            cells[0] = new PercentCell();
            add(cells[0]);
        }
        layoutCells();
    }

    //==============================================================================================

    public PercentGrid(MApplet applet) {
        super(applet);
        cells = new PercentCell[] { new PercentCell() };
    }

    public PercentGrid(Canvas2 canvas2) {
        super(canvas2);
    }
}
