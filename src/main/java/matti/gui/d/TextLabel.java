/*
 * A MessageLabel under another name; its three constructors pass the text and four numbers
 * straight up.
 */
package matti.gui.d;

import matti.gui.MessageLabel;

public class TextLabel extends MessageLabel {
    public TextLabel(String s) {
        super(s);
    }

    public TextLabel() {
        super();
    }

    public TextLabel(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }
}
