package matti.gui.controls;

public class Checkbox extends matti.gui.Widget implements matti.gui.controls.Clickable {
    /** Set while the mouse is held down on the box. */
    protected boolean pressed;

    protected java.util.Vector buttonListeners = new java.util.Vector();
    protected java.util.Vector checkListeners = new java.util.Vector();
    protected java.util.Vector checkboxListeners = new java.util.Vector();
    protected boolean checked;

    public Checkbox(matti.gui.MApplet mApplet, String string) {
        super(mApplet);
        setLabel(string);
    }

    public Checkbox(matti.gui.Canvas2 canvas2, String string) {
        super(canvas2);
        setLabel(string);
    }

    public void addButtonListener(matti.gui.controls.ButtonListener buttonListener) {
        if (!buttonListeners.contains(buttonListener)) {
            buttonListeners.addElement(buttonListener);
        }
    }

    public void addCheckListener(matti.gui.controls.CheckListener checkListener) {
        if (!checkListeners.contains(checkListener)) {
            checkListeners.addElement(checkListener);
        }
    }

    public void addListener(matti.gui.controls.CheckboxListener checkboxListener) {
        if (!checkboxListeners.contains(checkboxListener)) {
            checkboxListeners.addElement(checkboxListener);
        }
    }

    /** The width of box and label and the font height, as the layouts use them. */
    public matti.geom.Dimension getTextSize() {
        return matti.gui.controls.CheckButton.textSize(font, label);
    }

    protected void draw(matti.gui.Graphics2 g) {
        matti.gui.controls.CheckButton.drawCheck(g, font, label, width, height, checked, pressed, false);
    }

    public void mousePressed(matti.geom.Point point) {
        pressed = true;
        repaint();
    }

    /** Releasing over the box checks or unchecks it, then the listeners are told with the box. */
    public void mouseReleased(matti.geom.Point point) {
        boolean was = pressed;
        pressed = false;
        if (!was || point != null && (point.x < 0 || point.y < 0 || point.x >= width || point.y >= height)) {
            repaint();
            return;
        }
        setChecked(!checked);
        notifyToggled();
    }

    /** Tells the listeners that the user checked or unchecked the box. */
    protected void notifyToggled() {
        for (int i = 0; i < buttonListeners.size(); i++) {
            matti.gui.controls.ButtonListener l = (matti.gui.controls.ButtonListener) buttonListeners.elementAt(i);
            l.buttonReleased(this);
            l.buttonToggled(this);
        }
        for (int i = 0; i < checkListeners.size(); i++) {
            ((matti.gui.controls.CheckListener) checkListeners.elementAt(i)).onCheckboxChanged(this);
        }
        for (int i = 0; i < checkboxListeners.size(); i++) {
            ((matti.gui.controls.CheckboxListener) checkboxListeners.elementAt(i)).checkboxChanged(this);
        }
    }

    public boolean isChecked() {
        return checked;
    }

    /** The group this box is one of (at most one of a group is checked), or null. */
    protected matti.gui.controls.ButtonGroup group;

    public void setChecked(boolean flag) {
        this.checked = flag;
        if (flag && group != null) {
            group.uncheckOthers(this);
        }
        repaint();
    }
}
