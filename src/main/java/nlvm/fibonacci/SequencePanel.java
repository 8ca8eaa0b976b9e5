package nlvm.fibonacci;

import matti.geom.Point;
import matti.geom.Rect;
import matti.gui.Alignment;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Image2;
import matti.gui.Label2;
import matti.gui.MApplet;
import matti.gui.Panel2;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.text.KeyEvent;
import matti.text.KeyListener;
import matti.input.TextField2;

public class SequencePanel extends Panel2 implements ButtonListener, KeyListener
{
	FibonacciApplet applet;

	Font2 bigFont = new Font2("sans serif", 1, 18);
	Font2 smallFont = new Font2("sans serif", 1, 14);

	int row1Y, row2Y, row3Y, row4Y, buttonY;
	int f1LabelY, f2LabelY, fnLabelY;
	int columnStartX, f1LabelX, f2LabelX, fnLabelX;
	int rowHeight, columnWidth;
	Label2 [] indexLabels, valueLabels;
	PairLabel [] pairLabels;
	Label2 [] ratioLabels;
	TextField2 f1Field, f2Field; Button prevButton, nextButton, resetButton;
	Image2 ratioImage;

	int termCount = 50; //Compute this many terms as we go, including seed values.
	int maxTerms = termCount; //Compute this many terms as we go, including seed values, but may be fewer than termCount.
	int startIndex = 0, firstSeed = 1, secondSeed = 1; //Row numbers start at 1, rather than 0.
	int coefficientA = 1, coefficientB = 1; //General equation: An = A*A(n-1) + B*A(n-2).

	long [] sequenceValues;
	double [] ratioValues;

	int ratioImageX, ratioImageY;

	/**
	 * Rebuilds both arrays from the seeds. Index k holds term k and the ratio term k+1 over term
	 * k. One term past termCount is computed so the last column's pair and ratio have a next term.
	 */
	private final void computeSequence() {
		maxTerms = termCount + 1; //Upper limit on what this will grow to.
		sequenceValues = new long[maxTerms];
		ratioValues = new double[maxTerms];
		double nextValue;

		sequenceValues[0] = firstSeed;
		sequenceValues[1] = secondSeed;
		ratioValues[0] = 1D;    //Arbitrary value for the first index.
		// The last slot gets no ratio inside the loop; afterwards it is estimated as (s[50] +
		// s[49]) / s[50], the would-be next term over the last one.
		for (int i = 2; i < maxTerms; ++i) {

			nextValue = coefficientA*sequenceValues[i-1] + coefficientB*sequenceValues[i-2];
			if (nextValue < Long.MAX_VALUE) {

				sequenceValues[i] = (long) nextValue;
				// A zero term makes this double division infinite, or NaN when both terms are
				// zero.
				ratioValues[i-1] = (double) sequenceValues[i] / sequenceValues[i-1]; //Ratio value for the row above this one (row n+1 is row n).
			} else {

				// Setting maxTerms to i + 1 also ends the loop, since i is incremented to that
				// value next.
				maxTerms = i + 1; //Now just a pretender limit. Add one more than is valid, in order to account for below increment at end.
			}
		}

		//Estimate the last ratio from the sum of the last two terms.
		ratioValues[maxTerms - 1] = ((double) sequenceValues[maxTerms - 1] + sequenceValues[maxTerms - 2]) / sequenceValues[maxTerms - 1];
		--maxTerms; //We had to make it one bigger above, but reduce again here.
	}


	public void buttonPressed(Clickable source) {/*Do nothing here.*/}
	/**
	 * Every branch ends in updateRows, so reset also refreshes the cells.
	 */
	public void buttonReleased(Clickable source) {
		if (source == prevButton) {
			if (startIndex > 0)
				--startIndex;
		} else if (source == nextButton) {
			// With maxTerms 50, startIndex stops at 45, so the last column shows row 50 and its
			// pair reads index 50.
			if (startIndex + 5 < maxTerms) //5 is the number of columns; start index is 1 less than the lowest column.
				++startIndex;
		} else if (source == resetButton) {
			resetSequence();
		}

		updateRows();
	}

	/**
	 * Edits recompute the whole sequence but keep startIndex, so the visible columns stay in
	 * place.
	 */
	public void onCharTyped(KeyEvent e, char c) {
		readSeeds();
		computeSequence();
		updateRows();
	}

