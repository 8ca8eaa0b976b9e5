package matti.gui.slider;

public class EquationPanel extends matti.gui.slider.GraphElement {
    protected int step;
    protected double value;

    public EquationPanel(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public EquationPanel(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    public void setStep(int n) {
        this.step = n;
    }

    public void setValue(double d) {
        this.value = d;
    }
}
