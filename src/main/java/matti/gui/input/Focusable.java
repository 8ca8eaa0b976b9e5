/*
 * A widget that can take keyboard focus, blink its caret and receive keys.
 */
package matti.gui.input;

public interface Focusable {
    void blinkCaret();

    boolean canGainFocus();

    void gainFocus();

    void loseFocus();

    void processKeyEvent(KeyInput keyInput);
}
