/*
 * Applet that builds the fraction bar workspace: a BarWorld on the right, a control column on the
 * left with a title, a length slider from 1 to 10 with its readout, New, Clone and Clear buttons
 * and a status indicator, and a colour picker under the world. initialize creates every control
 * and then calls layoutControls to place them from the applet's size. New makes a bar whose piece
 * count is the slider value and whose colour is the palette entry for that count; Clone and Clear
 * act on the world, and a picked colour goes to the selected bar. BarWorld calls setCloneEnabled
 * to keep the Clone button in step with selection.
 */
package nlvm.fractionbars;

import matti.board.Shape;
import matti.gui.Border;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Indicator;
import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.gui.controls.ColorListener;
import matti.gui.controls.ColorPicker;
import matti.gui.controls.MouseEvent;
import matti.gui.controls.SliderListener;
import matti.text.TextLabel;

public class FractionBarsApplet
	extends MApplet
	implements ButtonListener, SliderListener, ColorListener
{
	BarWorld world;
	TextLabel titleLabel;
	Button newButton;
	Button clearButton;
	Button cloneButton;
	TextLabel lengthLabel;
	/**
	 * Length slider for new bars; its range of 1 to 10 is set in initialize.
	 */
	MouseEvent lengthSlider;
	TextLabel lengthValue;
	Indicator statusIndicator;
	ColorPicker colorPicker;


	/**
	 * One colour per bar length: bars of n pieces use entry n - 1, so there must be at least as
	 * many entries as the slider's maximum of 10; the same array fills the colour picker.
	 */
	public Color2[] palette = {
		new Color2(255, 128, 65),
		new Color2(0, 0, 0),
		new Color2(1, 2, 253),
		new Color2(126, 65, 2),
		new Color2(1, 127, 1),
		new Color2(255, 255, 0),
		new Color2(255, 255, 255),
		new Color2(255, 0, 254),
		new Color2(2, 255, 130),
		new Color2(254, 0, 0),
		};

	private final void addNewBar() {
		int length = lengthSlider.getValue();
		// Slider value 3 picks palette[2] and a bar of three pieces.
		Color2 color = palette[length - 1];
		FractionBar bar = new FractionBar(world, length, color);
		world.addBar(bar);
	}


	/**
	 * Buttons act on release only.
	 */
	public void buttonPressed(Clickable button) {
	}

	public void buttonReleased(Clickable button) {
		if (button == newButton) {
			addNewBar();
		} else if (button == clearButton) {
			clearAll();
		} else if (button == cloneButton) {
			world.cloneSelected();
		}
	}

	public void clearAll() {
		// With no bars left there is nothing to clone.
		world.removeAllShapes();
		world.repaint();
		cloneButton.setEnabled(false);
	}

	public void setCloneEnabled(boolean state) {
		cloneButton.setEnabled(state);
	}

	protected void initialize() {
		Font2 buttonFont = new Font2("sans serif", 1, 14);

		// And the simulation world
		world = new BarWorld(this);

		// And the controls 'decorations'
		titleLabel = new TextLabel(this, "Fraction Bars");
		titleLabel.setBackground(getBackgroundColor());
		titleLabel.setBorder(Border.NONE);
		titleLabel.setCentered(true);
		titleLabel.setEditable(false);
		titleLabel.setFont(new Font2("SansSerif", 1, 17));

		lengthLabel = new TextLabel(this, "Length:");
		lengthLabel.setFont(new Font2("SansSerif", 1, 14));
		lengthLabel.setBackground(getBackgroundColor());
		lengthLabel.setBorder(Border.NONE);
		lengthLabel.setCentered(true);
		lengthLabel.setEditable(false);

		lengthSlider = new MouseEvent(this);
		lengthSlider.setRange(1, 10);
		// Starts at 3, matching the readout text set below.
		lengthSlider.setValue(3);
		lengthSlider.setBackground(getBackgroundColor());
		lengthSlider.addSliderListener(this);

		lengthValue = new TextLabel(this);
		lengthValue.setFont(new Font2("SansSerif", 1, 20));
		lengthValue.setBorder(Border.NONE);
		lengthValue.setText("3");
		lengthValue.setEditable(false);
		lengthValue.setBackground(getBackgroundColor());

		// Add some buttons
		newButton = new Button(this, "New");
		newButton.setImages("BlankBtn_110_N.gif", "BlankBtn_110_D.gif");
		newButton.setBackground(getBackgroundColor());
		newButton.setFont(buttonFont);
		newButton.addButtonListener(this);

		cloneButton = new Button(this, "Clone");
		cloneButton.setImages("BlankBtn_110_N.gif", "BlankBtn_110_D.gif");
		cloneButton.setBackground(getBackgroundColor());
		cloneButton.setFont(buttonFont);
		cloneButton.addButtonListener(this);
		// Disabled until a bar is selected.
		cloneButton.setEnabled(false);

		clearButton = new Button(this, "Clear");
		clearButton.setImages("BlankBtn_110_N.gif", "BlankBtn_110_D.gif");
		clearButton.setBackground(getBackgroundColor());
		clearButton.setFont(buttonFont);
		clearButton.addButtonListener(this);

		colorPicker = new ColorPicker(this, palette);
		colorPicker.buildCells();
		colorPicker.addColorListener(this);

		statusIndicator = new Indicator(this);

		// And layout the component
		layoutControls();
	}

	/**
	 * Places controls in pixels from the applet's size: a 122-pixel control column on the left,
	 * the world filling the rest with 5-pixel gaps, and a 32-pixel colour strip beneath it.
	 * Example: a 600 by 400 applet puts the world at (127, 5) sized 468 by 353 and the colour
	 * picker at top 363.
	 */
	private final void layoutControls() {
		int gap = 5;
		int innerInset = 5;
		int colorHeight = 32;
		int labelPanelWidth = 122;
		int left;
		int top;
		int width;
		int height;
		int x;
		int y;

		// The bar world
		left = gap + labelPanelWidth;
		top = gap;
		width = super.width - labelPanelWidth - 2*gap;
		height = super.height - colorHeight - 3*gap;
		int worldWidth = width;
		int worldHeight = height;
		world.setBounds(left, top, width, height);

		// Title label, level with the top of the world
		left = gap;
		width = labelPanelWidth - gap;
		height = 80;
		titleLabel.setBounds(left, top, width, height);

		// Length chooser slider
		top += height + gap;
		width = labelPanelWidth - gap;
		height = 30;
		int sliderHeight = 40;
		int sliderWidth = 12*2;
		int valueWidth = 55;
		// Readout sits right of the slider: 5 + 5 + 2*24 = 58 pixels from the left.
		int valueLeft = 5 + gap + 2*sliderWidth;
		lengthLabel.setBounds(gap, top, width, height);

		top += height + gap;
		lengthSlider.setBounds(gap + sliderWidth, top, sliderWidth, sliderHeight);
		int valueHeight = height;
		lengthValue.setBounds(valueLeft, top, valueWidth, valueHeight);
		// height now becomes the button height for the three buttons below.
		height = 25;

		// Bar buttons
		top += sliderHeight + 2*gap;
		width = 110;
		// Centres the 110-pixel buttons in the column: x = 5 + (122 - 110)/2 = 11.
		x = gap + (labelPanelWidth - width)/2;
		newButton.setBounds(x, top, width, height);

		top += height + gap;
		cloneButton.setBounds(x, top, width, height);

		top += height + gap;
		clearButton.setBounds(x, top, width, height);

		// Color picker, below the world
		height = colorHeight;
		top = worldHeight + gap + gap;
		left = labelPanelWidth + gap + 2;
		width = worldWidth;
		colorPicker.setBounds(left, top, width, height);
		colorPicker.setCellSize(37, 30);
		colorPicker.setSpacing(10, 0);

		// Status indicator
		width = 26;
		height = 30;
		x = labelPanelWidth/2 - width/2;
		// Pinned to the bottom of the column, 10 pixels above the applet's lower edge.
		y = super.height - height - 2*gap;
		statusIndicator.setBounds(x, y, width, height);
	}

	/**
	 * Recolours the bar only when it is both the board's selected shape and marked selected;
	 * otherwise the pick is ignored.
	 */
	public void colorSelected(Color2 color) {
		Shape shape = world.getSelectedShape();
		if ((shape != null) && (shape instanceof FractionBar)) {
			FractionBar bar = (FractionBar) shape;
			if (bar.isSelected()) {
				bar.setColor(color);
				world.repaint();
			}
		}
	}

	public void valueChanged(MouseEvent source) {
		if (source == lengthSlider) {
			// Mirrors the slider value in the readout.
			lengthValue.setText("" + source.getValue());
		}
	}


	public FractionBarsApplet() {
		setBackgroundColor(Color2.LIGHT);
	}

}
