package matti.g;

public class TextBox extends matti.gui.Widget {
    protected boolean borderShown;
    protected int columns;
    protected matti.gui.Color2 fontColor;
    protected boolean inputEnabled;
    protected int maxLength;
    protected String message;
    protected boolean opaque;
    protected boolean wrapped;

    public TextBox(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    public TextBox(matti.gui.Widget widget, String string) {
        super(widget);
        setLabel(string);
    }

    public void enableEditing() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBorderShown(boolean flag) {
        this.borderShown = flag;
    }

    public void setColumns(int n) {
        this.columns = n;
    }

    public void setFontColor(matti.gui.Color2 color2) {
        this.fontColor = color2;
    }

    public void setInputEnabled(boolean flag) {
        this.inputEnabled = flag;
    }

    public void setMaxLength(int n) {
        this.maxLength = n;
    }

    public void setMessage(String string) {
        this.message = string;
    }

    public void setOpaque(boolean flag) {
        this.opaque = flag;
    }

    public void setWrapped(boolean flag) {
        this.wrapped = flag;
    }
}
