package matti.g;

public class TextArea2 extends matti.gui.Widget {
    protected boolean editable;
    protected boolean scrollable;

    public TextArea2(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public void setEditable(boolean flag) {
        this.editable = flag;
    }

    public void setScrollable(boolean flag) {
        this.scrollable = flag;
    }
}
