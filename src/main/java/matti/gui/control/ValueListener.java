/*
 * Callback that MouseEvent.fireChanged calls on each registered listener, with the control.
 */
package matti.gui.control;

public interface ValueListener {
    void valueChanged(matti.gui.control.MouseEvent mouseEvent);
}
