package matti.gui.event;

/**
 * Hears a field (a box) being left, i.e. losing the focus, and being changed. The users name the
 * two events differently; the field calls onEditorClosed and onLayoutChanged, which reach the
 * other names through one-line delegates.
 */
public interface ComponentListener {
    default void onEditorClosed(matti.gui.event.ComponentEvent event) {
        onBoxLeft(event);
    }

    default void onBoxLeft(matti.gui.event.ComponentEvent event) {
    }

    default void onLayoutChanged(matti.gui.event.ComponentEvent event) {
        onBoxChanged(event);
    }

    default void onBoxChanged(matti.gui.event.ComponentEvent event) {
    }
}
