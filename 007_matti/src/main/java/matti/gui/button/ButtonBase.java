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
}
