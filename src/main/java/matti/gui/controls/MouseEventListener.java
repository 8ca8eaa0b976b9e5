/*
 * Callback handed a MouseEvent, this package's spinner subclass.
 */
package matti.gui.controls;

public interface MouseEventListener {
    void mouseEventOccurred(matti.gui.controls.MouseEvent mouseEvent);
}
