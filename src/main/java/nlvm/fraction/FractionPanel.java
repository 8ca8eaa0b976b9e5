/*
 * Runs a three-stage lesson that turns a chosen fraction into a decimal, a percent and hundredths.
 * In stage 0 the user sets the denominator with the spinner and toggles parts in a PartsView,
 * which calls updateValues to rebuild the fraction, decimal, percent and hundredths strings. The
 * Divide and Show Hundredths buttons call setStage, which shows or hides widgets and schedules a
 * Ticker that calls onTick. Once every ticksPerStep ticks, onTick advances subStage through
 * stepFractionReveal or stepDecimalReveal, each of which repaints and, at its end, stops the
 * ticker. draw reads stage and subStage to choose which equation rows to paint below the parts
 * view.
 */
package nlvm.fraction;

import matti.geom.Point2;
import matti.geom.Rect;
import matti.gui.Border2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Label2;
import matti.gui.MApplet;
import matti.gui.Panel2;
import matti.gui.control.Button;
import matti.gui.control.ButtonListener;
import matti.gui.control.Clickable;
import matti.gui.control.MouseEvent;
import matti.gui.control.ValueListener;
import matti.text.TextBox;
import matti.timer.Ticker;
import matti.timer.TimerListener;
import brilara.gui.FractionField;

public class FractionPanel extends Panel2 implements ButtonListener, ValueListener, TimerListener {
	PartsView partsView;
	HundredthsView hundredthsView;
	MouseEvent denominatorSpinner;
	TextBox messageLabel;
	Button newFractionButton;
	Button divideButton;
	Button showHundredthsButton;
	FractionField fractionField;
	/**
	 * Rebuilt together by updateValues whenever the selection or stage changes; the draw helpers
	 * only read them.
	 */
	String numeratorText, denominatorText, decimalText, percentText,
			hundredthsText;
	Label2 fractionLabel;
	Label2 decimalLabel;
	Label2 percentLabel;

	Font2 spinnerFont = new Font2("sans serif", 1, 20);
	Font2 buttonFont = new Font2("sans serif", 1, 16);
	Font2 equationFont = new Font2("sans serif", 1, 32);
	Font2 labelFont = new Font2("sans serif", 1, 14);

	String chooseInstruction = "Choose your fraction: set the denominator with the up and "
			+ "down arrows, then click on the number of parts for the numerator. Press the "
			+ "\"Divide\" button to convert to a decimal.";
	String hundredthsInstruction = "Now click the \"Show Hundredths\" button to see "
			+ "your fraction divided into hundredths.";
	String retryInstruction = "Click \"New Fraction\" to try this again with a different fraction.";

	// stages:
	// 0: set the numerator and denominator
	// 1: show the fraction, decimal and percent equations
	// 2: show the hundredths stage

	int stage = 0;

	/**
	 * Holds the ticker returned by schedule while a stage 1 or 2 animation runs, so the button
	 * handler and step methods can stop and remove it; null when idle.
	 */
	Ticker animationTask = null;
	/**
	 * tickCount counts every tick, while subStage moves on only when tickCount is a multiple of
	 * ticksPerStep, so raising ticksPerStep slows the later steps.
	 */
	int tickCount = 0;
	int subStage = 0;
	int ticksPerStep = 1;

	public void buttonPressed(Clickable source) {
	}

	public void buttonReleased(Clickable source) {
		if (source == newFractionButton) {
			// Stops any running animation before resetting, so a half-finished reveal cannot keep
			// stepping after stage 0 has restored the widgets.
			if (animationTask != null) {
				animationTask.stop();
				getTimer().remove(animationTask);
				animationTask = null;
			}
			setStage(0);
		} else if (source == divideButton)
			setStage(1);
		else if (source == showHundredthsButton)
			setStage(2);
	}

	public void draw(Graphics2 g) {
		// The spinner value is drawn to the spinner's left and centred on it: x = spinner.x −
		// (text width + 3), baseline = spinner centre y + half the font height.
		if (denominatorSpinner.isVisible()) {
			g.setFont(spinnerFont);
			g.setColor(Color2.FOREGROUND);
			String s = "" + denominatorSpinner.getValue();
			int h = g.getFontHeight();
			int w = g.stringWidth(s) + 3;
			g.drawString(s, new Point2(denominatorSpinner.getBounds().x
					- w,
					(denominatorSpinner.getBounds().getCenter().y)
							+ h / 2));
		}
		int labelX = partsView.getBounds().x + 10;
		// Common baseline for the equation rows, 80 pixels below the bottom edge of the parts
		// view.
		int labelY = partsView.getBounds().y + partsView.getBounds().height + 80;

		switch (stage) {
		case 0:
			drawEquals(g);
			break;
		case 1:
			// In stage 1, subStages 0 and 1 draw no rows; 2 draws the fraction only; 3 adds the
			// decimal; 4 and 5 fall through to add the percent as well. The inner break leads on
			// to drawFractionRow.
			switch (subStage) {
			case 2:
				break;
			case 5:
			case 4:
				drawPercentRow(g, labelY);
			case 3:
				drawDecimalRow(g, labelY);
				break;
			default:
				return;
			}
			drawFractionRow(g, labelY);
			break;
		case 2:
			drawFractionRow(g, labelY);
			drawDecimalRow(g, labelY);
			drawPercentRow(g, labelY);
			drawEqualsBeforePercent(g);
			// The hundredths row appears only after stepDecimalReveal passes subStage 3, once the
			// grid animation has reached its last frame.
			if (subStage >= 3)
				drawHundredthsRow(g, labelY);
			break;
		}
	}

