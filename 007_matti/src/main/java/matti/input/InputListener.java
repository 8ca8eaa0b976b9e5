package matti.input;

public interface InputListener {
    default void keyTyped(InputField field, int key) {
        // Listeners that do not follow single keys leave this as it is.
    }
}
