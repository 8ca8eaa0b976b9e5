/*
 * Presents a seven-term number sequence with its last two terms hidden and grades the two integers
 * the student types for them. newProblem fills sequenceValues either at random (arithmetic,
 * geometric or a row of presetTable) or, once setCustomSequences has supplied a list, from the
 * author's sequences in turn, and records terms 5 and 6 as the expected answers. draw paints terms
 * 0 to 4 and the commas, while the two input fields made in setupComponent fill the gaps for terms
 * 5 and 6. Every message goes through setFeedback to the message area.
 */
package nlvm.numberpatterns;

import java.util.Enumeration;

import matti.gui.Border2;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.text.InputField;
import matti.text.KeyEvent;
import matti.text.KeyListener;
import matti.text.MessageArea;
import matti.util.ItemList;

/**************************************
   Shows the first terms of a number sequence and
   checks the two following terms entered by the student.
   ***************************************************/
public class PatternPanel extends Canvas2 implements KeyListener {
    /* An array to hold the text of our numbers.
     */
    private String[] sequenceValues = { "", "", "",
					"", "", "",
					"", "" };

    // number of lookup tables that we will store in our wave tables
    // (and the number of subarrays in presetTable)
    private static final int NUM_TABLES = 18;

    // wave table types
    private static final int ARITHMETIC = 1;
    private static final int GEOMETRIC = 2;
    private static final int PRESET = 3;

    // our array of tables for pre-defined sequences
    private int[][] presetTable = new int[NUM_TABLES][8];

    // our sequences set up by the author
    private ItemList customSequences;

    private int patternType;

    /**
     * Scratch values for the random generator; only newProblem reads them.
     */
    private int firstTerm, ratio, difference;
    private MessageArea messageLabel;

    private InputField firstInput, secondInput;

    // the two values that we are expecting to receive
    private String expectedFirst, expectedSecond;

    /**
     * Baseline of the second row of terms; it also sets the input fields' vertical position and
     * the right bounds passed to centeredX.
     */
    private int sequenceY = 130;

    /**
     * Position of the next custom sequence to show; newProblem advances it and wraps to 0.
     */
    private int customIndex = 0;


    // keyTyped
    public void keyTyped(KeyEvent kvt, char thekey)
    { showStatus(""); }

  /**
	KeyReleased
   */
    public void keyReleased(KeyEvent kvt)
    { }


    public void checkAnswer() {
	// Checks run in order: both boxes filled, then both integers, and only then are the answers
	// compared.
	if (!firstInput.hasText() || !secondInput.hasText()) {
	    setFeedback("Fill in BOTH of the blanks before pressing the 'Check Answer' button.", 18, true);
	    return;
	}
	if (!firstInput.isInteger() || !secondInput.isInteger()) {
	     setFeedback("The sequence values you enter should be integers. "+
		     "Make sure that you typed your answer correctly.", 18, true);
	    return;
	}

	String tempVal = firstInput.getText();
	String temp2 = secondInput.getText();
	// Comparison is on the raw text, so input that isInteger accepts but that is written
	// differently from the stored term string is marked wrong.
	boolean firstValueCorrect = tempVal.equals(expectedFirst);
	boolean secondValueCorrect = temp2.equals(expectedSecond);

	if (firstValueCorrect && secondValueCorrect) {
	    String s = "";
	    // Math.random() is below 1, so the index is 0 to 3 and one case always runs; praise uses a
	    // 24-point font and not the warning style.
	    switch((int)(4 * Math.random())) {
	    case 0: s = "Correct!"; break;
	    case 1: s = "Excellent!"; break;
	    case 2: s = "Perfect!"; break;
	    case 3: s = "Great Job!"; break;
	    }
	    setFeedback(s, 24, false);
	}
	else if (firstValueCorrect && !secondValueCorrect)
	    showStatus("The first number you entered is correct, but your second number is incorrect.");
	else if (!firstValueCorrect && secondValueCorrect)
	    showStatus("The second number you entered is correct, but your first number is incorrect.");
	else showStatus("Both numbers are incorrect. Please try again.");

    }

    public void resetState() {
	// in this case, there isn't anywhere to reset since we are setting ourselves
    }

