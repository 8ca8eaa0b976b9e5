package matti.g;

/**
 * Hears this package's entry fields (KeyEvent). The field tells its listeners as every entry
 * field does (see matti.text.KeyListener); that chain ends here in the names these listeners
 * use: a typed character as keyTyped, then onKeyTyped; Enter as keyPressed, then onAction.
 */
public interface KeyListener extends matti.text.KeyListener {
    default void keyTyped(matti.text.TextInput field, char c) {
        if (field instanceof KeyEvent) {
            keyTyped((KeyEvent) field, c);
        }
    }

    default void keyTyped(KeyEvent field, char c) {
        onKeyTyped(field, c);
    }

    default void onKeyTyped(KeyEvent field, char c) {
    }

    default void keyPressed(matti.text.TextInput field) {
        if (field instanceof KeyEvent) {
            keyPressed((KeyEvent) field);
        }
    }

    default void keyPressed(KeyEvent field) {
        onAction(field);
    }

    default void onAction(KeyEvent field) {
    }
}
