package matti.gui;

/** What a slider's thumb is told about and shows (the thumb's picture is one). */
public interface ItemListener {
}
