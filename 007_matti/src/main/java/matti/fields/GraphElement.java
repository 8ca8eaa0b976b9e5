package matti.fields;

public class GraphElement extends matti.gui.Widget {
    protected boolean editable;
    protected int padding;

    public GraphElement(matti.gui.MApplet mApplet, String string) {
        super(mApplet);
        setLabel(string);
    }

    public void setEditable(boolean flag) {
        this.editable = flag;
    }

    public void setPadding(int n) {
        this.padding = n;
    }
}
