package nlvm.percentgauge;

import matti.gui.Border;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.TextLabel;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.gui.labels.Caption;
import matti.widgets.TextPane;

/** Panel that shows the instructions, the percent equation and the
	Compute and Reset buttons.
	*/

public class PercentGaugePanel extends Canvas2 implements ComputeModeListener, ButtonListener {
	
	/** The applet.
	*/
	private PercentGaugeApplet applet = null;

	/** The instruction text area.
	*/
	private TextPane instructionPane = null;
	
	/** The equation title.
	*/
	private TextLabel equationLabel = null;
	
	/** The result text field.
	*/
	private Caption resultField;
	
	/** The value field.
	*/
	private FractionLabel valueField;
	
	/** The compute button.
	*/
	private Button computeButton = null;
	
	/** The reset button.
	*/
	private Button resetButton = null;
	
	/** The outer margin.
	*/
	private int leftMargin = 0;

	/** The gap between rows and between the buttons.
	*/
	private int rowGap = 15;
	
	/** The gap above the buttons.
	*/
	private int bottomGap = 15;
	
	/** The button width.
	*/
	private int buttonWidth = 100;
	
	/** The button height.
	*/
	private int buttonHeight = 25;
	
	/** The button top.
	*/
	private int buttonTop = 0;
	
	/** The color of the result fields.
	*/
	private Color2 fieldColor = Color2.HIGHLIGHT;
	
	/** The number of decimal places.
	*/
	private int decimalPlaces = 2;

	/** The font size.
	*/
	private int fontSize = 19;
	
	/** The instruction text.
	*/
	private String instructionText =
		"Fill in any two of the three boxes. Then press 'Compute' to find the remaining quantity, using the relation:";


	/** Returns the equation text.
	*/
	protected String getEquationText() {
		String text = "";

		// Mode 7 puts the part first ("part is percent% of whole"); every other mode puts the
		// percent first. Each array's order must match the {p0}, {p1} and {p2} placeholders of its
		// pattern.
		if (applet.getComputeMode() == 7) {
			String[] substitutionText = new String[] { formatPart(),
													   formatPercent(),
													   formatWhole() };
			text = applet.format("{p0} is {p1}% of {p2}",
												substitutionText);
		}
		else {
			String[] substitutionText = new String[] { formatPercent(),
													   formatWhole(),
													   formatPart() };
			text = applet.format("{p0}% of {p1} is {p2}",
													substitutionText);
		}

		return text;
	}
	
	/** Formats the part value.
	*/
	private final String formatPart() {
		return format(applet.getPartValue());
	}
	
	/** Formats the percent value.
	*/
	private final String formatPercent() {
		return format(applet.getPercentValue());
	}
	
	/** Formats the whole value.
	*/
	private final String formatWhole() {
		return format(applet.getWholeValue());
	}
	
	/** Updates the result label and the fraction for the quantity
		being computed.
	*/
	protected void updateDisplay(int ID) {
		String times = "\u00D7";
		
		// If any input is negative, the labels keep their previous text. ID 4 is exempt from this
		// check.
		if (ID != 4 &&
			(applet.getWholeValue() < 0.0 ||
			 applet.getPartValue() < 0.0 ||
			 applet.getPercentValue() < 0.0)) {
			return;
		}
			 
		switch (ID) {
		// Solve for the whole.
		case 5:
			// When the result does not come first, the label starts with "  =  " and the fraction
			// text gets a leading space. When it does come first, the label ends with "  =  "
			// instead.
			if (!applet.isResultFirst()) {
				resultField.setText("  =  " +
						   applet.localize("Whole") + "  ");
				// Whole = 100 × part / percent, e.g. part 15 and percent 30 give 100 × 15 / 30 =
				// 50.
				valueField.setFraction(" 100 " + times + " " +
									 formatPart(), formatPercent());
			}
			else {
				resultField.setText(applet.localize("Whole")
											+ "  =  ");
				valueField.setFraction("100 " + times + " " +
									 formatPart(), formatPercent());
			}

			break;
		// Solve for the part.
		case 6:
			if (!applet.isResultFirst()) {
				resultField.setText("  =  " +
						   applet.localize("Part"));
				// Part = whole × percent / 100, e.g. whole 80 and percent 25 give 80 × 25 / 100 =
				// 20.
				valueField.setFraction(" " + formatWhole() + " " + times + " " +
									 formatPercent(), "100");
			}
			else {
				resultField.setText(applet.localize("Part")
											+ "  =  ");
				valueField.setFraction(formatWhole() + " " + times + " " +
									 formatPercent(), "100");
			}

			break;
		// Solve for the percent.
		case 7:
			if (!applet.isResultFirst()) {
				resultField.setText("  =  " +
						   applet.localize("Percent") + "  ");
				// Percent = 100 × part / whole, e.g. part 15 and whole 60 give 100 × 15 / 60 = 25.
				valueField.setFraction(" 100 " + times + " " +
									 formatPart(), formatWhole());
			}
			else {
				resultField.setText(applet.localize("Percent")
											+ "  =  ");
				valueField.setFraction("100 " + times + " " +
									 formatPart(), formatWhole());
			}

			break;
		default:
			System.out.println("ID not handled: " + ID);
			break;
		}
	}
	
	/** Called to signal the change to a new mode.
		@param ID The new instruction mode.
	*/
	public void onComputeModeChanged(int ID) {
		// Mode 4 hides the result and the equation. Modes 5 to 7 fill the text before showing the
		// fields, but a negative input leaves the previous text in place.
		switch (ID) {
		case 4:
			resultField.setVisible(false);
			valueField.setVisible(false);
			equationLabel.setShown(false);
			
			break;
		case 5:
		case 6:
		case 7:
			updateDisplay(ID);
			
			resultField.setVisible(true);
			valueField.setVisible(true);
			equationLabel.setText(getEquationText());
			equationLabel.setShown(true);
								
			break;
		default:
			System.out.println("DefaultActivityPanel.notifyChange()"+
											   " ID not handled: " + ID);
			break;
		}

		// Redraws for every ID, including unhandled ones.
		redraw();
	}

