/*
 * Something that is told to gain and to lose the focus.
 */
package matti.gui.focus;

public interface Focusable {
    void gainFocus();

    void loseFocus();
}
