/*
 * Adds two calls under other names: enableEditing calls setEditable(true), and setFontColor passes
 * the colour to setTextColor.
 */
package matti.g;

/** An entry box: matti.input.NumberField under another name. */
public class TextBox extends matti.input.NumberField {
    public TextBox(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    public TextBox(matti.gui.Widget widget, String string) {
        super(widget, string);
    }

    public void enableEditing() {
        setEditable(true);
    }

    public void setFontColor(matti.gui.Color2 color2) {
        setTextColor(color2);
    }
}
