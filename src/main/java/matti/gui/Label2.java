/*
 * Label under another name: its seven constructors pass their arguments straight to Label's, so it
 * keeps Label's rule of wrapping text only when it is tall enough for two lines, unless a caller
 * chose.
 */
package matti.gui;

public class Label2 extends Label {
    public Label2(MApplet mApplet) {
        super(mApplet);
    }

    public Label2() {
        
    }

    public Label2(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    public Label2(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public Label2(String s) {
        super(s);
    }

    public Label2(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public Label2(Canvas2 canvas2) {
        super(canvas2);
    }
}
