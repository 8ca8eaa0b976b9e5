package matti.gui.controls;

public class ToggleButton extends matti.gui.controls.CheckControl {
    protected java.util.Vector buttonListeners = new java.util.Vector();
    protected int faceColor;
    protected Object picture;
    protected int pressedColor;
    protected boolean selected;
    protected java.util.Vector toggleListeners = new java.util.Vector();

    public ToggleButton(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
    }

    public ToggleButton() {
    }

    public ToggleButton(matti.gui.Panel2 panel2, String string) {
        super(panel2, string);
    }

    public void addButtonListener(matti.gui.controls.ButtonListener buttonListener) {
        if (!buttonListeners.contains(buttonListener)) {
            buttonListeners.addElement(buttonListener);
        }
    }

    public void addToggleListener(matti.gui.controls.ToggleListener toggleListener) {
        if (!toggleListeners.contains(toggleListener)) {
            toggleListeners.addElement(toggleListener);
        }
    }

    public boolean isSelected() {
        return selected;
    }

    public void setFaceColor(int n) {
        this.faceColor = n;
    }

    public void setPicture(Object object) {
        this.picture = object;
    }

    public void setPressedColor(int n) {
        this.pressedColor = n;
    }

    public void setSelected(boolean flag) {
        this.selected = flag;
    }
}
