package matti.gui.c;

public class ButtonBase extends matti.gui.Widget {
    protected java.util.Vector buttonHandlers = new java.util.Vector();
    protected boolean highlighted;

    public ButtonBase(matti.gui.Scene scene, String string) {
        super(scene);
        setLabel(string);
    }

    public void setHandler(matti.gui.c.ButtonHandler buttonHandler) {
        buttonHandlers.removeAllElements();
        buttonHandlers.addElement(buttonHandler);
    }

    public void setHighlighted(boolean flag) {
        this.highlighted = flag;
    }
}
