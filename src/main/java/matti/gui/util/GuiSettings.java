/*
 * Holds one shared static switch, false until some code sets it.
 */
package matti.gui.util;

public class GuiSettings {
    public static boolean enabled;
}
