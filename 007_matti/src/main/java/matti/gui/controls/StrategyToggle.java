package matti.gui.controls;

public class StrategyToggle extends matti.gui.Widget {
    protected boolean enabled;
    protected boolean selected;
    protected java.util.Vector toggleListeners = new java.util.Vector();

    public StrategyToggle(matti.gui.Panel panel, String string) {
        super(panel);
        setLabel(string);
    }

    public void addToggleListener(matti.gui.controls.ToggleListener toggleListener) {
        if (!toggleListeners.contains(toggleListener)) {
            toggleListeners.addElement(toggleListener);
        }
    }

    public boolean isSelected() {
        return selected;
    }

    public void setEnabled(boolean flag) {
        this.enabled = flag;
    }

    public void setSelected(boolean flag) {
        this.selected = flag;
    }
}
