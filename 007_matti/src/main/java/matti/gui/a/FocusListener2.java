package matti.gui.a;

public interface FocusListener2 {
}
