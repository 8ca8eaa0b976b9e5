package matti.gui.c;

public interface ClickListener {
}
