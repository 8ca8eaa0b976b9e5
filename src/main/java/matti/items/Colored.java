/*
 * Takes a Color2 through setColor; implementers decide how to use it.
 */
package matti.items;

public interface Colored {
    void setColor(matti.gui.Color2 color2);
}
