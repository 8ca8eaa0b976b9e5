/*
 * A Color2 subclass forwarding three constructors; the empty one reaches Color2's black default.
 */
package matti.gui;

public class Fill extends Color2 {
    public Fill(int n, int n2, int n3) {
        super(n, n2, n3);
    }

    public Fill() {
        
    }

    public Fill(java.awt.Color color) {
        super(color);
    }
}
