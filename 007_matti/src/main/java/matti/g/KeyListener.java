package matti.g;

public interface KeyListener {
}
