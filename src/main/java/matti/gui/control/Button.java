/*
 * A text button under this package's name whose three constructors forward unchanged to
 * matti.gui.controls.Button.
 */
package matti.gui.control;

public class Button extends matti.gui.controls.Button {
    public Button(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
    }

    public Button(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public Button(matti.gui.Canvas2 canvas2, String string) {
        super(canvas2, string);
    }
}