	/**
	 * Reads indices up to startIndex + 5, so the arrays need at least startIndex + 6 entries.
	 */
	public void updateRows() {
		for (int i=0; i<5; ++i) {
			indexLabels[i].setText(""+(startIndex + i + 1));               //Row numbers start at 1, rather than 0.
			valueLabels[i].setText(""+sequenceValues[startIndex + i]);

			// Column 0 shows a fixed 1/1 to match ratioValues[0], whatever the seeds are.
			if (startIndex + i > 0)
				pairLabels[i].setTexts(""+sequenceValues[(startIndex + i) + 1], ""+sequenceValues[startIndex + i]);
			else
				pairLabels[i].setTexts("1", "1");//The first column has no previous term.

			ratioLabels[i].setText(formatRatio(ratioValues[startIndex + i]));
		}
	}

	public void draw(Graphics2 g) {
		g.setColor(Color2.FOREGROUND); g.setFont(bigFont);

		g.drawSubscript("F", "1", f1LabelX, f1LabelY);
		int widthF1 = g.stringWidth("F1"); //"F1" is used to get the rendered length to place the "=" sign after it.
		g.drawString(" = ", f1LabelX + widthF1, f1LabelY);

		g.drawSubscript("F", "2", f2LabelX, f2LabelY);
		int widthF2 = g.stringWidth("F2");
		g.drawString(" = ", f2LabelX + widthF2, f2LabelY);

		g.drawSubscript("F", "n+1", fnLabelX, fnLabelY);
		int widthFn1 = g.stringWidth("Fn+1");
		g.drawString(" = ", fnLabelX + widthFn1, fnLabelY);

		int totalLength = widthFn1 + g.stringWidth(" = ");
		g.drawSubscript("F", "n", fnLabelX + totalLength, fnLabelY);
		totalLength += g.stringWidth("Fn");
		g.drawString(" + ", fnLabelX + totalLength, fnLabelY);

		totalLength += g.stringWidth(" + ");
		g.drawSubscript("F", "n-1", fnLabelX + totalLength, fnLabelY);


		//Labels for the rows.
		g.setColor(Color2.FOREGROUND);
		g.setFont(bigFont);
		String indexRowLabel = "n ";
		int labelSpot;
		labelSpot = g.stringWidth(indexRowLabel) + 10;
		int rowTextDy = g.getAscent(); //Center this on the base line.
		g.drawString(indexRowLabel, columnStartX - labelSpot, row1Y + rowTextDy / 2);

		labelSpot = g.stringWidth("Fn") + 10;
		g.drawSubscript("F", "n", columnStartX - labelSpot, row2Y);

		String fnPlusOnePrefix = "fn+1", sPattern = "f(n)";
		labelSpot = g.stringWidth(fnPlusOnePrefix) + 8;
		rowTextDy = g.getFontHeight(); //Center this on the base line.
		g.drawSubscript("F", "n+1", columnStartX - labelSpot, row3Y + rowTextDy/2);
		g.drawLine(columnStartX-labelSpot-2, row4Y-rowHeight/2, columnStartX-6, row4Y-rowHeight/2); //Fraction bar between Fn+1 and Fn.
		int fPlusOneLength = g.stringWidth("fn");
		labelSpot = fPlusOneLength + (labelSpot - fPlusOneLength)/2; //Place Fn under the middle of the fraction bar.
		g.drawSubscript("F", "n", columnStartX - labelSpot, row4Y - rowTextDy/4);

		//Box around the value, pair and ratio rows.
		g.setColor(Color2.FOREGROUND);
		// The cells are inset one pixel and are two pixels narrower than a column, so this fill
		// shows between them as grid lines.
		g.fill(new Rect(columnStartX-1, row2Y-rowHeight/2-2, columnWidth*5+2, rowHeight*3+5));

		//Image describing convergence of ratio to Phi, the Golden Ratio.
		ratioImageX = (getCanvasWidth() - ratioImage.getWidth()) / 2;
		// Centred using the image's actual width, measured on every draw.
		g.drawImage(ratioImage, new Point(ratioImageX, ratioImageY));
	}

		public void onInputEdited(KeyEvent source) {
		readSeeds();
		computeSequence();
		updateRows();
	}

	private final String formatRatio(double ratio) {
		// Truncates to eight decimals. For example, 1.6180339887 gives 161803398, which becomes
		// "1.61803398".
		String longString = "" + (long)(ratio * 100000000);
		String sign = "";
		if (longString.startsWith("-")) {
			sign = "-";
			longString = longString.substring(1);
		}
		// 0.5 gives 50000000, which is padded to "050000000" and becomes "0.50000000". The sign is
		// removed first so the padding goes after it.
		while (longString.length() < 9) //Keep at least one digit before the point.
			longString = "0" + longString;
		return sign + longString.substring(0,longString.length()-8) + "." + longString.substring(longString.length()-8);
	}

