package matti.gui.controls;

public class ToggleButton extends matti.gui.controls.CheckControl implements matti.gui.controls.Clickable {
    protected java.util.Vector buttonListeners = new java.util.Vector();
    /** The group this button is one of (at most one of a group is selected), or null. */
    protected matti.gui.controls.ButtonGroup group;
    /** Set while the mouse is held down on the button. */
    protected boolean pressed;
    protected matti.gui.Color2 faceColor;
    protected Object picture;
    protected matti.gui.Color2 pressedColor;
    protected boolean selected;
    protected java.util.Vector toggleListeners = new java.util.Vector();

    public ToggleButton(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
    }

    public ToggleButton() {
    }

    public ToggleButton(matti.gui.Panel2 panel2, String string) {
        super(panel2, string);
    }

    public void addButtonListener(matti.gui.controls.ButtonListener buttonListener) {
        if (!buttonListeners.contains(buttonListener)) {
            buttonListeners.addElement(buttonListener);
        }
    }

    public void addToggleListener(matti.gui.controls.ToggleListener toggleListener) {
        if (!toggleListeners.contains(toggleListener)) {
            toggleListeners.addElement(toggleListener);
        }
    }

    public boolean isSelected() {
        return selected;
    }

    /** A toggle or radio button is checked when it is selected. */
    public boolean isChecked() {
        return isSelected();
    }

    public void setChecked(boolean flag) {
        setSelected(flag);
    }

    public void setFaceColor(matti.gui.Color2 color2) {
        this.faceColor = color2;
    }

    public void setPicture(Object object) {
        this.picture = object;
    }

    public void setPressedColor(matti.gui.Color2 color2) {
        this.pressedColor = color2;
    }

    public void setSelected(boolean flag) {
        this.selected = flag;
        if (flag && group != null) {
            group.uncheckOthers(this);
        }
        repaint();
    }

    /** A button face, sunken and in the pressed colour while selected or held, the label centred. */
    protected void draw(matti.gui.Graphics2 g) {
        boolean in = selected || pressed;
        matti.gui.Color2 face = in ? pressedColor : faceColor;
        g.setColor((java.awt.Color) (face != null ? face : in ? matti.gui.Color.LIGHT_GRAY : matti.gui.Color.BUTTON_FACE));
        g.fillRect(0, 0, width, height);
        g.setColor((java.awt.Color) (in ? matti.gui.Color.GRAY : matti.gui.Color.WHITE));
        g.drawLine(1, 1, width - 2, 1);
        g.drawLine(1, 1, 1, height - 2);
        g.setColor((java.awt.Color) (in ? matti.gui.Color.WHITE : matti.gui.Color.GRAY));
        g.drawLine(1, height - 2, width - 2, height - 2);
        g.drawLine(width - 2, 1, width - 2, height - 2);
        g.setColor((java.awt.Color) matti.gui.Color.BORDER);
        g.drawRect(0, 0, width - 1, height - 1);
        // A picture (setPicture) is drawn centred on the face.
        java.awt.Image image = picture instanceof matti.gui.Image2 ? ((matti.gui.Image2) picture).getImage() : null;
        if (image != null && image.getWidth(null) > 0) {
            int push = in ? 1 : 0;
            g.drawImage(image, new java.awt.Point((width - image.getWidth(null)) / 2 + push, (height - image.getHeight(null)) / 2 + push));
        }
        if (label != null && label.length() > 0) {
            g.setFont(font != null ? font : new matti.gui.Font2());
            java.awt.FontMetrics fm = matti.gui.controls.CheckButton.metrics(font);
            int push = in ? 1 : 0;
            g.drawString(label, (width - fm.stringWidth(label)) / 2 + push, (height + fm.getAscent() - fm.getDescent()) / 2 + push);
        }
    }

    public void mousePressed(matti.geom.Point point) {
        pressed = true;
        repaint();
    }

    /**
     * Releasing over the button toggles it: in a group it becomes the selected one, alone it
     * changes between selected and not; then the listeners are told with the button.
     */
    public void mouseReleased(matti.geom.Point point) {
        boolean was = pressed;
        pressed = false;
        if (!was || point != null && (point.x < 0 || point.y < 0 || point.x >= width || point.y >= height)) {
            repaint();
            return;
        }
        setSelected(group != null || this instanceof matti.gui.controls.RadioButton || !selected);
        notifyToggled();
    }

    /** Tells the listeners that the user toggled the button. */
    protected void notifyToggled() {
        for (int i = 0; i < toggleListeners.size(); i++) {
            ((matti.gui.controls.ToggleListener) toggleListeners.elementAt(i)).toggled(this);
        }
        for (int i = 0; i < buttonListeners.size(); i++) {
            ((matti.gui.controls.ButtonListener) buttonListeners.elementAt(i)).buttonPressed(this);
            ((matti.gui.controls.ButtonListener) buttonListeners.elementAt(i)).buttonReleased(this);
        }
    }
}
