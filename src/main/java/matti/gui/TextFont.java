/*
 * Three constructors pass their arguments to GuiFont; nothing is added.
 */
package matti.gui;

public class TextFont extends GuiFont {
    public TextFont(String s, int n, int n2) {
        super(s, n, n2);
    }

    public TextFont(int n) {
        super(n);
    }

    public TextFont() {
        
    }
}
