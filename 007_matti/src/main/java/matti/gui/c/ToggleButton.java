package matti.gui.c;

public class ToggleButton extends matti.gui.Widget {
    protected boolean selected;
    protected java.util.Vector toggleListeners = new java.util.Vector();

    public ToggleButton(matti.gui.Canvas2 canvas2, String string) {
        super(canvas2);
        setLabel(string);
    }

    public Object Gn() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setListener(matti.gui.c.ToggleListener toggleListener) {
        toggleListeners.removeAllElements();
        toggleListeners.addElement(toggleListener);
    }

    public void setSelected(boolean flag) {
        this.selected = flag;
    }
}
