package matti.gui.c;

/** A text button (matti.gui.controls.Button) on a scene that tells its one handler of a click. */
public class ButtonBase extends matti.gui.controls.Button {
    public ButtonBase(matti.gui.Scene scene, String string) {
        super(scene, string);
    }

    /** The handler, a button listener, hears the presses and clicks in place of any earlier one. */
    public void setHandler(matti.gui.c.ButtonHandler buttonHandler) {
        buttonListeners.removeAllElements();
        if (buttonHandler instanceof matti.gui.controls.ButtonListener) {
            addButtonListener((matti.gui.controls.ButtonListener) buttonHandler);
        }
    }
}
