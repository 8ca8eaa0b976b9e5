package matti.input;

public interface KeyListener {
}
