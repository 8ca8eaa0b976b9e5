package matti.gui.event;

public interface ButtonListener {
    void buttonPressed(Clickable clickable);

    void buttonReleased(Clickable clickable);
}
