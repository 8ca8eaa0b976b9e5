package matti.gui.focus;

public class FocusEvent {
}
