/*
 * An MFont subclass that only forwards its three constructors.
 */
package matti.gui;

public class FontSpec extends MFont {
    public FontSpec(String s, int n, int n2) {
        super(s, n, n2);
    }

    public FontSpec(int n) {
        super(n);
    }

    public FontSpec() {
        
    }
}
