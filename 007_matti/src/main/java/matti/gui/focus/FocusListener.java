package matti.gui.focus;

public interface FocusListener {
}
