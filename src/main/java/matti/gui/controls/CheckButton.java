package matti.gui.controls;

public class CheckButton extends matti.gui.Widget implements matti.gui.controls.Clickable {
    protected boolean checked;
    protected java.util.Vector pressListeners = new java.util.Vector();
    /** Set while the mouse is held down on the button. */
    protected boolean pressed;
    /** The group this button is one of (at most one of a group is checked), or null. */
    protected matti.gui.controls.ButtonGroup group;

    public CheckButton(matti.gui.MApplet mApplet, String string) {
        super(mApplet);
        setLabel(string);
    }

    public void addPressListener(matti.gui.controls.PressListener pressListener) {
        if (!pressListeners.contains(pressListener)) {
            pressListeners.addElement(pressListener);
        }
    }

    public void setChecked(boolean flag) {
        this.checked = flag;
        if (flag && group != null) {
            group.uncheckOthers(this);
        }
        repaint();
    }

    public boolean isChecked() {
        return checked;
    }

    /** The width of mark and label and the font height, as the layouts use them. */
    public matti.geom.Dimension getTextSize() {
        return textSize(font, label);
    }

    /** The width of a mark and the label beside it, and the font height. */
    static matti.geom.Dimension textSize(matti.gui.Font2 font, String label) {
        java.awt.FontMetrics fm = metrics(font);
        matti.geom.Dimension d = new matti.geom.Dimension();
        d.width = MARK + GAP + fm.stringWidth(label == null ? "" : label);
        d.height = fm.getHeight();
        return d;
    }

    /** Draws a round mark when in a group, a square one otherwise, with the label beside it. */
    protected void draw(matti.gui.Graphics2 g) {
        drawCheck(g, font, label, width, height, checked, pressed, group != null);
    }

    public void mousePressed(matti.geom.Point point) {
        pressed = true;
        repaint();
    }

    /**
     * Releasing over the button presses it: in a group it becomes the checked one, alone it
     * changes between checked and not; then the listeners are told.
     */
    public void mouseReleased(matti.geom.Point point) {
        boolean was = pressed;
        pressed = false;
        if (!was || point != null && (point.x < 0 || point.y < 0 || point.x >= width || point.y >= height)) {
            repaint();
            return;
        }
        setChecked(group != null || !checked);
        firePressed();
    }

    protected void firePressed() {
        for (int i = 0; i < pressListeners.size(); i++) {
            ((matti.gui.controls.PressListener) pressListeners.elementAt(i)).onButtonPressed(this);
        }
    }

    static final int MARK = 13;
    static final int GAP = 5;

    public static java.awt.FontMetrics metrics(java.awt.Font font) {
        if (font == null) {
            font = new matti.gui.Font2();
        }
        return java.awt.Toolkit.getDefaultToolkit().getFontMetrics(font);
    }

    /**
     * The mark of a check box or radio button centred on the left, shaded while pressed, with the
     * label to its right; shared by the check and radio controls.
     */
    public static void drawCheck(matti.gui.Graphics2 g, matti.gui.Font2 font, String label, int width, int height,
            boolean checked, boolean pressed, boolean round) {
        int y = (height - MARK) / 2;
        g.setColor((java.awt.Color) (pressed ? matti.gui.Color.LIGHT_GRAY : matti.gui.Color.WHITE));
        if (round) {
            g.fillOval(0, y, MARK, MARK);
        } else {
            g.fillRect(0, y, MARK, MARK);
        }
        g.setColor((java.awt.Color) matti.gui.Color.DARK_GRAY);
        if (round) {
            g.drawOval(0, y, MARK - 1, MARK - 1);
        } else {
            g.drawRect(0, y, MARK - 1, MARK - 1);
        }
        g.setColor((java.awt.Color) matti.gui.Color.TEXT);
        if (checked && round) {
            g.fillOval(3, y + 3, MARK - 6, MARK - 6);
        } else if (checked) {
            for (int i = 0; i < 2; i++) {
                g.drawLine(3, y + 6 + i, 5, y + 8 + i);
                g.drawLine(5, y + 8 + i, 9, y + 4 + i);
            }
        }
        if (label != null && label.length() > 0) {
            g.setFont(font != null ? font : new matti.gui.Font2());
            java.awt.FontMetrics fm = metrics(font);
            g.drawString(label, MARK + GAP, (height + fm.getAscent() - fm.getDescent()) / 2);
        }
    }
}
