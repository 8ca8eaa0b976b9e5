/*
 * A single global flag shared through a static field; it is false until some code sets it.
 */
package matti.gui.config;

public class Settings {
    public static boolean caseSensitive;
}
