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

    public ColorPalette(matti.gui.MApplet mApplet, matti.gui.Color2[] color2) {
        super(mApplet);
        throw new UnsupportedOperationException("not written yet");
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
        throw new UnsupportedOperationException("not written yet");
    }

    public void createButtons() {
        throw new UnsupportedOperationException("not written yet");
    }

    public matti.gui.Color2 getSelectedColor() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void layoutItems() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void prepareLayout() {
        throw new UnsupportedOperationException("not written yet");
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
        throw new UnsupportedOperationException("not written yet");
    }

    public void setSelection(boolean flag, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setWorkspace(matti.board.Board board) {
        this.workspace = board;
    }

    public void useSingleRow() {
        throw new UnsupportedOperationException("not written yet");
    }
}
