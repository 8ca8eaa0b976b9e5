package matti.gui.focus;

/** Hears a field take and lose the keys. */
public interface FocusListener {
    default void onFocusGained(FocusEvent e) {
    }

    default void onFocusLost(FocusEvent e) {
    }
}
