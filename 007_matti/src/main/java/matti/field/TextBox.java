package matti.field;

public class TextBox extends matti.gui.Widget {
    protected String message;
    protected matti.gui.Color2 messageColor;
    protected boolean scrollable;
    protected boolean wrapText;

    public TextBox(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    public void setMessage(String string) {
        this.message = string;
    }

    public void setMessageColor(matti.gui.Color2 color2) {
        this.messageColor = color2;
    }

    public void setScrollable(boolean flag) {
        this.scrollable = flag;
    }

    public void setWrapText(boolean flag) {
        this.wrapText = flag;
    }
}
