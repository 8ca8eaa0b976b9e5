package matti.gui.slider;

/** A slider whose grabs, moves and releases go to its points listeners (GraphElement.addListener). */
public class EquationPanel extends matti.gui.slider.Slider {
    protected int step;

    public EquationPanel(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public EquationPanel(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    public void setStep(int n) {
        this.step = n;
    }
}
