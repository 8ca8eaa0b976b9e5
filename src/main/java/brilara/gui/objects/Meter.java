package brilara.gui.objects;

import matti.gui.MApplet;
import matti.gui.Fill;
import matti.gui.WidgetContainer;
import matti.gui.Pencil;
import matti.gui.Widget;

/**
 * Base for widgets that show a value kept within [minValue, maxValue]. Subclasses supply only the
 * drawing.
 */
public abstract class Meter extends Widget {

	abstract public void drawMeter(matti.gui.Graphics2 pencil);

	/**
	 * Draws the widget itself first, then the meter over it.
	 */
	protected void draw(matti.gui.Graphics2 pencil) {
		super.draw(pencil);
		drawMeter(pencil);
	}

	/**
	 * If the value is beyond max or min values then value will be equalized to
	 * max or min values. value has to be in the range [minValue, maxValue]
	 * 
	 * @return the actual value between minValue and maxValue
	 */
	public double setValue(double value) {
		// Clamps the value: with the defaults 0..100, setValue(150) stores and returns 100. NaN
		// passes both checks and is stored as is.
		if (value > maxValue)
			this.value = maxValue;
		else if (value < minValue)
			this.value = minValue;
		else
			this.value = value;
		return this.value;
	}

	public double getValue() {
		return value;
	}

	public void setMaxValue(double maxValue) {
		// The bounds must stay strictly ordered, so an equal value is rejected too.
		if (maxValue <= minValue)
			throw new IllegalArgumentException(
					"MaxValue must be greater than the MinValue!");
		else
			this.maxValue = maxValue;
		// Narrowing the range drags the value along: with value 25, setMaxValue(20) leaves 20.
		if (value > this.maxValue)
			value = this.maxValue;
	}

	public double getMaxValue() {
		return maxValue;
	}

	public void setMinValue(double minValue) {
		if (minValue >= maxValue)
			throw new IllegalArgumentException(
					"MinValue must be less than the MaxValue!");
		else
			this.minValue = minValue;
		// Likewise setMinValue(30) raises a value of 25 to 30.
		if (value < this.minValue)
			value = this.minValue;
	}

	public double getMinValue() {
		return minValue;
	}

	public Fill getFGFill() {
		return fgFill;
	}

	public void setFGFill(Fill aFGFill) {
		fgFill = aFGFill;
	}

	public Fill getBGFill() {
		return bgFill;
	}

	public void setBGFill(Fill aBGFill) {
		bgFill = aBGFill;
	}

	public Meter(MApplet applet) {
		super(applet);
	}

	public Meter(matti.gui.Canvas2 parent) {
		super(parent);
	}

	protected double maxValue = 100.0;
	protected double value = 25.0;
	protected double minValue = 0.0;

	protected Fill fgFill = Fill.FOREGROUND;
	protected Fill bgFill = Fill.BACKGROUND;

}