    /**
       OffscreenGraphics
     */
     protected void draw(Graphics2 offImg) {
    	 offImg.setFont(new Font2(40));

	 offImg.setColor(Color2.TEXT);

	 // Row one at y 55 holds terms 0 to 3; row two, on baseline sequenceY, holds term 4 and then
	 // commas around the two input fields that stand for terms 5 and 6, which are never drawn.
	 offImg.drawString(sequenceValues[0], centeredX(10, sequenceY, sequenceValues[0]), 55);

	 int x = 115;
	 offImg.drawString(",", x, 55);

	 x += 30;
	 offImg.drawString(sequenceValues[1], centeredX(x, sequenceY + 125, sequenceValues[1]), 55);

	 x = 240;
	 offImg.drawString(",", x, 55);

	 x += 20;
	 offImg.drawString(sequenceValues[2], centeredX(x, sequenceY + 250, sequenceValues[2]), 55);

	 x += 105;
	 offImg.drawString(",", x, 55);

	 x += 20;
	 offImg.drawString(sequenceValues[3], centeredX(x, sequenceY + 375, sequenceValues[3]), 55);

	 x += 105;
	 offImg.drawString(",", x, 55);

	 x  = 25;
	 offImg.drawString(sequenceValues[4], centeredX(x, sequenceY + 15, sequenceValues[4]), 130);
	 x = 130;
	 offImg.drawString(",", x, sequenceY);

	 x = 270;
	 offImg.drawString(",", x, sequenceY);

	 x = 410;
	 offImg.drawString(",  . . .", x, sequenceY);
     }

