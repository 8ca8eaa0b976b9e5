package matti.gui.c;

public interface n extends matti.gui.controls.ButtonListener {
    void buttonPressed(matti.gui.c.e e);

    public default void buttonPressed(matti.gui.controls.Clickable clickable) {
        buttonPressed((matti.gui.c.e) clickable);
    }

    void buttonReleased(matti.gui.c.e e);

    public default void buttonReleased(matti.gui.controls.Clickable clickable) {
        buttonReleased((matti.gui.c.e) clickable);
    }
}
