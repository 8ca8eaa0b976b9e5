package matti.gui.controls;

/**
 * A parameter slider: the parameter's label and value ("a = 2") at the left in its colour, and a
 * track from MIN to MAX with a knob that the user drags. The listeners hear when a drag starts and
 * ends and each time the value changes.
 */
public class EquationPanel extends GraphElement {
    protected java.util.Vector pointsListeners = new java.util.Vector();

    /** The values at the ends of the track. */
    public static final double MIN = -10, MAX = 10;

    /** The width of the label part at the left. */
    protected static final int LABEL_WIDTH = 90;

    protected boolean dragging;

    public EquationPanel(matti.gui.MApplet mApplet) {
        super(mApplet, "");
    }

    public void addListener(matti.gui.controls.PointsListener pointsListener) {
        if (!pointsListeners.contains(pointsListener)) {
            pointsListeners.addElement(pointsListener);
        }
    }

    public void setValue(double d) {
        this.value = Math.max(MIN, Math.min(MAX, d));
        repaint();
    }

    /** The track's left and right ends, in the widget's pixels. */
    protected int trackLeft() {
        return LABEL_WIDTH + 10;
    }

    protected int trackRight() {
        return width - 10;
    }

    protected int knobX() {
        return trackLeft() + (int) Math.round((value - MIN) / (MAX - MIN) * (trackRight() - trackLeft()));
    }

    protected void draw(matti.gui.Graphics2 g) {
        super.draw(g);
        java.awt.FontMetrics fm = getMetrics();
        g.setFont(fm.getFont());
        g.setColor((java.awt.Color) (color != null ? color : getForeground()));
        String v = matti.util.MathUtil.formatNumber(value, 2);
        g.drawString((label != null && label.length() > 0 ? label + " = " : "") + v, 5, (height + fm.getAscent()) / 2 - 1);
        int y = height / 2;
        g.setColor(java.awt.Color.GRAY);
        g.drawLine(trackLeft(), y, trackRight(), y);
        g.drawLine(trackLeft(), y - 4, trackLeft(), y + 4);
        g.drawLine(trackRight(), y - 4, trackRight(), y + 4);
        int kx = knobX();
        g.setColor(color != null ? color : java.awt.Color.DARK_GRAY);
        g.fillRect(kx - 4, y - 8, 9, 17);
        g.setColor(java.awt.Color.BLACK);
        g.drawRect(kx - 4, y - 8, 9, 17);
    }

    /** The value at pixel x of the track. */
    protected void moveTo(int px) {
        double t = (px - trackLeft()) / (double) Math.max(1, trackRight() - trackLeft());
        double v = MIN + Math.max(0, Math.min(1, t)) * (MAX - MIN);
        setValue(Math.round(v * 10) / 10.0);
        for (int i = 0; i < pointsListeners.size(); i++) {
            ((PointsListener) pointsListeners.elementAt(i)).onParamChanged(this);
        }
    }

    public void mousePressed(matti.geom.PointerEvent event) {
        if (event.x < trackLeft() - 5) {
            return;
        }
        dragging = true;
        for (int i = 0; i < pointsListeners.size(); i++) {
            ((PointsListener) pointsListeners.elementAt(i)).onDragStarted(this);
        }
        moveTo(event.x);
    }

    public void mouseDragged(matti.geom.PointerEvent event) {
        if (dragging) {
            moveTo(event.x);
        }
    }

    public void mouseReleased(matti.geom.PointerEvent event) {
        if (dragging) {
            dragging = false;
            for (int i = 0; i < pointsListeners.size(); i++) {
                ((PointsListener) pointsListeners.elementAt(i)).onDragEnded(this);
            }
        }
    }
}
