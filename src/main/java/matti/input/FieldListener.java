package matti.input;

/** Hears of a number field whose entry was changed (Enter pressed). */
public interface FieldListener {
    void onFieldChanged(NumberField field);
}
