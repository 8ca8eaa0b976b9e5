/*
 * A spinner that keeps its own list of value listeners and tells each of them, after the
 * superclass's change notice, with itself as the changed control.
 */
package matti.gui.control;

/** A spinner that tells this package's value listeners; see matti.gui.controls.Spinner. */
public class MouseEvent extends matti.gui.controls.Spinner {
    protected java.util.Vector valueListeners = new java.util.Vector();

    public MouseEvent(matti.gui.Panel2 panel2) {
        super(panel2);
    }

    public void addValueListener(matti.gui.control.ValueListener valueListener) {
        // A listener already registered is not added again, so it gets one call per fireChanged.
        if (!valueListeners.contains(valueListener)) {
            valueListeners.addElement(valueListener);
        }
    }

    public void fireChanged() {
        // The inherited notice runs first; the value listeners follow in the order they were
        // added.
        super.fireChanged();
        for (int i = 0; i < valueListeners.size(); i++) {
            ((ValueListener) valueListeners.elementAt(i)).valueChanged(this);
        }
    }
}
