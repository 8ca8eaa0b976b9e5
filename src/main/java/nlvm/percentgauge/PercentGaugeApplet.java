package nlvm.percentgauge;

import java.math.BigDecimal;

import matti.anim.Animation;
import matti.anim.AnimationListener;
import matti.geom.Point2;
import matti.gui.CardinalOrder;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Label2;
import matti.gui.MApplet;
import matti.gui.event.StateEvent;
import matti.gui.event.StateListener;
import matti.text.KeyEvent;
import matti.text.KeyListener;
import matti.input.NumberField;

/**
 * Percent gauge applet: computes the whole, the part or the percent from the
 * other two values and animates a bar and a pie meter to show the result.
 */
public class PercentGaugeApplet extends MApplet implements KeyListener,
                                                         AnimationListener,
                                                         StateListener {

  // Field states
  private static final int FIELD_UNCHANGED = 0;
  private static final int FIELD_CHANGED = 1;
  private static final int FIELD_INVALID = 2;
  private static final int FIELD_BLANK = 3;

  // Compute modes
  public static final int MODE_NONE = 4;
  public static final int MODE_COMPUTE_WHOLE = 5;
  public static final int MODE_COMPUTE_PART = 6;
  public static final int MODE_COMPUTE_PERCENT = 7;

  // Error messages
  private static final String MSG_WHOLE_TOO_SMALL = "The whole must be a number greater than the part.";
  private static final String MSG_PART_RANGE = "The part must be a postive number less than the whole.";
  private static final String MSG_PERCENT_RANGE = "The percent must be a positive number no larger than 100.";
  private static final String MSG_NEED_TWO_VALUES = "To compute, there must be positive numbers in at least two of the boxes.";
  private static final String MSG_PERCENT_POSITIVE = "The percent must be a positive number greater than 0.";

  private Canvas2 panel = null;

  private ComputeModeListener listener = null;

  private NumberField wholeField = null;
  private NumberField partField = null;
  private NumberField percentField = null;

  private Label2 wholeLabel = null;
  private Label2 partLabel = null;
  private Label2 percentLabel = null;
  private Label2 messageLabel = null;

  private BarMeter barMeter = null;
  private PieMeter pieMeter = null;

  protected int width = 600;
  protected int height = 450;
  protected int margin = 10;
  protected int gap = 3;
  protected int rowGap = 3;
  protected int boxPadding = 4;

  protected int fieldHeight = 25;
  protected int fieldWidth = 50;
  protected int labelWidth = 45;
  protected int labelHeight = 25;

  private double gaugeValue = 0; // [vertical] value of bar gauge
  private double gaugeMax = 1000; // [vertical] maximum of bar gauge
  private double gaugeMin = 0; // [vertical] minimum of bar gauge

  /**
   * -1 marks a preset or value as absent. The field setters show a blank for any negative value.
   */
  private double presetWhole = -1;
  private double presetPart = -1;
  private double presetPercent = -1;
  private double wholeValue = -1;
  private double partValue = -1;
  private double percentValue = -1;

  private Animation animator = null;
  private int minRowY = 0; // lowest y the part row may take

  // Checks which compute mode the user is in the middle of.
  private int computeHint = MODE_NONE;
  // Used to set layout of controls when computing new values.
  private int computeMode = MODE_NONE;
  // Notes whether we are showing a result.
  private boolean showingResult = false;
  // Notes whether or not the gauge is animating.
  private boolean animating = false;

  // number of decimal places used when rounding values
  protected int scale = 1;


  /**
   * Builds the layout from the bottom up: the message row comes first so that the pie can fill the
   * space above it. The part and percent rows start at the bar's zero level, lY.
   */
  protected void initialize() {
    int contentWidth = width - (margin * 2);
    int pX, pY, pWidth, pHeight;
		int lY;

		/*
		 * Establish the message area.
		 */
    lY = height - (margin + labelHeight);
		lY += 5;  // adjusting for whitespace
    int messageY = lY;
    pX = margin;
    pY = lY;
    pWidth = contentWidth;
    pHeight = labelHeight;
    panel = new Canvas2(this);
    panel.setBounds(0,0,width,height);
    messageLabel = new Label2(panel);
    messageLabel.setTextColor(Color2.ALERT);
    messageLabel.setFont(new Font2("SansSerif",1,13));
    messageLabel.setBounds(pX,pY,pWidth,pHeight);
    messageLabel.centerText();

		/*
		 * Set up the percent gauge panel on the right side.
		 */
    pX = width - (((width + (margin * 2)) / 2) + margin);
    pY = margin;
    pWidth = (width + (margin * 2)) / 2;
    // 450 - 30 - 25 = 395, which leaves room for the message row below.
    pHeight = ((height - (margin * 3) - labelHeight));

    // The panel also serves as the compute-mode listener, so the cast needs PercentGaugePanel to
    // be a Canvas2.
    listener = new PercentGaugePanel(panel);
    ((Canvas2) listener).setBounds(pX,pY,pWidth,pHeight);

		/*
		 * Add the bar meter.
		 */
    pWidth = 78;
    pHeight = 224;
    // Centered in the left quarter and shifted 10 right: 580 / 4 - 39 + 10 = 116. pY is 10 + 12 =
    // 22.
    pX = ((width - (margin * 2)) / 4) - (pWidth / 2) + 10;
    pY = margin + (fieldHeight / 2);

    // The 0.0 term is the starting fill fraction, so the rows start level with an empty bar: 22 +
    // 224 - 13 = 233. This is the same formula positionLabels uses.
    lY = pY + pHeight - (int) Math.round(((pHeight * 0.0) + (fieldHeight / 2.0)));

    int barX = pX;
    int barWidth = pWidth;

    barMeter = new BarMeter(panel);
    barMeter.setBounds(pX,pY,pWidth,pHeight);
    barMeter.setMinValue(gaugeMin);
    barMeter.setMaxValue(gaugeMax);
    barMeter.setValue(gaugeValue);
    barMeter.setCardinalOrder(CardinalOrder.VERTICAL);

		/*
		 * Add the pie meter between the part row and the message area.
		 */
    pHeight = messageY - (lY + fieldHeight + gap);
    pWidth = pHeight;

    // center the pie under the bar meter
    pX = barX + (barWidth - pWidth) / 2;

    pY = lY + fieldHeight;

    pieMeter = new PieMeter(panel);
    pieMeter.setBounds(pX,pY,pWidth,pHeight);
    pieMeter.setMinValue(gaugeMin);
    pieMeter.setMaxValue(gaugeMax);
    pieMeter.setValue(gaugeValue);
    pieMeter.setFGFill(Color2.HIGHLIGHT);
    pieMeter.setCardinalOrder(CardinalOrder.VERTICAL);

    /*
     * The text fields are laid out beside the bar meter.
     */

		/*
		 * Whole row
		 */
    int wholeX = barX - (fieldWidth + gap);
    int wholeY = margin;

		/*
		 * Part row
		 */
    int partX = barX - (fieldWidth + gap);
    int partY = lY;

		/*
		 * Percent row
		 */
    int percentX = barX + barWidth + gap;
    int percentY = lY;
    int percentWidth = fieldWidth + 4;
    int percentTextPadding = 4;
    int percentLabelX = percentX + percentWidth + gap;
    int percentLabelY = lY;
    int percentLabelWidth = 15;

    // Labels for whole and part
    int wholeLabelX = margin;
    int wholeLabelY = margin;
    int partLabelX = margin;
    int partLabelY = lY;

    // Text for whole, part, and percent labels
    String wholeText = "Whole";
    String partText = "Part";
    String percentText = "%";

    // Position and text of a 100% mark, not placed
    int hundredLabelX = barX + barWidth + gap;
    int hundredLabelY = margin;
    String hundredText = "100%";


		/*
		 * Set up the whole text field.
		 */
    wholeField = new NumberField(panel);
    wholeField.setBounds(wholeX,wholeY,fieldWidth,fieldHeight);
    wholeField.setTextPadding(percentTextPadding);
    wholeField.addKeyListener(this);
    wholeField.addListener(this);
    wholeField.setEditable(true);
    wholeField.setMultiline(false);
    wholeField.setMaxLength(4);

    // get minimum y value boundary
    minRowY = (wholeY + fieldHeight) + rowGap;

    // establish the whole label
    wholeLabel = new Label2(panel, wholeText);
    wholeLabel.setBounds(wholeLabelX,wholeLabelY,labelWidth,labelHeight);
    wholeLabel.leftAlignText();

		/*
		 * Set up the part text field.
		 */
    partField = new NumberField(panel);
    partField.setBounds(partX,partY,fieldWidth,fieldHeight);
    partField.setTextPadding(percentTextPadding);
    partField.addKeyListener(this);
    partField.addListener(this);
    partField.setEditable(true);
    partField.setMultiline(false);
    partField.setMaxLength(4);

    // establish part label
    partLabel = new Label2(panel, partText);
    partLabel.setBounds(partLabelX,partLabelY,labelWidth,labelHeight);
    partLabel.leftAlignText();

		/*
		 * Set up the percent text field and label.
		 */
    percentField = new NumberField(panel);
    percentField.setBounds(percentX,percentY,percentWidth,fieldHeight);
    percentField.setTextPadding(percentTextPadding);
    percentField.addKeyListener(this);
    percentField.addListener(this);
    percentField.setEditable(true);
    percentField.setMultiline(false);
    // Three characters are enough for 100, the largest valid percent.
    percentField.setMaxLength(3);

    // establish percent label
    percentLabel = new Label2(panel, percentText);
    percentLabel.setBounds(percentLabelX,percentLabelY,percentLabelWidth,labelHeight);
  }

  public void onKeyTyped(KeyEvent evt, char ch) {
  }

  /**
   * Computes the result and notifies the listener of the new compute mode.
   */
  public void commitCompute() {
		// computeResult resets computeMode to MODE_NONE before validating, so the listener
		// receives MODE_NONE when it stops early with a message.
		computeResult();

		// show the results
		if (computeMode != MODE_NONE) showingResult = true;

		// update compute mode in listener
		listener.onComputeModeChanged(computeMode);
  }

  // KEY LISTENER
  public void onFieldAction(KeyEvent evt) {
    commitCompute();
  }


	/**
	 * Resets the shown result when a text field changes while no compute hint
	 * is set and the gauge is not animating.
	 */
	public void onStateChanged(StateEvent evt) {

		if (evt.getSource() instanceof KeyEvent) {
			if (computeHint == MODE_NONE
					&& !animating
					&& showingResult && hasFocus()) {
				resetCompute();
			}
		}
	}


  public void onOtherEvent(StateEvent evt) {
		// Not supported by this applet
  }

  /**
   * Getter for compute mode
   */
  public int getComputeMode() {
    return computeMode;
  }

  /**
   * Value of the part
   */
	public double getPartValue() {
		// States 2 and 3 (invalid or blank) yield -1, the same absent marker used for presets.
		// getPercentValue and getWholeValue follow the same rule.
		if (fieldState(partField) > 1) return -1;
		return roundValue(((KeyEvent)partField).getNumber());
  }

	/**
	 * Value of the percent
	 */
	public double getPercentValue() {
		if (fieldState(percentField) > 1) return -1;
		return roundValue(((KeyEvent)percentField).getNumber());
	}

	/**
	 * @returns 0 if the field has not changed, 1 if the field changed, 2 if
	 * the new value is invalid and 3 if the field is blank.
	 */
	private final int fieldState(KeyEvent field) {
		// Returns the raw values 0 to 3, matching FIELD_UNCHANGED to FIELD_BLANK. Callers test
		// them as literals, for example "> 1" for invalid or blank, so the numbering must not
		// change.
		int result = 0;
		double nValue = -1; // the new value

		if (!(field.hasText()))
			result = 3;
		else {
			// A null number means the text does not parse.
			Double number = field.getNumber();
			if (number == null)
				// invalid text
				result = 2;
			else {
				// The comparison is made after rounding, and the stored values are rounded too.
				// Text that matches the last value to one decimal therefore counts as unchanged. A
				// whole of zero or less is invalid because computing the percent divides by it.
				nValue = roundValue(number);
						
				// Do various checks depending on the field
				if (field == percentField) {
					// check percent field
					if ((nValue < 0) || (nValue > 100))
						result = 2;
					else {
						// Both 0 and 100 pass here. computeResult rejects 0 only when it has to
						// divide by it.
						if (nValue != percentValue)
							result = 1;
					}
				} else if (field == wholeField) {
					// check whole field
					if (nValue <= 0)
						result = 2;
					else {
						if (nValue != wholeValue)
							result = 1;
					}
				} else if (field == partField) {
					// check part field
					if (nValue < 0)
						result = 2;
					else if (nValue != partValue)
						result = 1;
				}
			}
		}
		return result;
	}

  /**
   * Value of the whole.
   */
	public double getWholeValue() {
		if (fieldState(wholeField) > 1) return -1;
		return roundValue(((KeyEvent)wholeField).getNumber());
  }

  public void onTextChanged(String mg) {
  }

  private final void positionLabels() {
		int lY;
		int boundLY;

	  // position percent row
	  lY = (barMeter.getPosition()).y +
		  barMeter.getHeight();
		// Centers the percent row on the fill line. With top 22, height 224 and value 50 of 100: y
		// = 246 - round(112 + 12.5) = 121.
		lY -= (int) Math.round((barMeter.getHeight()*barMeter.getValue())/barMeter.getMaxValue() + (fieldHeight/2.0) );

	  percentField.setPosition(new Point2(percentField.getPosition().x, lY));
	  percentLabel.setPosition(new Point2(percentLabel.getPosition().x, lY));

	  // position part row
	  // do not let lY fall beneath minimum boundary
		// compute boundary minimum:
	  boundLY =  minRowY;
	  // Only the part row is clamped. The percent row on the right may rise level with the whole
	  // row.
	  if (lY < boundLY) lY = boundLY;

		// updates
		partField.setPosition(new Point2(partField.getPosition().x, lY));
	  partLabel.setPosition(new Point2(partLabel.getPosition().x, lY));
  }

  /**
   * Perform the computation.  Also shows the animation of the results.
   */
  protected void computeResult() {
		double newWhole = 0;
		double newPart = 0;
		double newPercent = 0;

		// compute mode must be reset, otherwise a corrected value might be
		// computed with the mode of the previous attempt
		computeMode = MODE_NONE;

		int newComputeMode = detectComputeMode();

		// the compute mode will not change if we need more information
		if (newComputeMode == MODE_NONE) {
			return;
		}
		// Compute the new value
		newWhole = getWholeValue();
		newPart = getPartValue();
		// A percent of 25 gives frac 0.25.
		double frac = getPercentValue()/100;
		switch (newComputeMode) {
		case MODE_COMPUTE_WHOLE:
			// Part 30 at 25% gives a whole of 120. A part of 0 would give a whole of 0 and a percent
			// of 0 would divide by zero, so each is reported instead.
			if (newPart <= 0) { showMessage(MSG_PART_RANGE); return; }
			if (frac > 0) newWhole = (newPart/frac); else {
				showMessage(MSG_PERCENT_POSITIVE);
				return;
			}
			break;
		case MODE_COMPUTE_PART:
			// A whole of 80 at 25% gives a part of 20.
			newPart = (newWhole*frac);
			break;
		case MODE_COMPUTE_PERCENT:
			// A part above the whole would give more than 100%. The message blames the whole if it
			// was the field just changed; otherwise it blames the part.
			if (newPart > newWhole) {
				if (fieldState(wholeField) == 1) // wholeField changed -> too small
					showMessage(MSG_WHOLE_TOO_SMALL);
				else showMessage(MSG_PART_RANGE); // part is wrong
				return;
			}
			// Part 30 of whole 120 gives 0.25. The whole is above zero, because fieldState rejects
			// anything else.
			frac = (newPart/newWhole);
			break;
		}
		// The mode is set only after validation succeeds, so every early return leaves MODE_NONE.
		computeMode = newComputeMode;
		setWholeField(newWhole);
		setPartField(newPart);
		setPercentField(frac*100);

		// Animate the gauge
		gaugeMax = newWhole;
		gaugeValue = newPart;

		// Stops any running animation so that two animations never step the meters at once.
		if (animator != null) animator.stop();
		animator = startAnimation(this, 2);
  }

	/**
	 * Restore the values just as if the compute had never been used.
	 */
	public void resetCompute() {
		// Presets of -1 leave their fields blank.
		setValues(presetWhole, presetPart, presetPercent);

		showMessage("");
		showingResult = false;

		computeMode = MODE_NONE;

		restorePresets();

		// updates
		positionLabels();

		// update compute mode in listener
		listener.onComputeModeChanged(computeMode);
  }

  /**
   * Restores preset values to gauge and repaints both meters.
   */
  private final void restorePresets() {
		// Without a positive preset whole, the meters fall back to a 0 to 100 range with no fill.
		barMeter.setMaxValue(presetWhole > 0 ? presetWhole : 100);
		barMeter.setValue(presetPart > 0 ? presetPart : 0);

		pieMeter.setMaxValue(presetWhole > 0 ? presetWhole : 100);
		pieMeter.setValue(presetPart > 0 ? presetPart : 0);

		// gaugeMax is kept equal to the meters' maximum so that animateStep does not treat the
		// reset as a range change.
		gaugeMax = presetWhole > 0 ? presetWhole : 100;
		gaugeValue = presetPart > 0 ? presetPart : 0;

		// repaint
		barMeter.redraw();
		pieMeter.redraw();
  }

  /**
   * Setter for presets. Hint indicates what the user meant to compute
   * if values were not specified.
   */
  public void setPresets(double whole, double part, double percent, int hint) {
		presetWhole = whole;
		presetPart = part;
		presetPercent = percent;
		// Only the three compute modes are kept; any other hint clears it.
		if ((hint == MODE_COMPUTE_WHOLE)
		|| (hint == MODE_COMPUTE_PART)
		|| (hint == MODE_COMPUTE_PERCENT))
			computeHint=hint;
		else computeHint = MODE_NONE;
  }

  /**
   * Sets the hint as to which value to compute if no field
   * is left blank
   */
  public void setComputeHint(int hint) {
    // Unlike setPresets, this stores the hint unchecked. If the value is not one of the four
    // modes, detectComputeMode returns MODE_NONE whenever no field is blank.
    computeHint = hint;
  }

  // SETTERS

  /**
   * Setter for value of part textfield
   */
  public void setPartField(double value) {
		// The rounded value is stored so that fieldState can tell unchanged text from an edit.
		// Negative values, including the -1 marker, blank the field.
		partValue = roundValue(value);
		partField.setText(partValue >= 0 ? formatNumber(partValue) : "");
  }

	/**
	 * Setter for value of percent textfield
	 */
	public void setPercentField(double value) {
		percentValue = roundValue(value);
		percentField.setText(percentValue >= 0 ? formatNumber(percentValue) : "");
	}

	/**
	 * Setter for value in the message label
	 */
	public void showMessage(String msg) {
		messageLabel.setText(msg);
  }

  /**
   * Setter for values in all three text fields.
   */
  public void setValues(double whole, double part, double percent) {
		setWholeField(whole);
	  setPartField(part);
	  setPercentField(percent);
  }

  /**
   * Setter for whole textfield
   */
  public void setWholeField(double value) {
		wholeValue = roundValue(value);
		wholeField.setText(wholeValue >= 0 ? formatNumber(wholeValue) : "");
  }

  // ANIMATION LISTENER

	/**
	 * Animate the bar meter
	 */
  public void onAnimationTick(Animation anim) {
		animateStep();
  }

  /**
   * Return true if currently animating
   */
  public boolean isAnimating() {
    return animating;
  }

  /**
   * Performs a step in the animation process.
   */
  private final void animateStep() {

		// If animating for the first time (gaugeMax was assigned to a new value),
		// we must reset gauge maximums
		if (barMeter.getMaxValue() != gaugeMax) {
			double oldmax = barMeter.getMaxValue();
			double oldval = barMeter.getValue();

			barMeter.setMaxValue(gaugeMax);
			pieMeter.setMaxValue(gaugeMax);

			// Must adjust pieMeter and barMeter because their range has changed
			double newval = gaugeMax*(oldval/oldmax);
			barMeter.setValue(newval);
			pieMeter.setValue(newval);
		}
	
		// Exact equality is reliable because each step clamps to gaugeValue instead of
		// overshooting it.
		if (barMeter.getValue() == gaugeValue) {
			// animation is done
			animating = false;

			// repaint and stop the animation
			panel.redraw();
			animator.stop();
			return;
		}

		animating = true;
		boolean increase = false;
		if (barMeter.getValue() < gaugeValue)
			increase = true;

		double oldval = barMeter.getValue();
		double newval;

		// find a nice step value
		int range = (int) Math.round(barMeter.getMaxValue()*0.005);
		range = range > 1 ? range : 1;

		if (increase) {
			// set new value
			newval = oldval + range;

			// past new value so correct it and prepare for animation stop
			if (newval >= gaugeValue)
				// stop animation here
				newval = gaugeValue;
		} else {
			// set new value
			newval = oldval - range;

			// past new value so correct it and prepare for animation stop
			if (newval <= gaugeValue)
				// stop animation here
				newval = gaugeValue;
		}

		barMeter.setValue(newval);
		pieMeter.setValue(newval);
		barMeter.redraw();
		pieMeter.redraw();
		// Each tick moves the part and percent rows with the fill line.
		positionLabels();
  }

  /**
   * Function for rounding a new value based on the gauges scale.
   */
  private final double roundValue(double d) {
    // With scale 1: 12.34 becomes round(123.4) = 123, which gives 12.3. 12.35 becomes 124, which
    // gives 12.4.
    Double result = BigDecimal.valueOf(Math.round(d*10*scale),scale).doubleValue();

    return result.doubleValue();
  }

	
  /**
	 * Compute mode is inferred from the states of the three fields and
	 * from the compute hint.
	 */
	protected int detectComputeMode() {
		int wstate = fieldState(wholeField);
		int pstate = fieldState(partField);
		int tstate = fieldState(percentField);
		int newCompute = MODE_NONE;
		// Clears any earlier message before validating again.
		showMessage("");

		// States are never negative, so a sum of 0 means nothing changed. This returns without a
		// message.
		if (wstate+pstate+tstate == 0) {
			return MODE_NONE;
		}

		// Return if any field holds an invalid value
		if (wstate == 2) { showMessage(MSG_WHOLE_TOO_SMALL); return MODE_NONE; }
		if (pstate == 2) { showMessage(MSG_PART_RANGE); return MODE_NONE; }
		if (tstate == 2) { showMessage(MSG_PERCENT_RANGE); return MODE_NONE; }

		// Cannot compute with only one value
		if (wstate+pstate == 6 || wstate+tstate == 6 || pstate+tstate == 6) {
			showMessage(MSG_NEED_TWO_VALUES);
			return MODE_NONE;
		}

		// Now try to infer the value to find based on a lone blank entry
		if (wstate == 3) { // whole is blank
			return MODE_COMPUTE_WHOLE;
		}
						
		if (pstate == 3) { // part is blank
			return MODE_COMPUTE_PART;
		}

		if (tstate == 3) { // percent is blank
			return MODE_COMPUTE_PERCENT;
		}

		/*
		 * If no value was left blank, the compute hint and the changed fields
		 * decide what to compute.
		 */
		switch (this.computeHint) {
		// An edited percent is kept and the part is computed from it; otherwise the percent is
		// recomputed.
		case MODE_NONE:
			// Either compute part or percent then
			boolean evented = ((KeyEvent)percentField).wasEdited();
			if (evented) newCompute = MODE_COMPUTE_PART;
			else newCompute = MODE_COMPUTE_PERCENT;
			break;
		case MODE_COMPUTE_WHOLE:
			// if percent and part are modified and whole is not then...
			// compute the whole
			// Else if only the percent is modified, compute the part
			// Otherwise compute the percent
			if (tstate == 1 && pstate == 1 && wstate == 0)
				newCompute = MODE_COMPUTE_WHOLE;
			else if ((pstate == 0) && (tstate == 1))
				newCompute = MODE_COMPUTE_PART;
			else newCompute = MODE_COMPUTE_PERCENT;
			break;
								
		case MODE_COMPUTE_PART:
			// if percent and whole are modified and part is not then...
			// compute the part
			// Else if only the percent is modified, compute the whole
			// Otherwise compute the percent
			if (tstate == 1 && pstate == 0 && wstate == 1)
				newCompute = MODE_COMPUTE_PART;
			else if ((wstate == 0) && (tstate == 1))
				newCompute = MODE_COMPUTE_WHOLE;
			else newCompute = MODE_COMPUTE_PERCENT;
			break;

		case MODE_COMPUTE_PERCENT:
			// if whole and part are modified and percent is not then...
			// compute the percent
			// If part is modified and the whole is not, compute the whole
			// Otherwise compute the part
			if (tstate == 0 && pstate == 1 && wstate == 1)
				newCompute = MODE_COMPUTE_PERCENT;
			else if ((wstate == 0) && (pstate == 1))
				newCompute = MODE_COMPUTE_WHOLE;
			else
				newCompute = MODE_COMPUTE_PART;
			break;
		} // switch
		return newCompute;
  }

	/**
	 * The applet constructor.  Sets the applet size.
	 */
	public PercentGaugeApplet() {
		this.setSize(width, height);
	}
}
