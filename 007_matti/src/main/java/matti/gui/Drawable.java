package matti.gui;

public interface Drawable {
}