   /* The pre-defined number sequences that we use in our
       exercises. Each table is identified simply by its row
       number; index 2 of a given table has the 3rd value, etc.
    **/
    private final void loadPresetTable() {

	// wave0 : 1, 4, 9, 16, 25, 36, 49 (squares)
	presetTable[0][0] = 1;
	// Each row holds seven terms in slots 0 to 6; newProblem copies all seven, so the answers are
	// slots 5 and 6, e.g. 36 and 49 for row 0.
	presetTable[0][1] = 4;
	presetTable[0][2] = 9;
	presetTable[0][3] = 16;
	presetTable[0][4] = 25;
	presetTable[0][5] = 36;
	presetTable[0][6] = 49;

	// wave1 : 1, 8, 27, 64, 125, 216, 343 (cubes)
	presetTable[1][0] = 1;
	presetTable[1][1] = 8;
	presetTable[1][2] = 27;
	presetTable[1][3] = 64;
	presetTable[1][4] = 125;
	presetTable[1][5] = 216;
	presetTable[1][6] = 343;

	// wave2 : 1, 2, 4, 7, 11, 16, 22 (differences grow by 1)
	presetTable[2][0] = 1;
	presetTable[2][1] = 2;
	presetTable[2][2] = 4;
	presetTable[2][3] = 7;
	presetTable[2][4] = 11;
	presetTable[2][5] = 16;
	presetTable[2][6] = 22;

	// wave3 : 7, 8, 10, 13, 17, 22, 28 (+1 then 2, ...)
	presetTable[3][0] = 7;
	presetTable[3][1] = 8;
	presetTable[3][2] = 10;
	presetTable[3][3] = 13;
	presetTable[3][4] = 17;
	presetTable[3][5] = 22;
	presetTable[3][6] = 28;

	// wave4 : 7, 9, 12, 16, 21, 27, 34 (+2 then 3, ...)
	presetTable[4][0] = 7;
	presetTable[4][1] = 9;
	presetTable[4][2] = 12;
	presetTable[4][3] = 16;
	presetTable[4][4] = 21;
	presetTable[4][5] = 27;
	presetTable[4][6] = 34;

	// wave5 : 1, 1, 2, 3, 5, 8, 13 (Fibonacci)
	presetTable[5][0] = 1;
	presetTable[5][1] = 1;
	presetTable[5][2] = 2;
	presetTable[5][3] = 3;
	presetTable[5][4] = 5;
	presetTable[5][5] = 8;
	presetTable[5][6] = 13;

	// wave6 : 2, 4, 6, 10, 16, 26, 42 (sum of the two previous terms)
	presetTable[6][0] = 2;
	presetTable[6][1] = 4;
	presetTable[6][2] = 6;
	presetTable[6][3] = 10;
	presetTable[6][4] = 16;
	presetTable[6][5] = 26;
	presetTable[6][6] = 42;

	// wave7 : -3, -3, -6, -9, -15, -24, -39 (sum of the two previous terms)
	presetTable[7][0] = -3;
	presetTable[7][1] = -3;
	presetTable[7][2] = -6;
	presetTable[7][3] = -9;
	presetTable[7][4] = -15;
	presetTable[7][5] = -24;
	presetTable[7][6] = -39;

	// wave8 : 1, 3, 7, 15, 31, 63, 127 (x 2 + 1)
	presetTable[8][0] = 1;
	presetTable[8][1] = 3;
	presetTable[8][2] = 7;
	presetTable[8][3] = 15;
	presetTable[8][4] = 31;
	presetTable[8][5] = 63;
	presetTable[8][6] = 127;

	// wave9 : 1, 3, 6, 10, 15, 21, 28 (adding the next highest integer)
	presetTable[9][0] = 1;
	presetTable[9][1] = 3;
	presetTable[9][2] = 6;
	presetTable[9][3] = 10;
	presetTable[9][4] = 15;
	presetTable[9][5] = 21;
	presetTable[9][6] = 28;

	// wave10 : 2, 6, 12, 20, 30, 42, 56 (+4 then 6, ...)
	presetTable[10][0] = 2;
	presetTable[10][1] = 6;
	presetTable[10][2] = 12;
	presetTable[10][3] = 20;
	presetTable[10][4] = 30;
	presetTable[10][5] = 42;
	presetTable[10][6] = 56;

	// wave11 : 1, -2, 4, -8, 16, -32, 64 (x -2)
	presetTable[11][0] = 1;
	presetTable[11][1] = -2;
	presetTable[11][2] = 4;
	presetTable[11][3] = -8;
	presetTable[11][4] = 16;
	presetTable[11][5] = -32;
	presetTable[11][6] = 64;

	// wave12 : 2, 0, 4, 0, 6, 0, 8
	presetTable[12][0] = 2;
	presetTable[12][1] = 0;
	presetTable[12][2] = 4;
	presetTable[12][3] = 0;
	presetTable[12][4] = 6;
	presetTable[12][5] = 0;
	presetTable[12][6] = 8;

	// wave13 : 1, 5, 1, 5, 1, 5, 1
	presetTable[13][0] = 1;
	presetTable[13][1] = 5;
	presetTable[13][2] = 1;
	presetTable[13][3] = 5;
	presetTable[13][4] = 1;
	presetTable[13][5] = 5;
	presetTable[13][6] = 1;

	// wave14 : 3, 1, 6, 1, 9, 1, 12
	presetTable[14][0] = 3;
	presetTable[14][1] = 1;
	presetTable[14][2] = 6;
	presetTable[14][3] = 1;
	presetTable[14][4] = 9;
	presetTable[14][5] = 1;
	presetTable[14][6] = 12;

	// wave15 : 2, 8, 26, 80, 242, 728, 2186 (x 3 + 2)
	presetTable[15][0] = 2;
	presetTable[15][1] = 8;
	presetTable[15][2] = 26;
	presetTable[15][3] = 80;
	presetTable[15][4] = 242;
	presetTable[15][5] = 728;
	presetTable[15][6] = 2186;

	// wave16 : 0, 3, 8, 15, 24, 35, 48 (square - 1)
	presetTable[16][0] = 0;
	presetTable[16][1] = 3;
	presetTable[16][2] = 8;
	presetTable[16][3] = 15;
	presetTable[16][4] = 24;
	presetTable[16][5] = 35;
	presetTable[16][6] = 48;
    }

    /**
     * Centers val between left and right at 22 pixels per character; e.g. "-17" (66 pixels)
     * between 145 and 255 gives 145 + (110 - 66)/2 = 167, and text wider than the gap starts at
     * left.
     */
    public int centeredX(int left, int right, String val) {
	// estimated width of 22 pixels per character
	int displayWidth = val.length() * 22;
	int spaceAvailable = right - left;
	if (displayWidth >= spaceAvailable)
	    return left;
	return left + (spaceAvailable - displayWidth)/2;
    }

