package matti.gui.button;

public class Toolbar extends matti.gui.Widget {
    protected int buttonHeight;
    protected java.util.Vector buttonListeners = new java.util.Vector();
    protected int buttonWidth;
    protected java.util.Vector buttons = new java.util.Vector();
    protected boolean horizontal;
    protected int spacingX;
    protected int spacingY;

    public Toolbar(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    public void addButton(matti.gui.button.ImageButton imageButton) {
        if (!buttons.contains(imageButton)) {
            buttons.addElement(imageButton);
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

    public void setHorizontal() {
        this.horizontal = true;
    }

    public void setSpacing(int n, int n1) {
        this.spacingX = n;
        this.spacingY = n1;
    }
}
