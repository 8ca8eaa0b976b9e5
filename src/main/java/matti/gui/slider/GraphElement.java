package matti.gui.slider;

public class GraphElement extends matti.gui.Widget {
    protected matti.gui.Color2 elementColor;

    /** The value shown and the range it is kept in. */
    protected double value, minimum, maximum = 1.0;

    public GraphElement() {
    }

    public GraphElement(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public GraphElement(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    public double getValue() {
        return value;
    }

    public double getMinimum() {
        return minimum;
    }

    public double getMaximum() {
        return maximum;
    }

    public void setElementColor(matti.gui.Color2 color2) {
        this.elementColor = color2;
    }

    /** Told when the element is grabbed, moved and let go. */
    protected java.util.Vector pointsListeners = new java.util.Vector();

    public void addListener(matti.gui.slider.PointsListener pointsListener) {
        if (!pointsListeners.contains(pointsListener)) {
            pointsListeners.addElement(pointsListener);
        }
    }

    /** The listener forms the callers add a widget or an applet by (each a PointsListener). */
    public void addPointsListener(matti.gui.Canvas2 canvas2) {
        addListener((matti.gui.slider.PointsListener) canvas2);
    }

    public void addPointsListener(matti.gui.MApplet mApplet) {
        addListener((matti.gui.slider.PointsListener) mApplet);
    }

    /** Tells the points listeners: 0 grabbed, 1 moved, 2 let go. */
    protected void firePoints(int what) {
        for (int i = 0; i < pointsListeners.size(); i++) {
            matti.gui.slider.PointsListener l = (matti.gui.slider.PointsListener) pointsListeners.elementAt(i);
            if (what == 0) {
                l.elementPressed(this);
            } else if (what == 1) {
                l.elementChanged(this);
            } else {
                l.elementReleased(this);
            }
        }
    }
}
