package matti.gui.controls;

public class Spinner extends matti.gui.Widget {
    /** Whether the arrows step the value; a spinner starts adjustable. */
    protected boolean adjustable = true;
    protected java.util.Vector spinnerListeners = new java.util.Vector();

    public Spinner(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public Spinner(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    public void addSpinnerListener(matti.gui.controls.SpinnerListener spinnerListener) {
        if (!spinnerListeners.contains(spinnerListener)) {
            spinnerListeners.addElement(spinnerListener);
        }
    }

    public int getValue() {
        return value;
    }

    public void setAdjustable(boolean flag) {
        this.adjustable = flag;
        repaint();
    }

    /** The smallest and largest values the arrows step to. */
    protected int minimum, maximum = Integer.MAX_VALUE;

    /** Which arrow is held: 1 up, -1 down, 0 none. */
    protected int held;

    /** The values the arrows step between; the value is kept within them. */
    public void setRange(int n, int n2) {
        minimum = n;
        maximum = n2;
        value = Math.max(minimum, Math.min(maximum, value));
        repaint();
    }

    /** Shows n, kept within the range; listeners are not told. */
    public void setValue(int n) {
        value = Math.max(minimum, Math.min(maximum, n));
        repaint();
    }

    /** The arrow colour (the foreground colour when one is set). */
    protected java.awt.Color arrowColor() {
        return java.awt.Color.BLACK;
    }

    /** Where the arrows start: a plain spinner is all arrows (a number spinner shows its field to their left). */
    protected int arrowsLeft() {
        return 0;
    }

    /** Two arrow buttons, up over down, each as high as half the spinner, from arrowsLeft to its right edge. */
    protected void draw(matti.gui.Graphics2 g) {
        super.draw(g);
        int half = height / 2, left = arrowsLeft(), w = width - left;
        for (int i = 0; i < 2; i++) {
            int top = i == 0 ? 0 : half, h = i == 0 ? half : height - half;
            boolean down = held == (i == 0 ? 1 : -1);
            g.setColor(down ? java.awt.Color.GRAY : java.awt.Color.LIGHT_GRAY);
            g.fillRect(left, top, w, h);
            g.setColor(down ? java.awt.Color.DARK_GRAY : java.awt.Color.WHITE);
            g.drawLine(left, top, width - 1, top);
            g.drawLine(left, top, left, top + h - 1);
            g.setColor(down ? java.awt.Color.WHITE : java.awt.Color.DARK_GRAY);
            g.drawLine(width - 1, top, width - 1, top + h - 1);
            g.drawLine(left, top + h - 1, width - 1, top + h - 1);
            boolean can = adjustable && (i == 0 ? value < maximum : value > minimum);
            g.setColor(can ? arrowColor() : java.awt.Color.GRAY);
            int cx = left + w / 2, r = Math.max(2, Math.min(w / 4, h / 3)), cy = top + h / 2;
            // The arrow is a triangle r rows high, drawn one row at a time.
            for (int k = 0; k < r; k++) {
                int y = i == 0 ? cy - r / 2 + k : cy + r / 2 - k;
                g.drawLine(cx - k, y, cx + k, y);
            }
        }
    }

    /** The upper arrow steps the value up by one, the lower down, within the range, while adjustable. */
    public void mousePressed(matti.geom.IntPoint point) {
        if (!adjustable || point.x < arrowsLeft()) {
            return;
        }
        held = point.y < height / 2 ? 1 : -1;
        int n = Math.max(minimum, Math.min(maximum, value + held));
        repaint();
        if (n != value) {
            value = n;
            fireChanged();
        }
    }

    public void mouseReleased(matti.geom.IntPoint point) {
        held = 0;
        repaint();
    }

    /** The press stepped the value: the click goes no further than the spinner. */
    public void mouseClicked(matti.geom.Point point) {
    }

    /** Tells the listeners that the value changed. */
    public void fireChanged() {
        for (int i = 0; i < spinnerListeners.size(); i++) {
            ((SpinnerListener) spinnerListeners.elementAt(i)).onSpinnerChanged(this);
        }
    }
}
