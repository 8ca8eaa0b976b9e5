package matti.gui.button;

public class ButtonGrid extends matti.gui.Widget {
    protected int buttonHeight;
    protected java.util.Vector buttonListeners = new java.util.Vector();
    protected int buttonWidth;
    protected java.util.Vector buttons = new java.util.Vector();
    protected int columns;

    public ButtonGrid(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public void addButton(matti.gui.button.Button2 button2) {
        if (!buttons.contains(button2)) {
            buttons.addElement(button2);
        }
    }

    public void setButtonListener(matti.gui.controls.ButtonListener buttonListener) {
        buttonListeners.removeAllElements();
        buttonListeners.addElement(buttonListener);
    }

    public void setButtonSize(int n, int n1) {
        this.buttonWidth = n;
        this.buttonHeight = n1;
    }

    public void setEditable(boolean editable) {
        setActive(editable);
    }

    public void setColumns(int n) {
        this.columns = n;
    }
}
