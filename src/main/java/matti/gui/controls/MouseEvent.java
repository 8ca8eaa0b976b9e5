/*
 * A Spinner with a settable arrow colour that, whenever its value changes, tells three listener
 * lists in turn: the spinner listeners held by the base class, then its slider listeners, then its
 * value listeners. Spinner listeners reach the base list through addListener, and setColumns only
 * records a count.
 */
package matti.gui.controls;

public class MouseEvent extends matti.gui.controls.Spinner {
    protected int columns;
    protected matti.gui.Color2 foregroundColor;
    protected java.util.Vector sliderListeners = new java.util.Vector();
    protected java.util.Vector valueListeners = new java.util.Vector();

    public MouseEvent(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public MouseEvent(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    /**
     * Forwards to the Spinner's own list, so these listeners are told first in fireChanged.
     */
    public void addListener(matti.gui.controls.SpinnerListener spinnerListener) {
        addSpinnerListener(spinnerListener);
    }

    public void addSliderListener(matti.gui.controls.SliderListener sliderListener) {
        if (!sliderListeners.contains(sliderListener)) {
            sliderListeners.addElement(sliderListener);
        }
    }

    public void addValueListener(matti.gui.controls.ValueListener valueListener) {
        if (!valueListeners.contains(valueListener)) {
            valueListeners.addElement(valueListener);
        }
    }

    public void setColumns(int n) {
        this.columns = n;
    }

    /**
     * A null colour makes arrowColor fall back to the base class's black.
     */
    public void setForegroundColor(matti.gui.Color2 color2) {
        this.foregroundColor = color2;
        repaint();
    }

    protected java.awt.Color arrowColor() {
        return foregroundColor != null ? foregroundColor : super.arrowColor();
    }

    /** Tells the spinner, slider and value listeners that the value changed. */
    public void fireChanged() {
        // Base listeners first; Spinner.mousePressed calls this only after a step changed the
        // clamped value.
        super.fireChanged();
        // Each valueChanged(MouseEvent) default passes on to onBaseChanged, then onStepChanged,
        // unless overridden.
        for (int i = 0; i < sliderListeners.size(); i++) {
            ((SliderListener) sliderListeners.elementAt(i)).valueChanged(this);
        }
        for (int i = 0; i < valueListeners.size(); i++) {
            ((ValueListener) valueListeners.elementAt(i)).valueChanged(this);
        }
    }
}
