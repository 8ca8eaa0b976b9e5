package matti.gui.controls;

public class CheckBox extends matti.gui.Widget {
    protected java.util.Vector checkBoxListeners = new java.util.Vector();
    protected java.util.Vector checkListeners = new java.util.Vector();
    protected java.util.Vector checkboxListeners = new java.util.Vector();
    protected boolean checked;
    protected boolean selected;
    protected boolean toggleable;

    public CheckBox(matti.gui.MApplet mApplet, String string) {
        super(mApplet);
        setLabel(string);
    }

    public CheckBox(matti.chart.bar.BarChart barChart, String string) {
        super(barChart);
        setLabel(string);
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

    public matti.geom.Extent getTextBounds() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCheckListener(matti.gui.controls.CheckListener checkListener) {
        checkListeners.removeAllElements();
        checkListeners.addElement(checkListener);
    }

    public void setChecked(boolean flag) {
        this.checked = flag;
    }

    public void setSelected(boolean flag) {
        this.selected = flag;
    }

    public void setToggleable(boolean flag) {
        this.toggleable = flag;
    }
}
