package matti.field;

public interface KeyListener {
    void onStart();
}
