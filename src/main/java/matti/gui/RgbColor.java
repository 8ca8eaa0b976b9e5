/*
 * A GuiColor with nothing added: each constructor forwards to GuiColor's own.
 */
package matti.gui;

public class RgbColor extends GuiColor {
    public RgbColor(int n, int n2, int n3) {
        super(n, n2, n3);
    }

    public RgbColor() {
        
    }

    public RgbColor(java.awt.Color color) {
        super(color);
    }
}
