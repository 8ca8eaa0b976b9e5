/*
 * Draws a row of single-character cells and lets the user hover over one and click it,
 * highlighting it with markers and notifying registered listeners on each click. setSymbols stores
 * the text and calls layoutCells to rebuild the cell centers that hit-testing and the selection
 * marker depend on, so it must run before mouseClicked or setSelectedIndex; setupComponent does
 * this with a one-space string. Hover and selection are indices into those centers, with -1
 * meaning none.
 */
package nlvm.powerten;

import java.util.Enumeration;

import matti.geom.Marker;
import matti.geom.IntPoint;
import matti.util.GraphElement;
import matti.gui.BorderStyle;
import matti.gui.MApplet;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Canvas2;
import matti.gui.Graphics2;
import matti.gui.InteractiveCanvas;

/**
 * Used for displaying a row of digits with one selected.
 */
public class PowerDigitRow extends InteractiveCanvas {

    private final static Font2 TITLE_FONT = new Font2("SansSerif",
            1, 30);

    private final static int BASE_HEIGHT = 40;
    private final static int CELL_GAP = 20;

    /**
     * Horizontal step both between drawn characters and between cell centers, so the two advance
     * together.
     */
    private final static int CELL_WIDTH = 25;

    private String symbols;
    private int cellCount;
    private int selectionOffset;
    private boolean showUnderlines = true;

    /** Used internally to determine where symbols are located. */
    private IntPoint origin;

    /** Used for generating events when other components should be updated. */
    private GraphElement listeners = new GraphElement();

    /** These marker are used in the display of the symbols. */
    private int highlightSize = 4;
    private Marker hoverHighlight = new Marker(new IntPoint(0, 0),
            highlightSize);
    private Marker selectedHighlight = new Marker(new IntPoint(0, 0),
            highlightSize);
    /**
     * A point hits a cell only when it is strictly closer than this to the cell's center; the
     * hover is dropped beyond twice this distance.
     */
    private int hitDistance = 8;

    /** Used internally to determine where symbols are located. */
    private IntPoint[] cellCenters;

    /**
     * If non-negative, indicates the item that the mouse if hovering over.
     */
    private int hoverIndex = -1;

    /** If non-negative, indicates the current selected item. */
    private int selectedIndex = -1;

    private final String formatSymbol(String symbol) {
        return null;
    }

    /**
     * Each listener gets checkDecimalPoint after every click that lands on a cell.
     */
    public void addListener(DecimalPointChecker listener) {
        listeners.add(listener);
    }

    public void draw(Graphics2 g) {
        super.draw(g);
        g.setColor(Color2.FOREGROUND);
        g.setFont(TITLE_FONT);
        // Characters start at x 20 on the baseline origin.y; each underline sits 2 pixels below it
        // and is CELL_WIDTH - 10 = 15 pixels long.
        IntPoint pt = new IntPoint(20, this.origin.y);
        for (int i = 0; i < this.symbols.length(); i++) {
            g.drawString(new StringBuffer("").append(this.symbols.charAt(i))
                    .toString(), pt);
            if (showUnderlines) {
                g.drawLine(pt.x, pt.y + 2, pt.x + CELL_WIDTH
                        - 10, pt.y + 2);
            }
            pt.x += CELL_WIDTH;
        }

        // The selection marker is drawn before the hover marker, so when both sit on the same cell
        // the highlight colour shows on top.
        if (this.selectedIndex != -1) {
            g.setColor(Color2.FOREGROUND);
            g.drawMarker(this.selectedHighlight);
        }
        if (this.hoverIndex != -1) {
            g.setColor(Color2.HIGHLIGHT);
            g.drawMarker(this.hoverHighlight);
        }

    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    private final void layoutCells() {
        this.cellCenters = new IntPoint[this.cellCount];
        // The baseline is derived from the height; for a height of 75 it is -10 + 115 / 2 = 47,
        // and the centers then lie at y 44 and x 41, 66, 91 and so on.
        int x = 45, y = -10 + (this.height() + BASE_HEIGHT) / 2;
        this.origin = new IntPoint(x, y);
        x = this.origin.x - 4;
        y = this.origin.y - 3;
        for (int i = 0; i < this.cellCount; i++) {
            cellCenters[i] = new IntPoint(x, y);
            x += CELL_WIDTH;
        }
    }

    public void mouseClicked(IntPoint pt) {
        // The first cell within hitDistance wins, and a click away from all cells changes nothing.
        // Listeners run after the redraw and may replace the symbols, as PowerTenApplet does via
        // setSymbols, which also clears the hover.
        for (int i = 0; i < this.cellCount; i++) {
            int dist = this.cellCenters[i].distanceTo(pt);
            if (dist < this.hitDistance) {
                this.hoverIndex = i;
                this.selectedIndex = i;
                this.hoverHighlight.center = this.cellCenters[i];
                this.selectedHighlight.center = this.cellCenters[i];
                this.redraw();
                Enumeration e = listeners.elements();
                while (e.hasMoreElements()) {
                    DecimalPointChecker listener = (DecimalPointChecker) e
                            .nextElement();
                    listener.checkDecimalPoint();
                }
                return;
            }
        }
    }

    public void mouseMoved(IntPoint pt) {
        if (cellCenters != null) {
            for (int i = 0; i < this.cellCount; i++) {
                int dist = this.cellCenters[i].distanceTo(pt);
                if (dist < this.hitDistance) {
                    this.hoverIndex = i;
                    this.hoverHighlight.center = this.cellCenters[i];
                    this.redraw();
                    return;
                }
            }
            // The hover persists while the pointer stays within twice hitDistance (16) of the
            // hovered center, so moving between 8 and 16 away keeps the highlight.
            if (this.hoverIndex != -1 && this.hoverHighlight != null) {
                if (this.hoverHighlight.center
                        .distanceTo(pt) > 2 * this.hitDistance) {
                    this.hoverIndex = -1;
                    this.redraw();
                    return;
                }
            }
        }
    }

    public void setSymbols(String symbols) {
        // selectedIndex is left unchanged here, so callers re-select after replacing the symbols;
        // symbols must not be null.
        this.hoverIndex = -1;
        this.symbols = symbols;
        this.cellCount = symbols.length();
        layoutCells();
        this.redraw();
    }

    public void setSelectedIndex(int selection) {
        this.selectedIndex = selection;
        // selection must lie in 0 to cellCount - 1, otherwise the array access throws; -1 cannot
        // be passed to clear it.
        this.selectedHighlight.center = cellCenters[selection];
        this.redraw();
    }

    public void setShowUnderlines(boolean show) {
        // Takes effect on the next draw; no redraw is requested.
        this.showUnderlines = show;
    }

    public void setupComponent() {
        this.setBorderStyle(BorderStyle.NONE);
        // A single space gives one cell, so cellCenters exists before any mouse event.
        setSymbols(" ");
    }

    public PowerDigitRow(MApplet applet) {
        super(applet);
    }

    public PowerDigitRow(Canvas2 canvas) {
        super(canvas);
    }
}
