package matti.widgets;

public class TextBox extends matti.gui.Widget {
    protected boolean editable;

    public TextBox(matti.gui.Canvas2 canvas2, String string) {
        super(canvas2);
        setLabel(string);
    }

    public void setEditable(boolean flag) {
        this.editable = flag;
    }
}
