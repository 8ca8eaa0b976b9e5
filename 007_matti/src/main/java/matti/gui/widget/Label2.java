package matti.gui.widget;

public class Label2 extends matti.gui.Widget implements matti.gui.widget.Widget {
    protected Object text;
    protected matti.gui.Font2 textFont;

    public Label2(String string, int n, int n2, int n3, int n4) {
        super(string, n, n2, n3, n4);
    }

    public Label2(String string) {
        super(string);
    }

    public String getText() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setText(Object object) {
        this.text = object;
    }

    public void setTextFont(matti.gui.Font2 font2) {
        this.textFont = font2;
    }

    public void useCompactStyle() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void useFocusStyle() {
        throw new UnsupportedOperationException("not written yet");
    }
}
