/*
 * Runs a unit-conversion exercise with two modes: problem mode starts the work panel from a loaded
 * problem, and create mode lets the user first build a problem in the given panel. The given tab
 * panel and the work panel share one screen slot and are swapped with setShown. The target tab
 * panel supplies conversion factors, which reach the work panel through gotoStep. Unit numbers
 * index both unitCodes and unitLabels, so the constants, the code table and the labels must stay
 * in the same order. setCreateMode decides which panels and buttons are shown for each mode.
 */
package nlvm.convunit;

import java.text.DecimalFormatSymbols;

import matti.gui.BlankPanel;
import matti.gui.BorderStyle;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.gui.controls.RadioButton;
import matti.gui.controls.RadioGroup;
import matti.gui.controls.RadioListener;
import matti.text.TextDisplay;
import matti.util.ScratchPad;

/**
 * Listens to its own buttons, its radio buttons and the target tab control, and is the callback
 * object that the unit panels receive.
 */
public class ConvUnitApplet extends MApplet
		implements ButtonListener, RadioListener, CommandListener {
	/**
	 * Unit numbers; each equals the position of its code in unitCodes, e.g. unitFt = 4 and
	 * unitCodes[4] is "ft".
	 */
	static final int unitIn = 1;
	static final int unitIn2 = 2;
	static final int unitIn3 = 3;
	static final int unitFt = 4;
	static final int unitFt2 = 5;
	static final int unitFt3 = 6;
	static final int unitYd = 7;
	static final int unitYd2 = 8;
	static final int unitYd3 = 9;
	static final int unitMi = 10;
	static final int unitMi2 = 11;
	static final int unitAcre = 12;
	static final int unitMm = 13;
	static final int unitCm = 14;
	static final int unitCm2 = 15;
	static final int unitM = 16;
	static final int unitM2 = 17;
	static final int unitKm = 18;
	static final int unitKm2 = 19;
	static final int unitG = 20;
	static final int unitKg = 21;
	static final int unitOz = 22;
	static final int unitLb = 23;
	static final int unitCup = 24;
	static final int unitQt = 25;
	static final int unitCc = 26;
	static final int unitLiter = 27;
	static final int unitSec = 28;
	static final int unitMin = 29;
	static final int unitHr = 30;
	static final int unitDy = 31;
	static final int unitWk = 32;
	static final int unitYr = 33;

	TextDisplay messageBox;
	/**
	 * Shown at startup and again each time create mode is entered.
	 */
	String instructions = "Click on a units button and you'll get a unit you can drag into a dashed box. Then enter a number in the blank space and press 'Begin.' To fix an error press 'New' and start over.";
	Button undoButton;
	Button newProblemButton;
	Button newButton;
	RadioButton createOwnButton;
	RadioButton problemsButton;
	RadioGroup buttonGroup;
  ConvUnitGame workPanel;
  BlankPanel resultPanel;
	ConversionScreen problemPanel;
	TabControl givenPanel;
	TabControl targetPanel;

	/**
	 * Read from the createmode applet parameter in initialize and later changed by the radio
	 * buttons.
	 */
	boolean createMode = false;

	/**
	 * Position 0 is a placeholder so each unit constant can be used directly as an index;
	 * indexOfUnit searches this table case-insensitively.
	 */
	public final String[] unitCodes = { "",
			// 1 2 3 4 5 6 7 8
			"in", "in2", "in3", "ft", "ft2", "ft3", "yd", "yd2",
			// 9 10 11 12 13 14 15 16
			"yd3", "mi", "mi2", "acre", "mm", "cm", "cm2", "m",
			// 17 18 19 20 21 22 23 24
			"m2", "km", "km2", "g", "kg", "oz", "lb", "cup",
			// 25 26 27 28 29 30 31 32 33
			"qt", "cc", "liter", "sec", "min", "hr", "dy", "wk", "yr" };

	/**
	 * Translated labels, filled by buildUnitLabels at the same indices as unitCodes.
	 */
	public String[] unitLabels;

	/**
	 * Set by loadProblem; the unit fields hold unitCodes indices, or -1 when a code is not found.
	 */
	double givenValue;
	int givenUnit;
	int givenDenominator;
	int unusedIndex;
	int targetUnit;
	int targetDenominator;
	ScratchPad scratch = new ScratchPad();
	String unusedText;
	int unusedCount = 0;

	/**
	 * Called by the target unit panels with a factor of n1 of unit d1 over n2 of unit d2, e.g. 60,
	 * 28, 1, 29 for seconds per minute; once a step is added, undo becomes available.
	 */
	public void gotoStep(double n1, double d1, double n2, double d2)
	{
		workPanel.addConversion(n1, d1, n2, d2);
		undoButton.setButtonEnabled(true);
	}

	/**
	 * Passes the chosen piece index straight to the problem panel.
	 */
	public void selectEquation(int i)
	{
		problemPanel.addPiece(i);
	}

	public void buttonPressed(Clickable c) {
		// nothing
	}

	/**
	 * Dispatches on the button that fired; each branch returns, so only one runs per release.
	 */
	public void buttonReleased(Clickable c) {
		if(c == undoButton) {
			workPanel.undo();
			// Undo stays enabled until the work panel reports a step count of 1 again.
			if(workPanel.getStepCount() == 1)
				undoButton.setButtonEnabled(false);
			return;
		}
		if(c == newProblemButton) {
			resetDisplay();
			return;
		}
		// Returns create mode to its first stage: the given panel and the blank result area come
		// back, the work panel is cleared and hidden, and the problem panel accepts input again.
		if(c == newButton) {
			targetPanel.setShown(false);
			givenPanel.setShown(true);
			workPanel.reset();
			workPanel.setShown(false);
			resultPanel.setShown(true);
			givenPanel.redraw();
			resultPanel.redraw();
			problemPanel.reset();
			problemPanel.setAnswering(true);
			undoButton.setButtonEnabled(false);
			return;
		}
	}

	private final void resetDisplay()
	{
		restart();
	}

	/**
	 * Linear search ignoring case; returns the first matching index or -1, so "FT" gives 4 and an
	 * unknown code gives -1. A null code matches nothing and also gives -1.
	 */
	private final int indexOfUnit(String code) {
		int i;
		for (i = 0; i < unitCodes.length && !unitCodes[i].equalsIgnoreCase(code); i++);
		if(i >= unitCodes.length)
			i = -1;
		return i;
	}

	/**
	 * No range check, so i must lie between 0 and unitCodes.length - 1.
	 */
	public String unitLabel(int i) {
		return unitLabels[i];
	}

	/**
	 * Builds every panel and control in rectangles derived from the applet size, then applies the
	 * mode read from the createmode parameter.
	 */
	protected void initialize() {

		String mode = getParameter("createmode");
		// Only the exact string "true" turns create mode on; a missing parameter leaves it off.
		createMode = "true".equals(mode);
		messageBox = new TextDisplay(this);
		messageBox.setRect(5, 5, super.width - 10, 66);
		messageBox.setFont(new Font2("SansSerif", 1, 14));
		messageBox.setLineSpacing(1.0);
		messageBox.setBorderStyle(BorderStyle.NONE);
		messageBox.setWordWrap(true);

		messageBox.setText(instructions);

		problemPanel = new ConversionScreen(this);
		problemPanel.setRect(5, 75, super.width - 10, 70);
		givenPanel = new TabControl(this);
		givenPanel.setStyle(1);
		// The given panel sits directly under the problem panel (75 + 70 = 145), and its bottom
		// edge at 238 is where the result panel starts.
		givenPanel.setRect(5, 145, super.width - 10, 93);
		givenPanel.addTab(translate("Time"), 70, 26, new TimePanel(givenPanel, this));
		givenPanel.addTab(translate("Length"), 70, 25, new LengthPanel(givenPanel, this));
		givenPanel.addTab(translate("Weight"), 70, 25, new MassPanel(givenPanel, this));
		givenPanel.addTab(translate("Area"), 70, 25, new UnitPanel(givenPanel, this));
		givenPanel
				.addTab(translate("Volume"), 70, 25, new ConvUnitMenuPanel(givenPanel, this));
		givenPanel.selectTab(1);
		givenPanel.setShown(false);
		targetPanel = new TabControl(this);
		targetPanel.setStyle(1);
		targetPanel.setRect(5, super.height - 136, super.width - 10, 93);
		targetPanel.addTab(translate("Time"), 70, 25, new TimeEquationPanel(targetPanel, this));
		targetPanel.addTab(translate("Length"), 70, 25, new ConversionButtons(targetPanel, this));
		targetPanel.addTab(translate("Weight"), 70, 25, new EquationPanel(targetPanel, this));
		targetPanel.addTab(translate("Area"), 70, 25, new AreaMenuPanel(targetPanel, this));
		targetPanel.addTab(translate("Volume"), 70, 25, new VolumePanel(targetPanel, this));
		targetPanel.selectTab(1);
		// Tab changes on the target panel reach handle, which recomputes the work panel.
		targetPanel.addListener(this);
		targetPanel.setShown(false);
		workPanel = new ConvUnitGame(this);
    // The work panel has the same top edge as the given panel; each mode switch shows one and
    // hides the other.
    workPanel.setRect(5, 145, getWidth() - 10, getHeight() - 282);
    workPanel.setShown(false);
    resultPanel = new BlankPanel(this);
    resultPanel.setRect(5, 238, getWidth() - 10, getHeight() - 282);
    resultPanel.setShown(false);
    resultPanel.setBackColor(Color2.BACKGROUND);
		Font2 f = new Font2("SansSerif", 1, 12);
		// Buttons sit 35 pixels above the bottom edge; newProblemButton and newButton share one
		// rectangle, and setCreateMode shows only one of them.
		int buttonY = getHeight() - 35;
		int maxWidth = 112, maxHeight = 25;
		undoButton = new Button(this, "Undo");
		undoButton.setRect(10, buttonY, maxWidth, maxHeight);
		undoButton.setFont(f);
		undoButton.setBackColor(getBackgroundColor());
		undoButton.setImages("BlankBtn_112_N.gif", "BlankBtn_112_D.gif");
		undoButton.setDimImage("BlankBtn_112_Dim.gif");
		undoButton.addButtonListener(this);
		newProblemButton = new Button(this, "New Problem");
		newProblemButton.setShown(false);
		newProblemButton.setRect(130, buttonY, maxWidth, maxHeight);
		newProblemButton.setFont(f);
		newProblemButton.setBackColor(getBackgroundColor());
		newProblemButton.setImages("BlankBtn_112_N.gif", "BlankBtn_112_D.gif");
		newProblemButton.setDimImage("BlankBtn_112_Dim.gif");
		newProblemButton.addButtonListener(this);
		buttonGroup = new RadioGroup();
		createOwnButton = new RadioButton(this, "Create your own");
		createOwnButton.setFont(f);
		// Create your own sits 20 pixels below Problems at the lower right.
		createOwnButton.setRect(getWidth() - 200, getHeight() - 22, 160, 20);
		createOwnButton.setBackColor(getBackgroundColor());
		createOwnButton.addRadioListener(this);
		buttonGroup.add(createOwnButton);
		problemsButton = new RadioButton(this, "Problems");
		problemsButton.setFont(f);
		problemsButton.setRect(getWidth() - 200, getHeight() - 42, 140, 20);
		problemsButton.setBackColor(getBackgroundColor());
		problemsButton.addRadioListener(this);
		buttonGroup.add(problemsButton);
		newButton = new Button(this, "New");
		newButton.setShown(false);
		newButton.setRect(130, buttonY, maxWidth, maxHeight);
		newButton.setFont(f);
		newButton.setBackColor(getBackgroundColor());
		newButton.setImages("BlankBtn_112_N.gif", "BlankBtn_112_D.gif");
		newButton.setDimImage("BlankBtn_112_Dim.gif");
		newButton.addButtonListener(this);
		buildUnitLabels();
		// Does nothing while the applet is not ready; postInitialize calls it again.
		setCreateMode(createMode);
	}

	private final void buildUnitLabels()
	{
		// Each code goes through translate, including the placeholder at index 0.
		int n = unitCodes.length;
		unitLabels = new String[n];
		for (int i = 0; i < n; i++)
			unitLabels[i] = translate(unitCodes[i]);
	}

	/**
	 * Formats a value with at most three decimals, truncated rather than rounded. Values below 100
	 * with a fractional part of at least 0.001 are cut to three decimals and lose trailing zeros,
	 * so 3.14159 gives "3.141". Zero gives an empty string, and values below 0.001 use a mantissa
	 * and a negative exponent. Everything else drops its fraction, so 150.7 gives "150.0".
	 */
	public String formatNumber(double num) {

		double min = .001;
		String numStr;

		double max = 1000.0;
		double maxCeil = 100.0;
		// (int) truncates toward zero, so for positive num this difference is the fractional part.
		if ((num < maxCeil) && (num - (int) num >= min)) {
			int t1 = (int) (num * max);
			double div = max;
			numStr = "" + ((int) (num * max)) / div;
			if (numStr.indexOf(".") > 0) {
				String n = numStr.substring(numStr.length() - 1);
				while (numStr.substring(numStr.length() - 1).equals("0")) {
					numStr = numStr.substring(0, numStr.length() - 1);
				}
			}
		} else if (num == 0.0) {
			numStr = "";
		} else if (num < min) {
			double n2 = num;
			int exp = 0;
			// Scales the value up to at least 1 while counting the shifts; for 0.0005 the loop
			// runs four times, giving exponent 4 and a mantissa near 5. A negative value skips the
			// loop and keeps exponent 0.
			while (n2 > 0.0 && n2 < 1.0) {
				n2 *= 10.0;
				exp++;
			}
			double div = max;

			numStr = "" + (((int) (n2 * max)) / div) + "E-" + exp;
		} else {
			numStr = "" + (double) ((int) num);
		}

		// Only the decimal point is swapped for the locale separator; the "E-" exponent marker is
		// untouched.
		numStr = numStr.replace('.', decimalSeparator);
		return numStr;
	}

	/**
	 * Starts as '.' and takes the locale's separator in postInitialize, so numbers formatted
	 * before that use a dot.
	 */
	private char decimalSeparator = '.';

	protected void postInitialize() {
		DecimalFormatSymbols dfs = new DecimalFormatSymbols(locale);
		decimalSeparator = dfs.getDecimalSeparator();
		// Applies the mode again after setup, because setCreateMode returns early while isReady is
		// false.
		setCreateMode(createMode);
	}

	public void radioSelected(RadioButton c)
	{
		// Any radio button other than createOwnButton (here only problemsButton registers this
		// listener) selects problem mode.
		if(c == createOwnButton)
			setCreateMode(true);
		else
			setCreateMode(false);
	}

	public void clearProblem()
	{
	}

	public void setTargetLocked(boolean b)
	{
		// Locking disables the target tabs so the unit category cannot change.
		targetPanel.setTabsEnabled(!b);
	}

	/**
	 * Moves from entering a given quantity to working the conversion: the work panel starts from
	 * the given term, the target panel replaces the given panel, and undo is enabled.
	 */
	public void showConversion(double in, double lb,
			double out, double onz)
	{
		workPanel.setShown(true);
		workPanel.startWith(in, lb, out, onz);
		givenPanel.setShown(false);
		targetPanel.setShown(true);
		resultPanel.setShown(false);
		undoButton.setButtonEnabled(true);
		repaintAll();
	}

	public void setProblemStatement(String str)
	{
		messageBox.setText(str);
	}

	public void setCreateMode(boolean value)
	{
		// When not ready, this returns before createMode is assigned, so the call from
		// postInitialize is the one that applies the mode.
		if(!isReady())
			return;
		createMode = value;
		// Create mode shows the given panel and New and hides the hint; problem mode shows the
		// work and target panels and New Problem, then restarts.
		if(createMode) {
			messageBox.setText(instructions);
			newButton.setShown(true);
			newProblemButton.setShown(false);
			createOwnButton.setSelected(true);
			targetPanel.setShown(false);
			givenPanel.setShown(true);
			workPanel.reset();
			workPanel.setHintVisible(false);
			workPanel.setShown(false);
			resultPanel.setShown(true);
		} else {
			messageBox.setEditable(false);
			newProblemButton.setShown(true);
			newButton.setShown(false);
			problemsButton.setSelected(true);
			givenPanel.setShown(false);
			targetPanel.setShown(true);
			resultPanel.setShown(false);
			workPanel.setShown(true);
			resetDisplay();
		}
		// The problem panel accepts answers only in create mode.
		problemPanel.setAnswering(createMode);
		repaintAll();
	}

	/**
	 * Parses the given value and looks up each unit code, with unknown codes becoming -1. The work
	 * panel restarts from givenValue of givenUnit over 1 of targetUnit and takes the two
	 * denominator units as its target, with the hint shown. Undo is disabled because no step has
	 * been added yet. Double.valueOf throws NumberFormatException for text that is not a number.
	 */
	public void loadProblem(String givenVal, String gu, String tu,
			String simpleGu, String simpleTu)
	{
		givenValue = Double.valueOf(givenVal).doubleValue();
		givenUnit = indexOfUnit(gu);
		targetUnit = indexOfUnit(tu);
		givenDenominator = indexOfUnit(simpleGu);
		targetDenominator = indexOfUnit(simpleTu);
		problemPanel.setValues(givenValue, givenUnit, 1, targetUnit, givenDenominator, targetDenominator);
		workPanel.reset();
		workPanel.startWith(givenValue, givenUnit, 1.0, targetUnit);
		workPanel.setTarget(givenDenominator, targetDenominator);
		workPanel.setHintVisible(true);
		undoButton.setButtonEnabled(false);
		repaintAll();
	}

	public void setUnitIndices(int top, int bottom)
	{
		workPanel.setTarget(top, bottom);
	}

	/**
	 * Reached through the listener registered on targetPanel; it recomputes the work panel and
	 * then redraws it.
	 */
	public void handle(TabControl tabs)
	{
		workPanel.recompute();
		workPanel.redraw();
	}

	public void finishLoading()
	{
		// nothing
	}
}