    public void newProblem() {
	firstInput.setText("");
	secondInput.setText("");

	showStatus("");

	// An absent or empty custom list falls back to random problems.
	if (customSequences == null || customSequences.size() <= 0) {
	    // grab a random table
	    patternType =(int)( 3 * Math.random()) + 1;

	    // Each of the three types is equally likely, since patternType is 1, 2 or 3.
	    if (patternType == ARITHMETIC) {
		// First term -20 to 20 and difference -15 to 15 but never 0, so terms stay within ±110;
		// e.g. 3 and -4 show 3, -1, -5, -9, -13 and expect -17 and -21.
		firstTerm = (int)(41 * Math.random()) - 20;
		do {
		    difference = (int)(31 * Math.random()) - 15;
		} while (difference == 0);

		for (int i=0; i<7; i++)
		    sequenceValues[i] = "" + (firstTerm + difference * i);
	    }
	    else if (patternType == GEOMETRIC) {
		// First term -11 to 11 without 0 and ratio -3, -2, -1, 2 or 3, so the widest answer is
		// ±8019 (11 times 3 to the 6th).
		do {
		    firstTerm = (int)(23 * Math.random()) - 11;
		} while (firstTerm == 0);

		do {
		    ratio = (int)(7 * Math.random()) - 3;
		} while (ratio == 0 || ratio == 1);

		for (int i=0; i<7; i++)
		    sequenceValues[i] = "" + (firstTerm * power(ratio, i));
	    }
	    else if (patternType == PRESET) {
		// Picks a row from 0 to 16.
		int waveNum = (int)(17 * Math.random());

		for (int i=0; i<7; i++)
		    sequenceValues[i] = "" + (presetTable[waveNum][i]);

	    }
	}
	else {
	    // Sequences are shown in stored order, copying at most eight tokens; e.g. with three
	    // sequences customIndex runs 0, 1, 2, 0.
	    ItemList nextSequences = (ItemList)customSequences.getItem(customIndex);

	    int count = 0;
	    for (Enumeration e=nextSequences.items(); e.hasMoreElements() && count < sequenceValues.length;)
		sequenceValues[count++] = (String)e.nextElement();
	    customIndex++;
	    if (customIndex == customSequences.size())
		customIndex = 0;
	}

	expectedFirst = sequenceValues[5];
	expectedSecond = sequenceValues[6];

	redraw();
	firstInput.requestInputFocus();
    }

    /**
       Returns a^n
     */
    private final int power(int a, int n) {
	// Math.pow gives the exact result for these small integer powers, so the cast loses nothing.
	return (int)Math.pow(a,n);
    }

    public void setCustomSequences(ItemList presets) {
	// An empty list is ignored so random problems continue.
	if (presets.size() > 0)
	    customSequences = presets;
    }

    private final void showStatus(String ms) {
	setFeedback(ms, 18, true);
    }

    private final void setFeedback(String message, int fontSize, boolean isWarning) {
	messageLabel.setFont(new Font2("TimesRoman", 0, fontSize));
	// Warnings use Color2.WARNING; other messages, such as praise, use a fixed custom color.
	messageLabel.setTextColor(isWarning ? Color2.WARNING : new Color2(2, 12, 191));
	messageLabel.setText(message);
    }

    protected void setupComponent() {
	// newProblem and checkAnswer use these fields and the message area, so this setup must come
	// before them.
	firstInput = new InputField(this);
	firstInput.prepareInput();
	firstInput.setMultiLine(false);
	firstInput.setCenterText(true);
	// Five characters hold every random and preset answer, the widest being -8019.
	firstInput.setMaxLength(5);
	firstInput.addKeyListener(this);

	secondInput =new InputField(this);
	secondInput.prepareInput();
	secondInput.setMultiLine(false);
	secondInput.setCenterText(true);
	secondInput.setMaxLength(5);
	secondInput.addKeyListener(this);

	messageLabel = new MessageArea(this);
	messageLabel.setBackgroundColor(getBackgroundColor());
	messageLabel.setEditable(false);
	messageLabel.setBorder(Border2.MESSAGE);
	messageLabel.setWordWrap(true);

	loadPresetTable();

	layoutInputs();
     }

    private final void layoutInputs() {
	int h = 45;
	// Fields are 45 high, from y 95 to 140 around the baseline 130, at x 173 and 313 between the
	// commas drawn at 130, 270 and 410.
	int y = sequenceY - h + 10;
	firstInput.setRegion(173, y, 75, h);

	secondInput.setRegion(313, y, 75, h);

	int space = 20;
	int xPos = space * 2;
	int t = getCanvasWidth() - xPos * 2;

	h = 55;
	// The message area spans the canvas less 40 pixels on each side and sits 5 pixels above the
	// bottom.
	y = super.canvasHeight - h - 5;
	messageLabel.setRegion(xPos, y, t, h);
    }

    public PatternPanel(NumberPatternsApplet aj) {
	super(aj);
	setBorder(Border2.PANEL);
    }
}
