package matti.gui.button;

public class CheckBox extends matti.gui.button.ButtonBase {
    protected java.util.Vector checkBoxListeners = new java.util.Vector();
    protected boolean checked;

    public CheckBox(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
    }

    public void addCheckBoxListener(matti.gui.button.CheckBoxListener checkBoxListener) {
        if (!checkBoxListeners.contains(checkBoxListener)) {
            checkBoxListeners.addElement(checkBoxListener);
        }
    }

    /** The group this box is one of (at most one of a group is checked), or null. */
    protected matti.gui.controls.ButtonGroup group;

    public void setGroup(matti.gui.controls.ButtonGroup buttonGroup) {
        this.group = buttonGroup;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean flag) {
        this.checked = flag;
        if (flag && group != null) {
            group.uncheckOthers(this);
        }
        repaint();
    }

    /** Draws a round mark when in a group, a square one otherwise, with the label beside it. */
    protected void draw(matti.gui.Graphics2 g) {
        matti.gui.controls.CheckButton.drawCheck(g, font, label, width, height, checked, pressed, group != null);
    }

    /**
     * Releasing over the box presses it: in a group it becomes the checked one, alone it changes
     * between checked and not; then the listeners are told.
     */
    public void mouseReleased(matti.geom.Point point) {
        boolean click = pressed && point.x >= 0 && point.y >= 0 && point.x < width && point.y < height;
        super.mouseReleased(point);
        if (click) {
            setChecked(checkedAfterClick());
            notifyToggled();
        }
    }

    /** A click checks a box of a group, and changes a box on its own. */
    protected boolean checkedAfterClick() {
        return group != null || !checked;
    }

    protected void notifyToggled() {
        for (int i = 0; i < checkBoxListeners.size(); i++) {
            ((matti.gui.button.CheckBoxListener) checkBoxListeners.elementAt(i)).checkBoxChanged(this);
        }
    }
}
