package matti.gui.controls;

public class ModeButton extends matti.gui.Widget {
    protected java.util.Vector modeListeners = new java.util.Vector();
    protected boolean selected;

    public ModeButton(matti.gui.MApplet mApplet, String string) {
        super(mApplet);
        setLabel(string);
    }

    public void addModeListener(matti.gui.controls.ModeListener modeListener) {
        if (!modeListeners.contains(modeListener)) {
            modeListeners.addElement(modeListener);
        }
    }

    public matti.geom.Dimension getLabelSize() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setSelected(boolean flag) {
        this.selected = flag;
    }
}
