package matti.widgets;

/** A one-line heading: a text label (centred, wrapped or not, as set) holding the text it is made with. */
public class Caption extends matti.gui.TextLabel {
    public Caption(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
    }
}
