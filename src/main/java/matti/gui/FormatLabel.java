/*
 * A Label2 subclass forwarding four constructors; the empty one relies on Label2's no-argument
 * constructor.
 */
package matti.gui;

public class FormatLabel extends Label2 {
    public FormatLabel(MApplet mApplet) {
        super(mApplet);
    }

    public FormatLabel() {
        
    }

    public FormatLabel(String s) {
        super(s);
    }

    public FormatLabel(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }
}
