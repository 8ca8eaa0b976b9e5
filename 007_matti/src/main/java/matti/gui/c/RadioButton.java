package matti.gui.c;

public class RadioButton extends matti.gui.controls.RadioButton {
    protected java.util.Vector clickListeners = new java.util.Vector();

    public RadioButton(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
    }

    public void addChangeListener(matti.gui.controls.ButtonListener buttonListener) {
        addButtonListener(buttonListener);
    }

    public void addClickListener(matti.gui.c.ClickListener clickListener) {
        if (!clickListeners.contains(clickListener)) {
            clickListeners.addElement(clickListener);
        }
    }

    public matti.gui.Label getLabel() {
        throw new UnsupportedOperationException("not written yet");
    }

    /** The width of mark and label and the font height. */
    public matti.geom.Dimension getPreferredSize() {
        return getLabelSize();
    }
}
