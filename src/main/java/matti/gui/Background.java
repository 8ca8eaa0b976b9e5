/*
 * Canvas2.setBackground(Background) clears the widget's own fill, whatever value it is given.
 */
package matti.gui;

public class Background {
    public static Background NONE;
}
