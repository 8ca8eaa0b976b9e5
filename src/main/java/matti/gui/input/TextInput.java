package matti.gui.input;

/** A text input widget: it takes the keyboard focus and blinks its caret like any focusable widget. */
public interface TextInput extends Focusable {
}
