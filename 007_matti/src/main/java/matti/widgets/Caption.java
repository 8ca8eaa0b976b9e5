package matti.widgets;

public class Caption extends matti.gui.Widget {
    protected boolean centered;
    protected boolean wrapped;

    public Caption(matti.gui.MApplet mApplet, String string) {
        super(mApplet);
        setLabel(string);
    }

    public void setCentered(boolean flag) {
        this.centered = flag;
    }

    public void setWrapped(boolean flag) {
        this.wrapped = flag;
    }
}
