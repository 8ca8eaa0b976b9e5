/*
 * Both callbacks default to doing nothing, so an implementer overrides only the ones it needs.
 */
package matti.gui.a;

public interface FocusListener2 {
    default void focusGained(matti.gui.a.FocusEvent2 event) {
    }

    default void focusLost(matti.gui.a.FocusEvent2 event) {
    }
}