	/**
	 * A null value leaves the previous seed in place.
	 */
	private final void readSeeds() {
		Integer x;
		if ((x = f1Field.getIntValue()) != null)
			firstSeed = x.intValue();
		if ((x = f2Field.getIntValue()) != null)
			secondSeed = x.intValue();
	}

	/**
	 * Writes to f1Field and f2Field, so it can only run after setupComponent has created them.
	 */
	private final void resetSequence() {
		firstSeed = 1; secondSeed = 1;
		coefficientA = 1; coefficientB = 1;
		startIndex = 0;
		f1Field.setText(""+firstSeed);
		f2Field.setText(""+secondSeed);

		// Does not update the labels; the callers handle that.
		computeSequence();
	}

	public void setupComponent() {
		ratioImage = loadImage("golden_ratio.gif");
		Graphics2 g = getGraphics2();
		g.setFont(bigFont);
		columnStartX = 50;
		fnLabelX = getCanvasWidth() / 2 + 40;
		f1LabelX = 10;
		f2LabelX = getCanvasWidth() / 4;
		int topMargin = 30;
		columnWidth = (getCanvasWidth() - columnStartX - 1) / 5; //-1 for line at the far right edge.
		rowHeight = (getCanvasHeight() - topMargin) / 7;

		f1LabelY = topMargin;
		f2LabelY = topMargin;
		fnLabelY = topMargin;
		// With a canvas height of 380, rowHeight is 50, and the rows fall at y=90, 145, 197 and
		// 246, with the buttons at 276.
		row1Y = topMargin + rowHeight + 10;
		row2Y = row1Y + rowHeight + 5; //Space between rows 1 and 2 is larger.
		row3Y = row2Y + rowHeight + 2;
		row4Y = row3Y + rowHeight - 1; //This row has a fraction bar above it, small spacing.
		buttonY = row4Y + 30;

		//F1 Entry.
		int seedOffset = g.stringWidth("F1 = ") + 10;
		f1Field = new TextField2(this, ""+firstSeed);
		f1Field.setBordered(false);
		f1Field.setShadowed(false);
		f1Field.setInputStyle(1);
		f1Field.setBounds(f1LabelX + seedOffset, f1LabelY - 20, 30, 30);
		// Seeds are limited to three characters, so their size stays well inside a long for all 51
		// terms with coefficients of 1.
		f1Field.setMaxLength(3);
		f1Field.setIntegerOnly();
		f1Field.setTextColor(Color2.HIGHLIGHT);
		f1Field.addKeyListener(this);

		//F2 Entry.
		seedOffset = g.stringWidth("F2 = ") + 10;
		f2Field = new TextField2(this, ""+secondSeed);
		f2Field.setBordered(false);
		f2Field.setShadowed(false);
		f2Field.setInputStyle(1);
		f2Field.setBounds(f2LabelX + seedOffset, f2LabelY - 20, 30, 30);
		f2Field.setMaxLength(3);
		f2Field.setIntegerOnly();
		f2Field.setTextColor(Color2.HIGHLIGHT);
		f2Field.addKeyListener(this);

		//Index/row title labels.
		indexLabels = new Label2[5];
		for (int i=0; i<5; ++i) {
			indexLabels[i] = new Label2(this, "");
			// Index labels use the panel background because they sit above the box, not inset into
			// it.
			indexLabels[i].setBounds(columnStartX + i*columnWidth, row1Y - rowHeight/2, columnWidth, rowHeight);
			indexLabels[i].setBackgroundColor(getBackgroundColor());
			indexLabels[i].setFont(bigFont);
		}

		valueLabels = new Label2[5];
		for (int i=0; i<5; ++i) {
			valueLabels[i] = new Label2(this, "");
			valueLabels[i].setBounds(columnStartX + i*columnWidth+1, row2Y - rowHeight/2, columnWidth-2, rowHeight); //-2 because it needs to fit exactly inside the border.
			valueLabels[i].setBackgroundColor(Color2.CELL_BACKGROUND);
			valueLabels[i].setTextColor(Color2.HIGHLIGHT);
			valueLabels[i].setFont(smallFont);
			valueLabels[i].setAlignment(Alignment.CENTER); //centering alignment.
		}

		pairLabels = new PairLabel[5];
		for (int i=0; i<5; ++i) {
			pairLabels[i] = new PairLabel(this, "", "");
			pairLabels[i].setBounds(columnStartX + i*columnWidth+1, row3Y - rowHeight/2, columnWidth-2, rowHeight); //-2 because it needs to fit exactly inside the border.
			pairLabels[i].setBackgroundColor(Color2.CELL_BACKGROUND);
			pairLabels[i].setTextColor(Color2.ACCENT);
			pairLabels[i].setFont(smallFont);
			pairLabels[i].setAlignment(Alignment.CENTER); //Horizontal centering alignment.
		}

		ratioLabels = new Label2[5];
		for (int i=0; i<5; ++i) {
			ratioLabels[i] = new Label2(this, "");
			ratioLabels[i].setBounds(columnStartX + i*columnWidth+1, row4Y - rowHeight/2, columnWidth-2, rowHeight); //-2 because it needs to fit exactly inside the border.
			ratioLabels[i].setBackgroundColor(Color2.CELL_BACKGROUND);
			ratioLabels[i].setTextColor(Color2.ACCENT);
			ratioLabels[i].setFont(smallFont);
			ratioLabels[i].setAlignment(Alignment.CENTER); //centering alignment.
		}

		//Buttons.
		int buttonWidth = 40, buttonHeight = 30;
		Font2 newFont = new Font2("sans serif", 1, 18);
		Font2 smallerFont = new Font2("sans serif", 1, 16);

		prevButton = new Button(this, "<<");
		prevButton.setBounds(getCanvasWidth()/2 - 40, buttonY, buttonWidth, buttonHeight);
		prevButton.setFont(newFont);
		prevButton.addButtonListener(this);

		nextButton = new Button(this, ">>");
		nextButton.setBounds(getCanvasWidth()/2, buttonY, buttonWidth, buttonHeight);
		nextButton.setFont(newFont);
		nextButton.addButtonListener(this);

		// Measured from the translated text in bigFont, the font set on g, plus 20 pixels of
		// padding.
		buttonWidth = g.stringWidth(getTranslator().translate("Reset")) + 20;
		resetButton = new Button(this, "Reset");
		resetButton.setBounds(getCanvasWidth() - buttonWidth - 5, buttonY, buttonWidth, buttonHeight);
		resetButton.setFont(smallerFont);
		resetButton.addButtonListener(this);

		//Golden ratio limit image description.
		Font2 ratioFont = new Font2("sans serif", 1, 15);
		int ratioLabelDy = 15, ratioLabelW, ratioLabelDKeepout = 5; //Gap kept around the image and labels.

		int ratioImageDy = ratioImage.getWidth();
		if (ratioImageDy < 10) //Fall back to a default width for an unusable size.
			ratioImageDy = 44;
		ratioImageY = getCanvasHeight() - 50;

		// Two labels share the width left beside the image, with four 5-pixel gaps. For example, a
		// width of 560 and an image of 44 give (560 - 44 - 20) / 2 = 248.
		ratioLabelW = (getCanvasWidth() - ratioImageDy - 4*ratioLabelDKeepout) / 2;
		int ratioLabelY = ratioImageY + 13;
		int ratioLabelX = ratioLabelDKeepout;

		Label2 ratioLabelText = new Label2(this, "Golden Ratio =");
		ratioLabelText.setBounds(ratioLabelX, ratioLabelY, ratioLabelW, ratioLabelDy);
		ratioLabelText.setFont(ratioFont);
		ratioLabelText.alignRight();

		// The second label starts at 5 + 248 + 44 + 10 = 307 and ends at 555, leaving a 5-pixel
		// right margin.
		ratioLabelX += ratioLabelW + ratioImageDy + 2*ratioLabelDKeepout;
		ratioLabelText = new Label2(this, "= 1.618033988...");
		ratioLabelText.setBounds(ratioLabelX, ratioLabelY, ratioLabelW, ratioLabelDy);
		ratioLabelText.setFont(ratioFont);
		ratioLabelText.alignLeft();

		//Now that all our controls are complete, compute our sequence and show it.
		resetSequence();
		updateRows();
	}

	public SequencePanel(MApplet applet) {
		super(applet);
		setBackgroundColor(Color2.BACKGROUND);
		setAlignment(Alignment.CENTER);
		this.applet = (FibonacciApplet) applet;
	}
}
