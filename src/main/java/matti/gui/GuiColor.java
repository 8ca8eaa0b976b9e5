/*
 * Fill under another name; each constructor passes its arguments straight to Fill's.
 */
package matti.gui;

public class GuiColor extends Fill {
    public GuiColor(int n, int n2, int n3) {
        super(n, n2, n3);
    }

    public GuiColor() {
        
    }

    public GuiColor(java.awt.Color color) {
        super(color);
    }
}