	/** Called when a button is pressed.
	*/
	public void buttonPressed(Clickable button) {
		return;
	}
	
	/** Called when a button is released.
	*/
	public void buttonReleased(Clickable button) {
		// Compute and Reset act on release, not on press.
		if (button == computeButton) {
			applet.commitCompute();
		}
		else if (button == resetButton) {
			applet.resetCompute();
		}

	}
	
	/** Sets up the components to be shown.
	*/
	protected void setupComponent() {
		int leftComponent = 0;
		int rightComponent = 0;
		int topComponent = 0;
		int bottomComponent = 0;
		int height = 0;
		int width = 0;
		String text = "";
		Caption equalsField = null;
		FractionLabel part = null;

		setBorder(Border.NONE);

		Font2 font = new Font2("TimesRoman", 1, fontSize);
		Font2 label = new Font2("SansSerif", 0, 14);

		//Position the buttons
		buttonTop = (areaHeight -
			  (leftMargin + buttonHeight));
		// Centres the two buttons around a rowGap-wide gap: with areaWidth 400, Compute spans 92
		// to 192 and Reset starts at 207.
		leftComponent = ((areaWidth - rowGap) / 2) -
			  buttonWidth;
		rightComponent = ((areaWidth + rowGap) / 2);
		text = "Compute";
		
		//Create the instruction text area
		topComponent = leftMargin;
		width = (areaWidth - (leftMargin * 2));
		// The instruction font must be set before the line height is measured.
		Graphics2 gr = getGraphics2();
		gr.setFont(font);
		// Five text lines plus 5 px of padding above and below.
		height = 5 + 5 + (gr.getLineHeight() * 5);
		instructionPane = new TextPane(this);
		instructionPane.setBounds(leftMargin, topComponent,
									 width, height);
		instructionPane.setBorder(Border.NONE);
		instructionPane.setFont(font);
		instructionPane.setText(instructionText);
		instructionPane.setBackgroundColor(getBackgroundColor());
		instructionPane.setEditable(false);
		
		//*****Create the equation container**********
		topComponent += height + 10 + rowGap;
		
		//Create the part fraction label
		add(part = new FractionLabel(applet,
								   leftComponent, topComponent,
								   "Part",
								   "Whole"));
		
		//Create the equals field
		int pw = (part.getPreferredWidth() + 5);
		width = 30;
		int partHeight = part.getPreferredHeight();
		equalsField =
				new Caption("=", leftComponent + pw,
								topComponent, width, partHeight);
		equalsField.setLabelFont(new Font2(22));
		equalsField.setLabelColor(Color2.OPERATOR);
		add(equalsField);
		
		//Create the percent fraction label	
		pw += (width + 5);
		add(new FractionLabel(applet,
							leftComponent + pw,
							topComponent,
							"Percent",
							"100"));
		
		//*****Create the result field and the equation label**********
		
		int labelLeft = leftMargin + rowGap;
		// Leaves one button height plus bottomGap clear above the buttons, where the equation
		// label goes.
		bottomComponent = (buttonTop - bottomGap) - buttonHeight;
		width = (areaWidth - ((leftMargin + rowGap) * 2));
		height = 45;

		//Create the fields
		gr.setFont(part.getLabelFont());
		int percentWidth = gr.stringWidth(applet.localize("Percent"));
		int equalsWidth = gr.stringWidth("===");
		
		int resultWidth = percentWidth + equalsWidth;
		int resultHeight = partHeight;
		// The result row starts 20 px left of the fractions and is centred vertically between the
		// fraction row and bottomComponent.
		int resultLeft = leftComponent - 20;
		int resultTop = topComponent +
				((bottomComponent - topComponent) / 2);
		
		resultField =
				new Caption("",
								resultLeft, resultTop,
								resultWidth, resultHeight);
		resultField.setLabelFont(part.getLabelFont());
		resultField.setLabelColor(fieldColor);

		if (applet.isRightToLeft())
			resultField.alignRight();
		else
			resultField.alignLeft();

		add(resultField);
		
		valueField = new FractionLabel(applet, resultLeft +
				 resultWidth + 5,
				resultTop);
		valueField.setLabelColor(fieldColor);
		add(valueField);

		//Hide the fields
		resultField.setVisible(false);
		valueField.setVisible(false);

		//Create the equation label above the buttons
		equationLabel = new TextLabel(this, "");
		equationLabel.setBounds(labelLeft, bottomComponent - 10,
										 width, height);
		equationLabel.setTextColor(fieldColor);
		equationLabel.setFont(font);
		equationLabel.setBorder(Border.NONE);
		equationLabel.setShown(false);

		//Create the buttons
		computeButton = new Button(this, text);
		computeButton.setBounds(leftComponent, buttonTop, buttonWidth,
									buttonHeight);
		computeButton.setFont(label);
		computeButton.addButtonListener(this);

		resetButton = new Button(this, "Reset");
		resetButton.setBounds(rightComponent, buttonTop,
										  buttonWidth, buttonHeight);
		resetButton.setFont(label);
		resetButton.addButtonListener(this);
		
		applet.setComputeHint(4);
	}
			
	/** Constructor.
		@param parent The parent canvas.
	*/
	public PercentGaugePanel(Canvas2 parent) {
		super(parent);
		// The parent's applet must be a PercentGaugeApplet, or this cast throws
		// ClassCastException.
		applet = (PercentGaugeApplet) parent.getApplet();
	}
}
