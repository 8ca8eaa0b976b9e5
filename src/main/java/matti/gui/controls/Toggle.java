package matti.gui.controls;

/** The option buttons' base under another name: a radio button (see RadioButton). */
public class Toggle extends matti.gui.controls.RadioButton {
    public Toggle(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
    }

    /** The width of mark and label and the font height. */
    public matti.geom.Dimension getPreferredSize() {
        return getLabelSize();
    }
}
