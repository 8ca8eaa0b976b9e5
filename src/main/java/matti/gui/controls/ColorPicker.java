/*
 * Shows a fixed array of colours as framed cells in a grid and lets a click select one. cellOrigin
 * gives each cell's position from the column count, offset, spacing and cell size. Both draw and
 * mousePressed use it, so drawing and hit-testing agree. The first colour is selected from
 * construction on; a click changes the selection, repaints, and then tells the colour listeners.
 */
package matti.gui.controls;

public class ColorPicker extends matti.gui.Widget {
    protected java.util.Vector colorListeners = new java.util.Vector();
    protected int columns;
    protected int initialOffsetX;
    protected int initialOffsetY;
    protected int spacingX;
    protected int spacingY;

    /** The palette, the index of the selected cell and the cell size in pixels. */
    protected matti.gui.Color2[] colors;
    protected int selectedIndex;
    /**
     * The cell size is 18 by 18 pixels until setCellSize changes it.
     */
    protected int cellWidth = 18, cellHeight = 18;

    public ColorPicker(matti.gui.MApplet mApplet, matti.gui.Color2[] color2) {
        super(mApplet);
        colors = color2;
        buildCells();
    }

    public void setCellSize(int n, int n2) {
        cellWidth = n;
        cellHeight = n2;
        repaint();
    }

    /** The top-left pixel of cell i: rows of `columns` cells from the initial offset, spaced apart. */
    protected java.awt.Point cellOrigin(int i) {
        // A column count of 0 or less puts every colour in one row. With 4 columns, 18-pixel
        // cells, spacing 2 and offset (5, 5), cell 5 sits in row 1, column 1, at (25, 25).
        int c = columns > 0 ? columns : colors.length;
        return new java.awt.Point(initialOffsetX + (i % c) * (cellWidth + spacingX), initialOffsetY + (i / c) * (cellHeight + spacingY));
    }

    /** Each colour as a framed cell; the selected one with a double frame. */
    protected void draw(matti.gui.Graphics2 g) {
        for (int i = 0; i < colors.length; i++) {
            java.awt.Point o = cellOrigin(i);
            g.setColor((java.awt.Color) colors[i]);
            g.fillRect(o.x, o.y, cellWidth, cellHeight);
            g.setColor(java.awt.Color.black);
            g.drawRect(o.x, o.y, cellWidth - 1, cellHeight - 1);
            if (i == selectedIndex) {
                // The inner frame lies one pixel inside the outer one: for an 18-pixel cell it
                // covers pixels 1 to 16 against 0 to 17.
                g.drawRect(o.x + 1, o.y + 1, cellWidth - 3, cellHeight - 3);
            }
        }
    }

    /** A press on a cell selects its colour and tells the listeners. */
    public void mousePressed(matti.geom.Point point) {
        for (int i = 0; i < colors.length; i++) {
            java.awt.Point o = cellOrigin(i);
            if (point.x >= o.x && point.x < o.x + cellWidth && point.y >= o.y && point.y < o.y + cellHeight) {
                selectedIndex = i;
                repaint();
                for (int k = 0; k < colorListeners.size(); k++) {
                    // The list also takes the matti.gui.control listener type, so only entries of
                    // this package's ColorListener type are called here.
                    if (colorListeners.elementAt(k) instanceof matti.gui.controls.ColorListener) {
                        ((matti.gui.controls.ColorListener) colorListeners.elementAt(k)).colorSelected(colors[i]);
                    }
                }
                return;
            }
        }
    }

    public void addColorListener(matti.gui.control.ColorListener colorListener) {
        if (!colorListeners.contains(colorListener)) {
            colorListeners.addElement(colorListener);
        }
    }

    public void addColorListener(matti.gui.controls.ColorListener colorListener) {
        if (!colorListeners.contains(colorListener)) {
            colorListeners.addElement(colorListener);
        }
    }

    /** Starts with the first colour selected. */
    public void buildCells() {
        selectedIndex = 0;
    }

    public matti.gui.Color2 getSelectedColor() {
        // An empty palette gives null instead of indexing element 0.
        return colors.length > 0 ? colors[selectedIndex] : null;
    }

    public void setColumns(int n) {
        this.columns = n;
    }

    public void setInitialOffset(int n, int n1) {
        this.initialOffsetX = n;
        this.initialOffsetY = n1;
    }

    public void setSpacing(int n, int n1) {
        this.spacingX = n;
        this.spacingY = n1;
    }
}
