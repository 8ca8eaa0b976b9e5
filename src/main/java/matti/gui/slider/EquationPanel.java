package matti.gui.slider;

/** A slider whose grabs, moves and releases go to its points listeners (GraphElement.addListener). */
public class EquationPanel extends matti.gui.slider.Slider implements matti.gui.slider.SliderListener {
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

    public void sliderPressed(Slider slider) {
        firePoints(0);
    }

    public void sliderChanged(Slider slider) {
        firePoints(1);
    }

    public void sliderReleased(Slider slider) {
        firePoints(2);
    }
}
