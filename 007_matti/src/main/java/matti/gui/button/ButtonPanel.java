package matti.gui.button;

public class ButtonPanel extends matti.gui.controls.Toolbar {
    protected int buttonHeight;
    protected int buttonWidth;
    protected java.util.Vector buttons = new java.util.Vector();
    protected int spacingX;
    protected int spacingY;

    public ButtonPanel(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public ButtonPanel(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    public void addButton(matti.gui.button.ListButton listButton) {
        if (!buttons.contains(listButton)) {
            buttons.addElement(listButton);
        }
    }

    public int getButtonHeight() {
        return buttonHeight;
    }

    public int getButtonWidth() {
        return buttonWidth;
    }

    public java.util.Enumeration getButtons() {
        return buttons.elements();
    }

    public void removeButton(matti.gui.button.ListButton listButton) {
        buttons.removeElement(listButton);
    }

    public void setSpacing(int n, int n1) {
        this.spacingX = n;
        this.spacingY = n1;
    }
}
