/*
 * Pairs a model object, fixed at construction, with the lowest and highest values its scale runs
 * over.
 */
package matti.util;

/** The range of values a model's scale runs over. */
public class ScaleRange {
    private final Object model;
    /**
     * Both bounds read 0 until setRange is called, and setRange stores them as given, in either
     * order.
     */
    private double min, max;

    public ScaleRange(Object model) {
        this.model = model;
    }

    public void setRange(double min, double max) {
        this.min = min;
        this.max = max;
    }

    public Object getModel() {
        return model;
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }
}
