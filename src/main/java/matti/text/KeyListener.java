package matti.text;

/**
 * Hears an entry field (KeyEvent): a character typed, and Enter. The users of this interface
 * name the two events differently (keyTyped, onCharTyped, onKeyTyped, ... and enterPressed,
 * onFieldEvent, onInputChanged, ...); the field calls keyTyped and enterPressed, and each other
 * name is reached from there through one-line delegates, so a listener implements whichever name
 * it uses.
 */
public interface KeyListener {

   default void keyTyped(KeyEvent field, char c) { onCharTyped(field, c); }
   default void onCharTyped(KeyEvent field, char c) { onKeyTyped(field, c); }
   default void onKeyTyped(KeyEvent field, char c) { onCellTyped(field, c); }
   default void onCellTyped(KeyEvent field, char c) { onTextTyped(field, c); }
   default void onTextTyped(KeyEvent field, char c) { filterInput(field, c); }
   default void filterInput(KeyEvent field, char c) { onTyped(field, c); }
   default void onTyped(KeyEvent field, char c) { onFieldChanged(field, c); }
   default void onFieldChanged(KeyEvent field, char c) { if (field instanceof TextInput) keyTyped((TextInput) field, c); }
   default void keyTyped(TextInput field, char c) { }

   default void enterPressed(KeyEvent field) { onFieldEvent(field); }
   default void onFieldEvent(KeyEvent field) { onInputChanged(field); }
   default void onInputChanged(KeyEvent field) { keyPressed(field); }
   default void keyPressed(KeyEvent field) { onCellEntered(field); }
   default void onCellEntered(KeyEvent field) { onEditorAction(field); }
   default void onEditorAction(KeyEvent field) { textEntered(field); }
   default void textEntered(KeyEvent field) { onFieldActivated(field); }
   default void onFieldActivated(KeyEvent field) { onEntryAction(field); }
   default void onEntryAction(KeyEvent field) { onFieldChanged(field); }
   default void onFieldChanged(KeyEvent field) { onBoxEntered(field); }
   default void onBoxEntered(KeyEvent field) { onFieldEntered(field); }
   default void onFieldEntered(KeyEvent field) { onFieldAction(field); }
   default void onFieldAction(KeyEvent field) { onEntered(field); }
   default void onEntered(KeyEvent field) { onEnter(field); }
   default void onEnter(KeyEvent field) { onInputEdited(field); }
   default void onInputEdited(KeyEvent field) { if (field instanceof TextInput) keyPressed((TextInput) field); }
   default void keyPressed(TextInput field) { }
}
