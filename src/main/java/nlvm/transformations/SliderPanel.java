package nlvm.transformations;

import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.MApplet;
import matti.gui.TextLabel;
import matti.gui.slider.Slider;
import matti.gui.slider.SliderListener;

public class SliderPanel extends Canvas2 implements SliderListener
{

	/**
	 * Return the Minimum allowable value
	 */
	public double getMinValue(){
		return slider.getMin();
	}


	/**
	 * Set the minimum allowable value for the slider
	 */
	public void setMinValue(double d){
		// Only the minimum changes; the current maximum is kept.
		slider.setRange(d,slider.getMax());

	}

	/**
	 * Return the Maximum allowable value
	 */
	public double getMaxValue(){
		return slider.getMax();
	}


	/**
	 * Set the maximum allowable value for the slider
	 */
	public void setMaxValue(double d){
		slider.setRange(slider.getMin(),d);
	}

	/**
	 * Return the current Value of the slider
	 */
	public double getSliderValue(){
		return slider.getValue();
	}

	/**
	 * Set the current value of the slider
	 */
	public void setValue(double d){
		slider.setValue(d);
		// The label is updated here directly so it shows the value just set.
		valueLabel.setText(getValueText());
	}


	/**
	 * Return a string representation of the current value
	 */
	public String getValueText(){
		// Formatted to `precision` decimal places.
		return formatNumber(getSliderValue(),precision);
	}


	// the slider range
	protected double maxValue=2.0;
	protected double minValue=0.0;
	protected double step=0.5;

	// the slider component
	protected Slider slider;

	// stores a string representing the slider value
	protected TextLabel valueLabel=null;

	// Number of decimal places to use for the numbers
	protected int precision=2;

	/**
	 * Initialize the slider to hold minimum+maximum values
	 */
	protected void setupComponent(){

		// some default space around the components
		int padding=2;

		// compute the component size/position
		int slider_x=getInsets().getLeft()+padding;
		int slider_y=getInsets().getTop()+padding;

		int label_width=35;
		int label_height=25;

		// Leaves room for the label on the right plus a 10-pixel gap. For width 200 with no
		// insets: slider_x=2 and slider_width=200-(2+10+35+2)=151.
		int slider_width=width-(slider_x+10+label_width+padding);
		int slider_height=label_height;

		// The label is right-aligned. For width 200: 200-(35+2)=163.
		int label_x=width-(label_width+padding);
		// Centers the label vertically, shifted up by the padding. label_height/2 is integer
		// division, so it is 12.
		int label_y=height/2-(label_height/2+padding);

		slider=new Slider(this);
		slider.setBounds(slider_x,slider_y,slider_width,slider_height);
		slider.setRange(minValue,maxValue);
		// The range and the first value are set before this panel is registered as a listener.
		slider.setValue(step);

		valueLabel=new TextLabel(this);
		valueLabel.setBounds(label_x,label_y,label_width,
				label_height);
		valueLabel.setBackground(Color2.LABEL_BACKGROUND);
		valueLabel.setBordered(true);
		valueLabel.layoutText();

		// From here on, slider changes update the value label.
		slider.addListener(this);

		// Overrides the value set from `step`, so the panel starts at 0 with its label filled in.
		setValue(0);
	}

	public void onDragStart(Slider sliderModel){
	}

	public void onDragEnd(Slider sliderModel){}

	public void onSliderChanged(Slider sliderModel){
		valueLabel.setText(getValueText());
	}

	/**
	 * Registers an additional listener on the slider
	 */
	public void addChangeListener(SliderListener sl){
		slider.addListener(sl);
	}


	public SliderPanel(MApplet applet)
	{
		super(applet);
	}

	public SliderPanel(Canvas2 parent)
	{
		super(parent);
	}

}
