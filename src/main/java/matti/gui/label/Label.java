/*
 * A text label whose background can be cleared, and which shows a number through the inherited
 * setFormattedText.
 */
package matti.gui.label;

public class Label extends matti.gui.TextLabel {

    public Label(String string) {
        super(string);
    }

    public Label(String string, int n, int n2, int n3, int n4) {
        super(string, n, n2, n3, n4);
    }

    public Label() {
    }

    /** No background: what is behind the label shows through. */
    public void setTransparent() {
        // A null background lets what lies behind show, and the repaint makes the change appear.
        background = null;
        repaint();
    }

    public void showValue(String string, int n) {
        setFormattedText(string, n);
    }
}
