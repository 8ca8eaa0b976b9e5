/*
 * A TextFont subclass that only forwards its three constructors.
 */
package matti.gui;

public class DefaultFont extends TextFont {
    public DefaultFont(int n) {
        super(n);
    }

    public DefaultFont(String s, int n, int n2) {
        super(s, n, n2);
    }

    public DefaultFont() {
        
    }
}
