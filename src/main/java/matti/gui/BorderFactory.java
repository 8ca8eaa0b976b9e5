/*
 * Canvas2.setBorder(BorderFactory) sets Border.FIELD whatever value, TEXT_BORDER or null, it gets.
 */
package matti.gui;

public class BorderFactory {
    public static BorderFactory TEXT_BORDER;
}
