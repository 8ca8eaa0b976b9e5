package matti.gui.button;

public class ToggleButton extends matti.gui.Widget {
    protected boolean selected;
    protected java.util.Vector toggleListeners = new java.util.Vector();

    public ToggleButton(matti.gui.Pane pane, String string) {
        super(pane);
        setLabel(string);
    }

    public void addToggleListener(matti.gui.button.ToggleListener toggleListener) {
        if (!toggleListeners.contains(toggleListener)) {
            toggleListeners.addElement(toggleListener);
        }
    }

    public void setSelected(boolean flag) {
        this.selected = flag;
    }
}
