/*
 * Label whose value field mirrors the text passed to setText; until then value is null.
 */
package nlvm.boxmodel;

public class ValueButton extends matti.gui.widget.Label2 {
    String value;

    public void setText(String text) {
        super.setText(text);
        value = text;
    }

    public ValueButton(String label, int x, int y, int width, int height) {
        super(label, x, y, width, height);
    }
}
