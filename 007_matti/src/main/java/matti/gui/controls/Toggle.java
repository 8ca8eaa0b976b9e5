package matti.gui.controls;

public class Toggle extends matti.gui.Widget {
    protected boolean selected;

    public Toggle() {
    }

    public Toggle(matti.gui.MApplet mApplet, String string) {
        super(mApplet);
        setLabel(string);
    }

    public matti.geom.Dimension getPreferredSize() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean flag) {
        this.selected = flag;
    }
}
