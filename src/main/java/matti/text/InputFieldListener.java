/*
 * Callbacks of an InputField; a text-changing keystroke brings onKeyTyped, then onFieldChanged.
 */
package matti.text;

/** Hears an InputField. */
public interface InputFieldListener {
   void onKeyTyped(InputField field, char c);
   void onFieldFocus(InputField field);
   void onFieldChanged(InputField field);
   void onFieldEntered(InputField field);
}
