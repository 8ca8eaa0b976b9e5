package matti.gui.controls;

public class ButtonBar extends matti.gui.Widget {
    protected java.util.Vector buttonListeners = new java.util.Vector();
    protected java.util.Vector buttons = new java.util.Vector();
    protected boolean buttonsEnabled;
    protected boolean exclusive;
    protected matti.gui.controls.TextButton selectedButton;

    public ButtonBar(matti.gui.Container2 container2, int n, int n2, int n3) {
        super(container2);
        throw new UnsupportedOperationException("not written yet");
    }

    public ButtonBar(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public void addButton(matti.gui.button.ButtonBase buttonBase) {
        if (!buttons.contains(buttonBase)) {
            buttons.addElement(buttonBase);
        }
    }

    public void addButton(matti.gui.controls.TextButton textButton) {
        if (!buttons.contains(textButton)) {
            buttons.addElement(textButton);
        }
    }

    public void addToggle(matti.gui.controls.ToggleButton toggleButton) {
        if (!buttons.contains(toggleButton)) {
            buttons.addElement(toggleButton);
        }
    }

    public void layoutButtons() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void select(matti.gui.controls.ToggleButton toggleButton) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setButtonListener(matti.gui.controls.ButtonListener buttonListener) {
        buttonListeners.removeAllElements();
        buttonListeners.addElement(buttonListener);
    }

    public void setButtonsEnabled(boolean flag) {
        this.buttonsEnabled = flag;
    }

    public void setExclusive() {
        this.exclusive = true;
    }

    public void setExclusive(boolean flag) {
        this.exclusive = flag;
    }

    public void setSelectedButton(matti.gui.controls.TextButton textButton) {
        this.selectedButton = textButton;
    }
}
