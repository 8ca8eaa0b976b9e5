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

    /** The width of a mark and the label beside it, and the font height. */
    public matti.geom.Dimension getTextSize() {
        return matti.gui.controls.CheckButton.textSize(font, label);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean flag) {
        this.checked = flag;
    }
}
