package matti.gui.c;

public class g extends matti.gui.Widget {
    protected java.util.Vector listeners = new java.util.Vector();
    protected boolean selected;

    public g(matti.gui.MApplet mApplet, String string) {
        super(mApplet);
        setLabel(string);
    }

    public void a(matti.gui.c.h h) {
        if (!listeners.contains(h)) {
            listeners.addElement(h);
        }
    }

    public void d3(boolean flag) {
        this.selected = flag;
    }
}
