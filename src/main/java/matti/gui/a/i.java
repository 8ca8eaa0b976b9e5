package matti.gui.a;

public interface i {
    void blinkCaret();

    boolean canGainFocus();

    void gainFocus();

    void loseFocus();

    void processKeyEvent(d d);
}
