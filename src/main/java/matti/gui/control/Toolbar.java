package matti.gui.control;

public class Toolbar extends matti.gui.Widget {
    protected int buttonHeight;
    protected int buttonWidth;
    protected java.util.Vector buttons = new java.util.Vector();
    protected int spacingX;
    protected int spacingY;
    protected matti.editor.FormulaField target;

    public Toolbar(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    /** Puts the button after the others in the row. */
    public void addButton(matti.gui.control.ToolbarButton toolbarButton) {
        if (!buttons.contains(toolbarButton)) {
            int i = buttons.size();
            buttons.addElement(toolbarButton);
            add(toolbarButton);
            toolbarButton.setBounds(i * (buttonWidth + spacingX), 0, buttonWidth, buttonHeight);
        }
    }

    /** Starts the row afresh: the buttons added from now on are placed from the left edge. */
    public void initLayout() {
        for (int i = 0; i < buttons.size(); i++) {
            removeChild((matti.gui.Canvas2) buttons.elementAt(i));
        }
        buttons.removeAllElements();
    }

    public void setButtonSize(int n, int n1) {
        this.buttonWidth = n;
        this.buttonHeight = n1;
    }

    public void setSpacing(int n, int n1) {
        this.spacingX = n;
        this.spacingY = n1;
    }

    public void setTarget(matti.editor.FormulaField formulaField) {
        this.target = formulaField;
    }

    /** A button of the bar was clicked: the target applies the function its id names. */
    void buttonReleased(ToolbarButton button, int id) {
        if (target != null) {
            target.applyFunction(id);
        }
    }
}
