package matti.gui.c;

public interface n extends matti.gui.controls.ButtonListener {
    void buttonPressed(matti.gui.c.Clickable e);

    public default void buttonPressed(matti.gui.controls.Clickable clickable) {
        buttonPressed((matti.gui.c.Clickable) clickable);
    }

    void buttonReleased(matti.gui.c.Clickable e);

    public default void buttonReleased(matti.gui.controls.Clickable clickable) {
        buttonReleased((matti.gui.c.Clickable) clickable);
    }
}
