/*
 * Declares a widget that can take keyboard focus, blink a caret and handle KeyPress events.
 */
package matti.gui.a;

public interface Focusable {
    void blinkCaret();

    boolean canGainFocus();

    void gainFocus();

    void loseFocus();

    void processKeyEvent(KeyPress keyPress);
}
