package matti.gui.c;

public class RadioButton extends matti.gui.Widget {
    protected java.util.Vector buttonListeners = new java.util.Vector();
    protected boolean checked;
    protected java.util.Vector clickListeners = new java.util.Vector();
    protected boolean selected;

    public RadioButton(matti.gui.MApplet mApplet, String string) {
        super(mApplet);
        setLabel(string);
    }

    public void addChangeListener(matti.gui.controls.ButtonListener buttonListener) {
        if (!buttonListeners.contains(buttonListener)) {
            buttonListeners.addElement(buttonListener);
        }
    }

    public void addClickListener(matti.gui.c.ClickListener clickListener) {
        if (!clickListeners.contains(clickListener)) {
            clickListeners.addElement(clickListener);
        }
    }

    public matti.gui.Label getLabel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public matti.geom.Dimension getPreferredSize() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isSelected() {
        return selected;
    }

    public void setChecked(boolean flag) {
        this.checked = flag;
    }

    public void setSelected(boolean flag) {
        this.selected = flag;
    }
}
