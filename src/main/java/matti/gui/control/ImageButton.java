package matti.gui.control;

/** A button whose face is a picture when up and another when pressed (see matti.gui.controls.Button). */
public class ImageButton extends matti.gui.controls.Button {
    public ImageButton(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
    }
}
