/*
 * Told by c.MouseEvent's fireChanged when its value changes, if among its listeners.
 */
package matti.gui.c;

public interface ValueListener {
    void onValueChanged(matti.gui.c.MouseEvent mouseEvent);
}
