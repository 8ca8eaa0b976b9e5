package matti.gui.c;

public class l extends matti.gui.Widget {
    protected java.util.Vector buttons = new java.util.Vector();

    public l() {
    }

    public void if_(matti.gui.c.g g) {
        if (!buttons.contains(g)) {
            buttons.addElement(g);
        }
    }
}
