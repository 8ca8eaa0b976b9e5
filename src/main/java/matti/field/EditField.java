/*
 * An input field whose two constructors pass straight to matti.input.InputField.
 */
package matti.field;

public class EditField extends matti.input.InputField {
    public EditField() {
    }

    public EditField(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }
}