	/**
	 * Centres "=" horizontally in the gap between the parts view's right edge and the fraction
	 * field's left edge, and vertically at the field's middle plus half the ascent.
	 */
	private final void drawEquals(Graphics2 g) {
		g.setColor(Color2.FOREGROUND);
		g.setFont(equationFont);
		int x = partsView.getBounds().x + partsView.getBounds().width;
		g.drawText("=", x
				+ (fractionField.getBounds().x - x) / 2 - g.stringWidth("=") / 2,
				fractionField.getBounds().y + fractionField.getBounds().height / 2
						+ g.getAscent() / 2);
	}

	/**
	 * Centres the decimal text under decimalLabel, then centres "=" in the gap between
	 * decimalLabel and percentLabel.
	 */
	private final void drawDecimalRow(Graphics2 g, int baseY) {
		g.setFont(equationFont);
		g.setColor(Color2.FOREGROUND);
		g.getDescent();
		int dw = g.stringWidth(decimalText);
		int dx = decimalLabel.getBounds().getCenter().x - dw / 2;
		g.drawString(decimalText, new Point2(dx, baseY));
		int eqWidth = g.stringWidth("=");
		g.getAscent();
		int x = decimalLabel.getBounds().x + decimalLabel.getBounds().width;
		g.drawText("=",
				x + (percentLabel.getBounds().x
						- x) / 2 - eqWidth / 2, baseY);
	}

	/**
	 * Centres the stacked fraction on fractionLabel, raised by a quarter of its height, then
	 * centres "=" between fractionLabel and decimalLabel.
	 */
	private final void drawFractionRow(Graphics2 g, int baseY) {
		g.setFont(equationFont);
		g.setColor(Color2.FOREGROUND);
		int adv = g.fractionHeight(numeratorText, denominatorText);
		int cx = g.fractionWidth(numeratorText, denominatorText);
		int fx = fractionLabel.getBounds().getCenter().x - cx / 2;
		g.drawFraction(new Point2(fx, baseY - adv / 4), numeratorText,
				denominatorText);
		int eqWidth = g.stringWidth("=");
		g.getAscent();
		int x = fractionLabel.getBounds().x + fractionLabel.getBounds().width;
		g.drawText("=",
				x + (decimalLabel.getBounds().x
						- x) / 2 - eqWidth / 2, baseY);
	}

	private final void drawHundredthsRow(Graphics2 g, int baseY) {
		g.setFont(equationFont);
		g.setColor(Color2.FOREGROUND);
		g.getDescent();
		g.stringWidth(hundredthsText);
		// The row starts 20 pixels left of the Show Hundredths button, and " hundredths" follows
		// in the smaller spinner font right after the measured width of "= n".
		int x = showHundredthsButton.getBounds().x - 20;
		String s = "= " + hundredthsText;
		g.drawString(s, new Point2(x, baseY));
		int sw = g.stringWidth(s);
		g.setFont(spinnerFont);
		g.drawString(" hundredths", new Point2(x + sw, baseY));
		g.getAscent();
	}

	private final void drawPercentRow(Graphics2 g, int baseY) {
		g.setFont(equationFont);
		g.setColor(Color2.FOREGROUND);
		g.getDescent();
		int pw = g.stringWidth(percentText);
		int x = percentLabel.getBounds().getCenter().x - pw / 2;
		g.drawString(percentText, new Point2(x, baseY));
	}

	/**
	 * Sets no font or colour, so it relies on drawPercentRow, called just before it in draw,
	 * having set the equation font and foreground colour.
	 */
	private final void drawEqualsBeforePercent(Graphics2 g) {
		int x = partsView.getBounds().x + partsView.getBounds().width;
		g.drawText("=", x
				+ (hundredthsView.getBounds().x - x) / 2,
				partsView.getBounds().y + partsView.getBounds().height / 2
						+ g.getAscent() / 2);
	}

