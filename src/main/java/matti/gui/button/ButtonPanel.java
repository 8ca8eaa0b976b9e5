package matti.gui.button;

/** A panel of list buttons, one cell each: the ItemPanel whose items are buttons. */
public class ButtonPanel extends matti.gui.controls.Toolbar implements matti.gui.controls.Layoutable {
    /** The canvas the panel's buttons act on. */
    protected matti.gui.Canvas2 target;

    public ButtonPanel(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public ButtonPanel(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    public void setTarget(matti.gui.Canvas2 target) {
        this.target = target;
    }

    public void addButton(matti.gui.button.ListButton listButton) {
        addItem(listButton);
    }

    public int getButtonHeight() {
        return itemHeight;
    }

    public int getButtonWidth() {
        return itemWidth;
    }

    public void setButtonSize(int w, int h) {
        setItemSize(w, h);
    }

    /** The size of a cell, i.e. of a button. */
    public void setCellSize(int w, int h) {
        setButtonSize(w, h);
    }

    public java.util.Enumeration getButtons() {
        return items();
    }

    public void removeButton(matti.gui.button.ListButton listButton) {
        removeItem(listButton);
    }

    public void setSpacing(int n, int n1) {
        setGaps(n, n1);
    }
}
