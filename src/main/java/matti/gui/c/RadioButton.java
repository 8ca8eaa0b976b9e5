package matti.gui.c;

public class RadioButton extends matti.gui.controls.RadioButton {
    protected java.util.Vector clickListeners = new java.util.Vector();

    public RadioButton(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
    }

    protected java.util.Vector changeListeners = new java.util.Vector();

    /** A listener told, as a ButtonSource, when the user chooses this button. */
    public void addChangeListener(matti.gui.controls.ButtonListener buttonListener) {
        if (!changeListeners.contains(buttonListener)) {
            changeListeners.addElement(buttonListener);
        }
    }

    public void addClickListener(matti.gui.c.ClickListener clickListener) {
        if (!clickListeners.contains(clickListener)) {
            clickListeners.addElement(clickListener);
        }
    }

    /** The caption as a label; its preferred width is that of mark and caption together. */
    public matti.gui.Label getLabel() {
        final int w = getLabelSize().width;
        matti.gui.Label caption = new matti.gui.Label(label) {
            public int getPreferredWidth() {
                return w;
            }
        };
        caption.setFont(font);
        return caption;
    }

    /** Tells the click and change listeners too that the user chose this button. */
    protected void notifyToggled() {
        super.notifyToggled();
        for (int i = 0; i < clickListeners.size(); i++) {
            ((matti.gui.c.ClickListener) clickListeners.elementAt(i)).selectMode(this);
        }
        for (int i = 0; i < changeListeners.size(); i++) {
            if (changeListeners.elementAt(i) instanceof matti.gui.c.ButtonSource) {
                ((matti.gui.c.ButtonSource) changeListeners.elementAt(i)).onRadioChanged(this);
            }
        }
    }

    /** The width of mark and label and the font height. */
    public matti.geom.Dimension getPreferredSize() {
        return getLabelSize();
    }
}
