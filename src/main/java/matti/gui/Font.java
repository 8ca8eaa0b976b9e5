/*
 * A Font2 subclass forwarding its three constructors unchanged.
 */
package matti.gui;

public class Font extends Font2 {
    public Font(String s, int n, int n2) {
        super(s, n, n2);
    }

    public Font(int n) {
        super(n);
    }

    public Font() {
        
    }
}
