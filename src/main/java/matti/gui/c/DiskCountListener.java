/*
 * Told by c.MouseEvent's fireChanged when its value changes, if added as a listener.
 */
package matti.gui.c;

public interface DiskCountListener {
    void diskCountChanged(matti.gui.c.MouseEvent mouseEvent);
}
