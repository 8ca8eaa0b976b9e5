package matti.gui.button;

public class ButtonBase extends matti.gui.Widget {
    protected boolean selected;

    public ButtonBase(String string) {
        super(string);
    }

    public ButtonBase() {
    }

    public ButtonBase(matti.gui.MApplet mApplet, String string) {
        super(mApplet);
        setLabel(string);
    }

    public boolean isMouseOver() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isPressed() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setSelected(boolean flag) {
        this.selected = flag;
    }

    /** Edge and text colours while the button is held down. */
    protected matti.gui.Color2 pressedEdgeColor;
    protected matti.gui.Color2 pressedTextColor;

    public String getLabel() {
        return label;
    }

    public void setPressedEdgeColor(matti.gui.Color2 color) {
        this.pressedEdgeColor = color;
    }

    public void setPressedTextColor(matti.gui.Color2 color) {
        this.pressedTextColor = color;
    }
}
