package matti.gui.controls;

public class CheckableButton extends matti.gui.controls.GraphElement {
    protected boolean checked;

    public CheckableButton() {
    }

    public CheckableButton(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
    }

    public CheckableButton(matti.gui.Panel2 panel2, String string) {
        super(panel2, string);
    }

    public matti.geom.Dimension getTextSize() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean flag) {
        this.checked = flag;
    }
}
