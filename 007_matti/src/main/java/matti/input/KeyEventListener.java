package matti.input;

public interface KeyEventListener {
}
