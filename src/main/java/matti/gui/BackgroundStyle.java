/*
 * Canvas2.setBackgroundStyle only stores one; NONE starts as null.
 */
package matti.gui;

public class BackgroundStyle {
    public static BackgroundStyle NONE;
}
