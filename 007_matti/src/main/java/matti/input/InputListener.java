package matti.input;

public interface InputListener {
    void keyTyped(InputField inputField, int n);
}
