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

    public void addButton(matti.gui.control.ToolbarButton toolbarButton) {
        if (!buttons.contains(toolbarButton)) {
            buttons.addElement(toolbarButton);
        }
    }

    public void initLayout() {
        throw new UnsupportedOperationException("not written yet");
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
}
