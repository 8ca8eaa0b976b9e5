package matti.gui.controls;

public interface ButtonListener {
    void buttonPressed(matti.gui.controls.Clickable clickable);

    void buttonReleased(matti.gui.controls.Clickable clickable);
}
