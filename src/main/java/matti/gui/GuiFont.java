/*
 * FontSpec under another name; its constructors pass their arguments straight through.
 */
package matti.gui;

public class GuiFont extends FontSpec {
    public GuiFont(int n) {
        super(n);
    }

    public GuiFont(String s, int n, int n2) {
        super(s, n, n2);
    }

    public GuiFont() {
        
    }
}
