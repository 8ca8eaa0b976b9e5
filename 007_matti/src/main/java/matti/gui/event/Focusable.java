package matti.gui.event;

public interface Focusable {
    void blinkCaret();

    boolean canGainFocus();

    void gainFocus();

    void loseFocus();
}
