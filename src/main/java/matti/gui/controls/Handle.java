/*
 * An empty Widget subclass with only a no-argument constructor.
 */
package matti.gui.controls;

public class Handle extends matti.gui.Widget {
    public Handle() {
    }
}
