package matti.gui.buttons;

public class ButtonPanel extends matti.gui.Widget {
    protected int buttonHeight;
    protected int buttonWidth;
    protected java.util.Vector buttons = new java.util.Vector();
    protected int spacingX;
    protected int spacingY;

    public ButtonPanel(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public void addButton(matti.gui.buttons.ImageButton imageButton) {
        if (!buttons.contains(imageButton)) {
            buttons.addElement(imageButton);
        }
    }

    public java.util.Enumeration getButtons() {
        return buttons.elements();
    }

    public void removeButton(matti.gui.buttons.ImageButton imageButton) {
        buttons.removeElement(imageButton);
    }

    public void setButtonSize(int n, int n1) {
        this.buttonWidth = n;
        this.buttonHeight = n1;
    }

    public void setButtonSpacing(int n, int n1) {
        this.spacingX = n;
        this.spacingY = n1;
    }
}