	public void updateValues() {
		int n = partsView.countSelected();
		int p = partsView.getParts();
		fractionField.setFraction("" + n, "" + p);
		numeratorText = "" + n;
		denominatorText = "" + p;
		double d = (double) n / (double) p;
		decimalText = "" + (int) (d * 10000) % 10000;
		// Builds the decimal from four digits, cut off rather than rounded. 1/20 gives 500, padded
		// to "0500" and trimmed to ".05". 1/8 gives ".125" and 2/3 gives ".6666". With 0 selected
		// the string stays "0", because padding needs d > 0 and the trim keeps the first digit. A
		// whole (n = p) keeps the four digits after its 1 and gives "1.0".
		while (d > 0 && decimalText.length() < 4)
			decimalText = "0" + decimalText;
		// chop off any trailing zeroes
		for (int i = decimalText.length() - 1; i > 0
				&& decimalText.charAt(i) == '0'; i--)
			decimalText = decimalText.substring(0, i);
		decimalText = (d >= 1 ? "1" : "") + "." + decimalText;
		// The percent is the raw double text cut to five characters, not rounded: 1/3 gives
		// 33.333333333333336, so "33.33%"; 1/2 gives "50.0%"; no selection gives "0.0%".
		d *= 100;
		percentText = d + "";
		if (percentText.length() > 5)
			percentText = percentText.substring(0, 5);
		percentText += "%";
		// hundredthsText uses the same cut as the percent, without the sign, so 1/3 shows "33.33".
		hundredthsText = d + "";
		if (hundredthsText.length() > 5)
			hundredthsText = hundredthsText.substring(0, 5);
	}

	private final void setStage(int n) {
		stage = n;
		switch (stage) {
		// Clearing the selection and then calling updateValues makes the field show 0 over the
		// current number of parts.
		case 0:
			partsView.clearSelection();
			partsView.setEnabled(true);
			hundredthsView.setVisible(false);
			denominatorSpinner.setVisible(true);
			messageLabel.setText(chooseInstruction);
			messageLabel.setVisible(true);
			divideButton.setVisible(true);
			showHundredthsButton.setVisible(false);
			fractionLabel.setVisible(false);
			fractionField.setVisible(true);
			decimalLabel.setVisible(false);
			percentLabel.setVisible(false);
			updateValues();
			break;
		case 1:
			// Locks the parts view and recomputes the strings from the final selection before the
			// reveal. The ticker then steps every 2 ticks while the selected parts slide into
			// place.
			partsView.setEnabled(false);
			denominatorSpinner.setVisible(false);
			messageLabel.setVisible(false);
			divideButton.setVisible(false);
			fractionLabel.setVisible(false);
			updateValues();
			subStage = 0;
			tickCount = 0;
			ticksPerStep = 2;
			animationTask = getTimer().schedule(this, 50);
			break;
		case 2:
			// reset puts the denominator back to 1 before setNumerator runs, so the derived values
			// computed between the two setter calls never divide by zero. setDenominator then
			// recomputes them with the real value.
			showHundredthsButton.setVisible(false);
			hundredthsView.reset();
			hundredthsView.setNumerator(partsView.countSelected());
			hundredthsView.setDenominator(partsView.getParts());
			hundredthsView.setVisible(true);
			messageLabel.setVisible(false);
			subStage = 0;
			tickCount = 0;
			ticksPerStep = 2;
			animationTask = getTimer().schedule(this, 50);
			break;
		default:
			System.out.println("unknown stage: " + stage);
		}
		repaint();
	}

