package matti.gui.controls;

public class ToggleButton extends matti.gui.controls.CheckControl {
    protected java.util.Vector buttonListeners = new java.util.Vector();
    protected matti.gui.Color2 faceColor;
    protected Object picture;
    protected matti.gui.Color2 pressedColor;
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

    public void setFaceColor(matti.gui.Color2 color2) {
        this.faceColor = color2;
    }

    public void setPicture(Object object) {
        this.picture = object;
    }

    public void setPressedColor(matti.gui.Color2 color2) {
        this.pressedColor = color2;
    }

    public void setSelected(boolean flag) {
        this.selected = flag;
    }
}
