/*
 * A bare holder of one key code in a public, mutable field.
 */
package matti.gui.event;

public class KeyEvent2 {
    public int keyCode;
}
