package matti.gui.controls;

public class ColorPalette extends matti.gui.Widget {
    protected int buttonHeight;
    protected int buttonWidth;
    protected java.util.Vector colorListeners = new java.util.Vector();
    protected java.util.Vector colorSelectionListeners = new java.util.Vector();
    protected int columns;
    protected int gapsX;
    protected int gapsY;
    protected int itemHeight;
    protected int itemWidth;
    protected matti.board.Board workspace;

    /** The colours offered, in order; one cell each. */
    protected matti.gui.Color2[] colors;
    /** The index of the chosen colour, or -1 while none is. */
    protected int selected = -1;

    public ColorPalette(matti.gui.MApplet mApplet, matti.gui.Color2[] color2) {
        super(mApplet);
        this.colors = color2;
        this.gapsX = 3;
        this.gapsY = 3;
    }

    /** A palette placed in another widget. */
    public ColorPalette(matti.gui.Canvas2 parent, matti.gui.Color2[] color2) {
        super(parent);
        this.colors = color2;
        this.gapsX = 3;
        this.gapsY = 3;
    }

    public ColorPalette() {
        this.colors = new matti.gui.Color2[0];
    }

    /** Cells of the given size (the gaps take what is left of each cell's share of the bounds). */
    public void setCellSize(int n, int n2) {
        setItemSize(n, n2);
        repaint();
    }

    /** Columns as set, else as many as fit the width (one when no cell size is set). */
    protected int columnCount() {
        if (columns > 0) {
            return columns;
        }
        if (itemWidth > 0) {
            return Math.max(1, Math.min(colors.length, (width + gapsX) / (itemWidth + gapsX)));
        }
        return 1;
    }

    /** The cell of the colour with the given index, in the palette's pixels. */
    protected java.awt.Rectangle cellBounds(int i) {
        int cols = columnCount();
        int rows = Math.max(1, (colors.length + cols - 1) / cols);
        int pitchX = width / cols;
        int pitchY = height / rows;
        int w = itemWidth > 0 ? Math.min(itemWidth, pitchX) : pitchX - gapsX;
        int h = itemHeight > 0 ? Math.min(itemHeight, pitchY) : pitchY - gapsY;
        return new java.awt.Rectangle(i % cols * pitchX, i / cols * pitchY, w, h);
    }

    /** Each colour as a framed cell; the chosen one with a double frame. */
    protected void draw(matti.gui.Graphics2 g) {
        for (int i = 0; colors != null && i < colors.length; i++) {
            java.awt.Rectangle r = cellBounds(i);
            if (colors[i] != null) {
                g.setColor((java.awt.Color) colors[i]);
                g.fillRect(r.x, r.y, r.width, r.height);
            }
            g.setColor((java.awt.Color) matti.gui.Color.BORDER);
            g.drawRect(r.x, r.y, r.width - 1, r.height - 1);
            if (i == selected) {
                g.drawRect(r.x + 1, r.y + 1, r.width - 3, r.height - 3);
            }
        }
    }

    /** A press on a cell chooses its colour and tells the listeners. */
    public void mousePressed(matti.geom.Point point) {
        for (int i = 0; colors != null && i < colors.length; i++) {
            if (cellBounds(i).contains((int) point.x, (int) point.y)) {
                selected = i;
                repaint();
                for (int j = 0; j < colorListeners.size(); j++) {
                    ((matti.gui.controls.ColorListener) colorListeners.elementAt(j)).colorSelected(colors[i]);
                }
                for (int j = 0; j < colorSelectionListeners.size(); j++) {
                    ((matti.gui.controls.ColorSelectionListener) colorSelectionListeners.elementAt(j)).onColorSelected(colors[i]);
                }
                if (workspace != null && workspace.getSelectedShape() instanceof matti.board.PolygonShape) {
                    // The shape's own colour, which its images and its saver read; a fill it has follows.
                    matti.board.PolygonShape shape = workspace.getSelectedShape();
                    if (shape.getFillColor() != null) shape.setFillColor(colors[i]);
                    shape.setColor(colors[i]);
                    workspace.repaint();
                }
                return;
            }
        }
    }

    public void addColorListener(matti.gui.controls.ColorListener colorListener) {
        if (!colorListeners.contains(colorListener)) {
            colorListeners.addElement(colorListener);
        }
    }

    public void addColorListener(matti.gui.controls.ColorSelectionListener colorSelectionListener) {
        if (!colorSelectionListeners.contains(colorSelectionListener)) {
            colorSelectionListeners.addElement(colorSelectionListener);
        }
    }

    public void attachTo(matti.board.Board board) {
        // A chosen colour goes to the board's selected shape.
        this.workspace = board;
    }

    public void createButtons() {
        // The palette draws a cell for each colour itself (draw), so its buttons are its cells.
        selected = -1;
        repaint();
    }

    /** The chosen colour, or null while none is. */
    public matti.gui.Color2 getSelectedColor() {
        return selected < 0 ? null : colors[selected];
    }

    public void layoutItems() {
        // The cells follow from the bounds when drawn.
        repaint();
    }

    public void prepareLayout() {
        layoutItems();
    }

    public void setButtonSize(int n, int n1) {
        this.buttonWidth = n;
        this.buttonHeight = n1;
    }

    public void setColumns(int n) {
        this.columns = n;
    }

    public void setGaps(int n, int n1) {
        this.gapsX = n;
        this.gapsY = n1;
    }

    public void setItemSize(int n, int n1) {
        this.itemWidth = n;
        this.itemHeight = n1;
    }

    public void setPlacement(int n, int n1, int n2, int n3) {
        setBounds(n, n1, n2, n3);
    }

    public void setRowLayout(boolean flag, int n) {
        // Rows of n cells; without the flag, n rows.
        columns = flag ? n : Math.max(1, (colors.length + n - 1) / n);
        repaint();
    }

    /** With flag, the colour of index n shows as chosen; without, none does. */
    public void setSelection(boolean flag, int n) {
        selected = flag && colors != null && n >= 0 && n < colors.length ? n : -1;
        repaint();
    }

    public void setWorkspace(matti.board.Board board) {
        this.workspace = board;
    }

    public void useSingleRow() {
        columns = colors == null ? 1 : colors.length;
        repaint();
    }
}
