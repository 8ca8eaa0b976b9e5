/*
 * Subclass of Font whose constructors only forward to Font.
 */
package matti.gui;

public class MFont extends Font {
    public MFont(String s, int n, int n2) {
        super(s, n, n2);
    }

    public MFont(int n) {
        super(n);
    }

    /**
     * Relies on the implicit call to Font's no-argument constructor.
     */
    public MFont() {
        
    }
}
