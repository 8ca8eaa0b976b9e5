/*
 * Draws a row of colour swatches and turns a press on one into a selection. The cell index is
 * worked out from the pointer's x, that cell is highlighted, and each colour listener is given its
 * colour. highlighted and selectedColor are the shared state. draw outlines the highlighted cell
 * twice in black, and setSelectedColor finds the cell by matching the colour.
 */
package matti.gui.button;

public class ColorPicker extends matti.gui.Widget {
    protected int cellGapX;
    protected int cellGapY;
    protected java.util.Vector colorListeners = new java.util.Vector();
    protected boolean exclusive;
    protected matti.gui.Color2 selectedColor;

    protected matti.gui.Color2[] colors;
    protected int cellWidth = 20;
    protected int cellHeight = 20;
    /** The highlighted (selected) cell, or -1. */
    protected int highlighted = -1;

    /** A row of colour cells; pressing one selects its colour and tells the listeners. */
    public ColorPicker(matti.gui.Canvas2 canvas2, matti.gui.Color2[] color2) {
        super(canvas2);
        this.colors = color2;
    }

    public void setCellSize(int w, int h) {
        cellWidth = w;
        cellHeight = h;
    }

    protected void draw(matti.gui.Graphics2 g) {
        for (int i = 0; i < colors.length; i++) {
            // Cells run left to right, each cellWidth wide with cellGapX after it; cellGapY only
            // pushes the row down.
            int x = i * (cellWidth + cellGapX);
            g.setColor((java.awt.Color) colors[i]);
            g.fillRect(x, cellGapY, cellWidth, cellHeight);
            g.setColor(i == highlighted ? matti.gui.Color.BLACK : matti.gui.Color.GRAY);
            g.drawRect(x, cellGapY, cellWidth - 1, cellHeight - 1);
            if (i == highlighted) {
                g.drawRect(x + 1, cellGapY + 1, cellWidth - 3, cellHeight - 3);
            }
        }
    }

    public void mousePressed(matti.geom.Point point) {
        // Example: width 20 and gap 5 put x 47 in cell 1 at offset 22, which is in the gap, so the
        // press is ignored.
        int i = (int) point.x / (cellWidth + cellGapX);
        if (i < 0 || i >= colors.length || point.x - i * (cellWidth + cellGapX) >= cellWidth) {
            return;
        }
        setHighlight(true, i);
        selectedColor = colors[i];
        for (int j = 0; j < colorListeners.size(); j++) {
            ((matti.gui.button.ColorListener) colorListeners.elementAt(j)).setCurveColor(selectedColor);
        }
    }

    public void addColorListener(matti.gui.button.ColorListener colorListener) {
        if (!colorListeners.contains(colorListener)) {
            colorListeners.addElement(colorListener);
        }
    }

    public void setCellGap(int n, int n1) {
        this.cellGapX = n;
        this.cellGapY = n1;
    }

    public void setExclusive() {
        this.exclusive = true;
    }

    /** Highlights cell n (flag true), or takes the highlight off it; exclusive pickers highlight one cell. */
    public void setHighlight(boolean flag, int n) {
        if (flag) {
            // An index outside the colour array throws here, at colors[n].
            highlighted = n;
            selectedColor = colors[n];
        } else if (highlighted == n) {
            highlighted = -1;
        }
        repaint();
    }

    public void setSelectedColor(matti.gui.Color2 color2) {
        this.selectedColor = color2;
        highlighted = -1;
        for (int i = 0; i < colors.length; i++) {
            // If a colour appears more than once, the last matching cell is highlighted; a colour
            // not in the list leaves no cell highlighted.
            if (colors[i].equals(color2)) {
                highlighted = i;
            }
        }
        repaint();
    }
}
