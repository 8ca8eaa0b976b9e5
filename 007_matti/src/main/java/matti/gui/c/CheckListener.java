package matti.gui.c;

public interface CheckListener {
}
