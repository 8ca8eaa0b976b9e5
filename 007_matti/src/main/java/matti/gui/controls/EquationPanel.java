package matti.gui.controls;

public class EquationPanel extends matti.gui.Widget {
    protected java.util.Vector pointsListeners = new java.util.Vector();
    protected double value;

    public EquationPanel(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public void addListener(matti.gui.controls.PointsListener pointsListener) {
        if (!pointsListeners.contains(pointsListener)) {
            pointsListeners.addElement(pointsListener);
        }
    }

    public void setValue(double d) {
        this.value = d;
    }
}
