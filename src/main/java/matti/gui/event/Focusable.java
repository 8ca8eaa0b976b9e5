package matti.gui.event;

public interface Focusable {
    void blinkCaret();

    boolean canGainFocus();

    void gainFocus();

    void loseFocus();

    /** A key while this has the focus: a typed character as its code, an action key as its java.awt.Event code. */
    default void processKeyEvent(KeyEvent2 key) {
    }
}
