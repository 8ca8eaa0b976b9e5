/*
 * Forwards each of its three constructors to Colors and adds nothing else.
 */
package matti.gui;

public class Colours extends Colors {
    public Colours(int n, int n2, int n3) {
        super(n, n2, n3);
    }

    public Colours() {
        
    }

    public Colours(java.awt.Color color) {
        super(color);
    }
}
