/*
 * FormatLabel subclass that only forwards constructor arguments; its empty constructor relies on
 * the implicit no-argument super call.
 */
package matti.gui;

public class MessageLabel extends FormatLabel {
    public MessageLabel(MApplet mApplet) {
        super(mApplet);
    }

    public MessageLabel() {
        
    }

    public MessageLabel(String s) {
        super(s);
    }

    public MessageLabel(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }
}
