/*
 * A Widget subclass that adds nothing; its constructor builds a default Widget.
 */
package matti.widget;

public class TitleToggle extends matti.gui.Widget {
    public TitleToggle() {
    }
}
