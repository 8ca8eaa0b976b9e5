package matti.gui.input;

public interface TextInput {
}
