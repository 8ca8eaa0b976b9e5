/*
 * A KeyHandler that also takes this package's KeyEvent through processKeyEvent.
 */
package matti.gui.event;

public interface KeyListener extends matti.gui.input.KeyHandler {
    void processKeyEvent(matti.gui.event.KeyEvent event);
}
