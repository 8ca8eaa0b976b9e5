/*
 * A text label whose setFormatted passes its pattern and number on to setFormattedText.
 */
package matti.gui.text;

public class TextLabel extends matti.gui.TextLabel {
    public TextLabel(String string) {
        super(string);
    }

    public TextLabel() {
    }

    public void setFormatted(String string, int n) {
        setFormattedText(string, n);
    }
}
