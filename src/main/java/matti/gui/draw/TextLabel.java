/*
 * The display package's TextLabel again, with its positioned and empty constructors.
 */
package matti.gui.draw;

public class TextLabel extends matti.gui.display.TextLabel {
    public TextLabel(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public TextLabel() {
        
    }
}
