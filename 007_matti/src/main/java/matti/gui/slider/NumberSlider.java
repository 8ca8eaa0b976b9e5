package matti.gui.slider;

public class NumberSlider extends matti.gui.b.Slider {
    protected int maximum;
    protected int tickSpacingX;
    protected int tickSpacingY;

    public NumberSlider() {
    }

    public void setMaximum(int n) {
        this.maximum = n;
    }

    public void setTickSpacing(int n, int n1) {
        this.tickSpacingX = n;
        this.tickSpacingY = n1;
    }
}
