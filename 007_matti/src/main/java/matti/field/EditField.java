package matti.field;

public class EditField extends matti.input.InputField {
    public EditField() {
    }
}