	protected void setupComponent() {
		// Places every widget at fixed pixel positions, mostly measured from the panel's bottom
		// edge. The spinner allows 1 to 10 and starts at 2. The parts view takes its part count
		// from the spinner, which matches the field's initial "0" over "2".
		matti.geom.IntRectangle bounds = getBounds();
		messageLabel = new TextBox(this);
		messageLabel.setBounds(5, 5, bounds.width - 10, 80);
		messageLabel.setBorder(Border2.LINE);
		messageLabel.setEditable(false);
		messageLabel.setFont(new Font2("sans serif", 0, 16));
		messageLabel.setText(chooseInstruction);

		fractionField = new FractionField(this, "0", "2");
		fractionField.setBounds(340, 150, 40, 80);
		fractionField.setFont(equationFont);
		fractionField.setBackground(getBackground());
		fractionField.setBorder(Border2.LINE);

		fractionLabel = new Label2(this, "fraction");
		fractionLabel
				.setBounds(0, bounds.height - 130, 80, 26);
		fractionLabel.setFont(labelFont);
		fractionLabel.setBackground(getBackground());
		fractionLabel.setVisible(false);

		decimalLabel = new Label2(this, "decimal");
		decimalLabel.setBounds(100, bounds.height - 130, 80, 26);
		decimalLabel.setFont(labelFont);
		decimalLabel.setBackground(getBackground());
		decimalLabel.setVisible(false);

		percentLabel = new Label2(this, "percent");
		percentLabel.setBounds(220, bounds.height - 130, 80, 26);
		percentLabel.setFont(labelFont);
		percentLabel.setBackground(getBackground());
		percentLabel.setVisible(false);

		denominatorSpinner = new MouseEvent(this);
		denominatorSpinner.setBounds(100, bounds.height - 125, 20, 40);
		denominatorSpinner.setRange(1, 10);
		denominatorSpinner.setValue(2);
		denominatorSpinner.addValueListener(this);

		partsView = new PartsView(this);
		partsView.setBounds(10, 85, 180, 180);
		partsView.setParts(denominatorSpinner.getValue());

		hundredthsView = new HundredthsView(this);
		hundredthsView.setBounds(300, 85, 180, 180);
		hundredthsView.setVisible(false);

		newFractionButton = new Button(this, "New Fraction");
		newFractionButton.setBounds(bounds.width - 120, bounds.height
				- 30, 112, 26);
		newFractionButton.setFont(buttonFont);
		newFractionButton.addButtonListener(this);

		divideButton = new Button(this, "Divide");
		divideButton.setBounds(60, bounds.height - 80, 80, 26);
		divideButton.setFont(buttonFont);
		divideButton.addButtonListener(this);

		showHundredthsButton = new Button(this, "Show Hundredths");
		showHundredthsButton.setBounds(3 * bounds.width / 4 - 75, bounds.height
				- 130, 150, 26);
		showHundredthsButton.setFont(buttonFont);
		showHundredthsButton.addButtonListener(this);
		showHundredthsButton.setVisible(false);
	}

	public void valueChanged(MouseEvent spinner) {
		// setParts replaces the selection array, so changing the denominator always drops the
		// selection and shows 0 over the new value. The text strings are rebuilt only when the
		// stage changes or a part is clicked.
		if (spinner == denominatorSpinner) {
			partsView.setParts(denominatorSpinner.getValue());
			fractionField.setFraction("" + partsView.countSelected(), ""
					+ partsView.getParts());
			repaint();
		}
	}

	public void onTick(Ticker task) {
		// Example: with ticksPerStep at 2, steps run on ticks 0, 2, 4 and so on. If a step on tick
		// 6 raises it to 20, tickCount becomes 7, and the next step waits for tick 20.
		if (tickCount % ticksPerStep == 0) {
			switch (stage) {
			case 1:
				stepFractionReveal(task);
				break;
			case 2:
				stepDecimalReveal(task);
				break;
			}
		}
		tickCount++;
	}

	private final void stepFractionReveal(Ticker task) {
		// subStage 0 repeats selectNextPart until the selection is a block from the left. Then, 20
		// ticks apart, the field is swapped for its label and the decimal and percent labels
		// appear. The default case shows the hundredths button and stops the ticker without
		// advancing.
		switch (subStage) {
		case 0:
			// set the part view to show the initial fraction
			if (partsView.selectNextPart())
				subStage++;
			break;
		case 1:
			// swap the fraction field out for the fraction label
			fractionField.setVisible(false);
			fractionLabel.setVisible(true);
			ticksPerStep = 20;
			subStage++;
			break;
		case 2:
			// bring up the decimal label
			decimalLabel.setVisible(true);
			subStage++;
			break;
		case 3:
			percentLabel.setVisible(true);
			subStage++;
			break;
		default:
			showHundredthsButton.setVisible(true);
			messageLabel.setText(hundredthsInstruction);
			messageLabel.setVisible(true);
			getTimer().remove(animationTask);
			animationTask = null;
			task.stop();
			break;
		}
		repaint();
	}

	private final void stepDecimalReveal(Ticker task) {
		// Frame 1 starts the grid. Frames rise to 10 every 2 ticks, then to 14 every 20 ticks. One
		// idle step at 10 ticks raises subStage to 4, which lets draw add the hundredths row; the
		// next step shows the retry message and stops.
		switch (subStage) {
		case 0:
			hundredthsView.startAnimation();
			subStage++;
			break;
		case 1:
			if (!hundredthsView.advanceToTenths()) {
				ticksPerStep = 20;
				subStage++;
			}
			break;
		case 2:
			if (!hundredthsView.advanceToHundredths()) {
				ticksPerStep = 10;
				subStage++;
			}
			break;
		case 3:
			subStage++;
			break;
		default:
			messageLabel.setText(retryInstruction);
			messageLabel.setVisible(true);
			getTimer().remove(animationTask);
			animationTask = null;
			task.stop();
			break;
		}
		repaint();
	}

	public FractionPanel(MApplet app) {
		super(app);
	}
}
