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

    /** A button joins the panel: it is shown in it and its clicks come to it. */
    public void addButton(matti.gui.buttons.ImageButton imageButton) {
        if (!buttons.contains(imageButton)) {
            buttons.addElement(imageButton);
            add(imageButton);
        }
    }

    public java.util.Enumeration getButtons() {
        return buttons.elements();
    }

    public void removeButton(matti.gui.buttons.ImageButton imageButton) {
        buttons.removeElement(imageButton);
        removeChild(imageButton);
    }

    public void setButtonSize(int n, int n1) {
        this.buttonWidth = n;
        this.buttonHeight = n1;
    }

    public void setButtonSpacing(int n, int n1) {
        this.spacingX = n;
        this.spacingY = n1;
    }

    /** The number of buttons in one row. */
    protected int columns = 1;
    /** The canvas that the buttons' pieces go to. */
    protected matti.gui.Canvas2 target;

    public void setColumns(int n) {
        this.columns = n;
    }

    public void setTarget(matti.gui.Canvas2 target) {
        this.target = target;
    }

    /** Places the buttons row by row, columns to a row, from the panel's top left. */
    public void finishLayout() {
        int cols = columns > 0 ? columns : 1;
        for (int i = 0; i < buttons.size(); i++) {
            matti.gui.Widget b = (matti.gui.Widget) buttons.elementAt(i);
            b.setArea((i % cols) * (buttonWidth + spacingX),
                      (i / cols) * (buttonHeight + spacingY), buttonWidth, buttonHeight);
        }
    }

    /** The button last clicked. */
    protected matti.gui.buttons.ImageButton clicked;

    /** Hands the clicked button to the target, as a press and a release. */
    public void click() {
        if (clicked != null && target instanceof matti.gui.control.ButtonListener) {
            ((matti.gui.control.ButtonListener) target).buttonPressed(clicked);
            ((matti.gui.control.ButtonListener) target).buttonReleased(clicked);
        }
    }
}
