package matti.gui.controls;

public class ButtonPanel extends matti.gui.Widget {
    protected int buttonHeight;
    protected java.util.Vector buttonListeners = new java.util.Vector();
    protected int buttonWidth;
    protected java.util.Vector buttons = new java.util.Vector();
    protected int columns;

    public ButtonPanel(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public void addButton(matti.gui.controls.PolygonButton polygonButton) {
        if (!buttons.contains(polygonButton)) {
            buttons.addElement(polygonButton);
        }
    }

    public void addPanelListener(matti.gui.controls.ButtonListener buttonListener) {
        if (!buttonListeners.contains(buttonListener)) {
            buttonListeners.addElement(buttonListener);
        }
    }

    public void setButtonSize(int n, int n1) {
        this.buttonWidth = n;
        this.buttonHeight = n1;
    }

    public void setColumns(int n) {
        this.columns = n;
    }
}
