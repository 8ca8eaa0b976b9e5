/*
 * Focusable's contract, with key events given as KeyPress2, which carries only a key code.
 */
package matti.gui.a;

public interface Focusable2 {
    void blinkCaret();

    boolean canGainFocus();

    void gainFocus();

    void loseFocus();

    void processKeyEvent(KeyPress2 keyPress2);
}
