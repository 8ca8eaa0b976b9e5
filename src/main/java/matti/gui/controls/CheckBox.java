package matti.gui.controls;

public class CheckBox extends matti.gui.controls.Checkbox {
    protected java.util.Vector checkBoxListeners = new java.util.Vector();
    protected boolean selected;
    /** Whether a click ticks or unticks the box; a box that is locked (false) ignores the pointer. */
    protected boolean toggleable = true;

    public CheckBox(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
    }

    public CheckBox(matti.chart.bar.BarChart barChart, String string) {
        super(barChart, string);
    }

    protected void notifyToggled() {
        super.notifyToggled();
        for (int i = 0; i < checkBoxListeners.size(); i++) {
            matti.gui.controls.CheckBoxListener l = (matti.gui.controls.CheckBoxListener) checkBoxListeners.elementAt(i);
            l.checkBoxChanged(this);
            l.checkboxChanged(this);
            l.onPlayerChosen(this);
        }
        for (int i = 0; i < checkListeners.size(); i++) {
            ((matti.gui.controls.CheckListener) checkListeners.elementAt(i)).onCheckChanged(this);
        }
        for (int i = 0; i < checkboxListeners.size(); i++) {
            ((matti.gui.controls.CheckboxListener) checkboxListeners.elementAt(i)).onCheckboxChanged(this);
        }
    }

    public void addCheckBoxListener(matti.gui.controls.CheckBoxListener checkBoxListener) {
        if (!checkBoxListeners.contains(checkBoxListener)) {
            checkBoxListeners.addElement(checkBoxListener);
        }
    }

    public void addCheckboxListener(matti.gui.controls.CheckboxListener checkboxListener) {
        if (!checkboxListeners.contains(checkboxListener)) {
            checkboxListeners.addElement(checkboxListener);
        }
    }

    public void addListener(matti.gui.controls.CheckBoxListener checkBoxListener) {
        if (!checkBoxListeners.contains(checkBoxListener)) {
            checkBoxListeners.addElement(checkBoxListener);
        }
    }

    /** The width of box and label and the font height, as the layouts use them. */
    public matti.geom.Extent getTextBounds() {
        matti.geom.Dimension d = getTextSize();
        return new matti.geom.Extent(d.width, d.height);
    }

    /** Whether the box is ticked (the checked state a click toggles). */
    public boolean isSelected() {
        return checked;
    }

    public void setCheckListener(matti.gui.controls.CheckListener checkListener) {
        checkListeners.removeAllElements();
        checkListeners.addElement(checkListener);
    }


    public void setSelected(boolean flag) {
        setChecked(flag);
    }

    public void setToggleable(boolean flag) {
        this.toggleable = flag;
    }

    /** A press on a locked box is not taken, so its release changes nothing. */
    public void mousePressed(matti.geom.Point point) {
        if (toggleable) {
            super.mousePressed(point);
        }
    }
}
