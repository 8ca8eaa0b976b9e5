package matti.gui.control;

public class MouseEvent extends matti.gui.Widget {
    protected java.util.Vector valueListeners = new java.util.Vector();

    public MouseEvent(matti.gui.Panel2 panel2) {
        super(panel2);
    }

    public void addValueListener(matti.gui.control.ValueListener valueListener) {
        if (!valueListeners.contains(valueListener)) {
            valueListeners.addElement(valueListener);
        }
    }

    public int getValue() {
        throw new UnsupportedOperationException("not written yet");
    }
}
