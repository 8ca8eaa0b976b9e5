package matti.widgets;

/** The integer entry field under the widgets package's name (see matti.text.IntegerField). */
public class IntegerField extends matti.text.IntegerField {
    public IntegerField(matti.gui.MApplet mApplet) {
        super(mApplet);
    }
}
