/*
 * A colour subclass of RgbColor that only forwards its three constructors.
 */
package matti.gui;

public class Colors extends RgbColor {
    public Colors(int n, int n2, int n3) {
        super(n, n2, n3);
    }

    public Colors() {
        
    }

    public Colors(java.awt.Color color) {
        super(color);
    }
}
