/*
 * Draws five nested squares of four cells each, and the user fills each inner square with the
 * differences between neighbouring values of the square outside it. setupComponent must run first:
 * it places every cell, creates the boxes, loads the error sound and the currency format.
 * setAnswers or setPairAnswers then seed row 0 and clear the rest. Keystrokes set checkPending,
 * and onBoxEntered or onBoxChanged pick the column with selectBox and pass the box to checkAnswer.
 * checkAnswer stores a correct value, hides its box and moves to the next row once all four cells
 * hold values, while draw paints every row from answers or pairAnswers.
 */
package nlvm.diffy;

import java.applet.AudioClip;
import java.text.NumberFormat;

import matti.anim.Animation;
import matti.anim.AnimationListener;
import matti.geom.Circle;
import matti.geom.IntPoint;
import matti.geom.IntPolygon;
import matti.geom.IntRectangle;
import matti.geom.Rect;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Feature;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.MComponent;
import matti.gui.event.ComponentEvent;
import matti.gui.event.ComponentListener;
import matti.gui.event.Focusable;
import matti.text.KeyEvent;
import matti.text.KeyListener;
import matti.input.NumberField;

/**
	This is the applet component containing the nested
	squares of cells and their input boxes.
*/
public class DiffyWorkspace extends MComponent implements KeyListener,
		ComponentListener,
		AnimationListener {
	/**
	 * Modes decide how values are read, checked and shown: the integer modes compare exactly,
	 * decimal keeps one place, currency keeps cents and prints with the locale's currency format,
	 * and pair mode uses numerator and denominator boxes.
	 */
	public static final int MODE_INTEGER = 1;
	public static final int MODE_INTEGER_ALT = 2;
	public static final int MODE_PAIR = 3;
	public static final int MODE_DECIMAL = 4;
	public static final int MODE_CURRENCY = 5;

	public static final int DEFAULT_FIRST_ROW = 1;
	/**
	 * Marks a cell with no accepted value; isRowFilled and the draw methods treat a cell holding
	 * it as empty.
	 */
	private static final int NO_VALUE = -999;
	/**
	 * Rows are the nested squares and columns their four cells; cell c of a row touches cells c-1
	 * and c+1 of its own row, wrapping mod 4.
	 */
	private static final int ROW_COUNT = 5;
	private static final int COLUMN_COUNT = 4;
	
	private MApplet applet;

	private int mode = MODE_INTEGER;
	private int firstRow = DEFAULT_FIRST_ROW;
	
	private Color2 [] rowColors = {Color2.BLACK,
		Color2.BLUE,
		new Color2 (200, 0, 0),
		new Color2 (0, 128, 0),
		Color2.MAGENTA};

	/**
	 * answers[row][col]; row 0 is the array given to setAnswers, and the other rows are created
	 * filled with NO_VALUE.
	 */
	private double [][] answers = new double [ROW_COUNT][];

	/**
	 * pairAnswers[row][col][0] is the numerator and [1] the denominator.
	 */
	private int [][][] pairAnswers = new int [ROW_COUNT][][];

	private int cellSize = 22;
	private Circle [][] cellMarkers = new Circle [ROW_COUNT][];
	private IntPoint [][] cellCorners = new IntPoint [ROW_COUNT][];
	/**
	 * currentRow equal to ROW_COUNT means every row is done, and currentCol of -1 means no box is
	 * selected.
	 */
	private int currentRow;
	private int currentCol;
	private Font2 smallFont = new Font2 ("SansSerif", 1, 12);
	private Font2 largeFont = new Font2 ("SansSerif", 1, 20);
	/**
	 * Set by onTyped and cleared by checkAnswer, so a check only runs after at least one keystroke
	 * since the last check.
	 */
	private boolean checkPending = false;
	private NumberField [][] inputBoxes = new NumberField [ROW_COUNT][];
	private NumberField [][][] pairBoxes = new NumberField [ROW_COUNT][][];

	/**
	 * Loaded in setupComponent; checkAnswer plays it on a wrong or zero-denominator entry, so no
	 * check may run before setupComponent.
	 */
	private AudioClip successSound;
	private AudioClip errorSound;

	private Animation animation;
	/**
	 * Indexes flashColors; onAnimationTick stops the animation once it passes the last colour.
	 */
	private int flashStep = 0;

	private NumberFormat currencyFormat;

	private Color2 [] flashColors = {Color2.YELLOW,
		Color2.ORANGE,
		Color2.CYAN,
		Color2.LIME,
		Color2.PURPLE,
		Color2.LIGHT_GRAY};

	public DiffyWorkspace (MApplet applet) {
		super (applet);
		this.applet = applet;
		addFeature (Feature.DOUBLE_BUFFERED);
		setBackgroundColor (Color2.LIGHT_GRAY);
		addFeature (Feature.MOUSE_CLICKS);
	}

	/**
	 * Reads currentRow, so callers must keep it below ROW_COUNT; the result is true only when none
	 * of the four cells holds NO_VALUE.
	 */
	private final boolean isRowFilled() {
		boolean result = true;
		for (int i = 0; i < COLUMN_COUNT; i++) {
			if (mode == MODE_PAIR) {
				if (pairAnswers [currentRow][i][0] == NO_VALUE ||
						pairAnswers [currentRow][i][0] == NO_VALUE) {
					result = false;
				}
			} else if (answers [currentRow][i] == NO_VALUE) {
				result = false;
			}
		}
		return result;
	}

	/**
		This method gets called when a character is typed
		into a box, and marks the box's value for checking.
	*/
	public void onTyped (KeyEvent e, char c) {
		// Only raises the flag; the value itself is read later when the box is entered or changed.
		checkPending = true;
	}
	
	/**
		Verifies that the typed number is correct, and
		advances to the next row once the current row
		is filled.
	*/
	private final boolean checkAnswer (KeyEvent source) {
		// Returns before checkPending is cleared, so a rejected call leaves a pending check for
		// the next event.
		if (!checkPending || source == null || currentRow < 0 ||
				currentRow >= ROW_COUNT ||
				currentCol < 0 || currentCol >= COLUMN_COUNT) {
			return false;
		}
		checkPending = false;
		boolean result = false;
		int left, right;
		// Odd rows sit on the edge midpoints of the square outside, so cell c lies between outer
		// cells c-1 and c, with 0 wrapping to 3; even rows sit on corners, so cell c lies between
		// outer cells c and c+1, with 3 wrapping to 0. Example: row 1 column 0 uses row 0 cells 3
		// and 0, and row 2 column 3 uses row 1 cells 3 and 0.
		if ((currentRow%2) == 1) {
			if (currentCol == 0) {
				left = 3;
			} else {
				left = currentCol-1;
			}
			right = currentCol;
		} else {
			left = currentCol;
			if (currentCol == 3) {
				right = 0;
			} else {
				right = currentCol+1;
			}
		}
		if (mode != MODE_INTEGER && mode != MODE_INTEGER_ALT &&
				mode != MODE_DECIMAL && mode != MODE_CURRENCY) {
			if (mode == MODE_PAIR) {
				NumberField nume =
					pairBoxes [currentRow][currentCol][0];
				NumberField deno =
					pairBoxes [currentRow][currentCol][1];
				Integer numerator = nume.getInteger();
				Integer denominator = deno.getInteger();
				// A zero denominator is refused before any division: the box turns pink, the sound
				// plays and nothing is stored.
				if (denominator != null && denominator.intValue() == 0) {
					((Canvas2) deno).setBackgroundColor (Color2.PINK);
					errorSound.play();
					redraw();
					return false;
				}
				// When a box has text that did not parse, that text is cleared; a box left blank
				// is simply waited for.
				if (numerator == null || denominator == null ||
						currentRow < 0) {
					if (numerator == null &&
							nume.getText().length() > 0) {
						nume.setText ("");
					}
					if (denominator == null &&
							deno.getText().length() > 0) {
						deno.setText ("");
					}
					redraw();
					return false;
				}
				int num = numerator.intValue();
				int den = denominator.intValue();
				// The first row has no outer square, so any fraction is taken as a starting value.
				if (currentRow == 0) {
					result = true;
					// accept any value on the first row
					pairAnswers [currentRow][currentCol][0] = num;
					pairAnswers [currentRow][currentCol][1] = den;
					pairBoxes [currentRow][currentCol][0].setText ("");
					((Canvas2) pairBoxes [currentRow][currentCol][0]).setDisplayed (false);
					pairBoxes [currentRow][currentCol][1].setText ("");
					((Canvas2) pairBoxes [currentRow][currentCol][1]).setDisplayed (false);
				} else {
					// check for equivalence
					double d1 = (double)num/den;
					double d2 =
						(double)pairAnswers [currentRow-1][left][0]/
						 pairAnswers [currentRow-1][left][1];
					double d3 =
						(double)pairAnswers [currentRow-1][right][0]/
						 pairAnswers [currentRow-1][right][1];
					result = Math.abs (d1-(Math.max (d2, d3)-Math.min (d2, d3))) < 0.001;
					if (result) {
						pairAnswers [currentRow][currentCol][0] = num;
						pairAnswers [currentRow][currentCol][1] = den;
						pairBoxes [currentRow][currentCol][0].setText ("");
						((Canvas2) pairBoxes [currentRow][currentCol][0]).setDisplayed (false);
						pairBoxes [currentRow][currentCol][1].setText ("");
						((Canvas2) pairBoxes [currentRow][currentCol][1]).setDisplayed (false);
					} else {
						pairBoxes [currentRow][currentCol][0].setText ("");
						pairBoxes [currentRow][currentCol][1].setText ("");
						((Canvas2) pairBoxes [currentRow][currentCol][1]).setBackgroundColor (Color2.WHITE);
						errorSound.play();
					}
				}
			}
		} else {
			// Decimal and currency modes read the box as a decimal, the integer modes as an
			// integer.
			Number nresult = null;
			if (mode == MODE_DECIMAL || mode == MODE_CURRENCY) {
				nresult = source.getDecimal();
			} else {
				nresult = source.getInteger();
			}
			if (nresult == null || nresult.equals ("") ||
					currentRow < 0) {
				// clear the text box
				source.setText ("");
				redraw();
				return false;
			}
			int iresult = NO_VALUE;
			double dresult = NO_VALUE;
			try {
				if (mode == MODE_DECIMAL) {
					// Truncates toward zero to one decimal place: 2.37 becomes 23.7, then 23, then
					// 2.3.
					dresult = (double)((int)(((Double)nresult).doubleValue()*10*1))/10;
				} else if (mode == MODE_CURRENCY) {
					// Rounds to whole cents: 0.57 * 100 = 56.99..., rounded to 57, divided by 100
					// gives 0.57.
					dresult = (double)Math.round(((Double)nresult).doubleValue()*100)/100;
				} else {
					iresult = ((Integer)nresult).intValue();
				}
			} catch (Exception e) {
				System.out.println ("Exception in DiffyWorkspace.checkAnswer() --> "+
					e.getMessage());
				source.setText ("");
				redraw();
				return false;
			}
			// On the first row only MODE_INTEGER refuses negatives, clearing the box with no
			// sound; the other modes accept any value.
			if (currentRow == 0) {
				if (mode == MODE_INTEGER && iresult < 0) {
					source.setText ("");
				} else {
					result = true;
					// accept the value on the first row
					((Canvas2) source).setDisplayed (false);
					source.setText ("");
					if (mode == MODE_DECIMAL || mode == MODE_CURRENCY) {
						answers [currentRow][currentCol] = dresult;
					} else {
						answers [currentRow][currentCol] = iresult;
					}
				}
			} else {
				// a1-a2 is the non-negative difference of the two outer cells: outer values 7 and
				// 3 expect 4, in either order.
				double a1 = Math.max (answers [currentRow-1][left],
					answers [currentRow-1][right]);
				double a2 = Math.min (answers [currentRow-1][left],
					answers [currentRow-1][right]);
				if (mode == MODE_DECIMAL || mode == MODE_CURRENCY) {
					result = Math.abs (dresult-(a1-a2)) < 0.001;
				} else {
					result = iresult == (a1-a2);
				}
				if (result) {
					if (mode == MODE_DECIMAL || mode == MODE_CURRENCY) {
						answers [currentRow][currentCol] = dresult;
					} else {
						answers [currentRow][currentCol] = iresult;
					}
					((Canvas2) source).setDisplayed (false);
					source.setText ("");
				} else {
					// A wrong value is cleared but its box stays shown, so the user can try again.
					source.setText ("");
					errorSound.play();
				}
			}
		}
		// Runs after every check, wrong or right; once all four cells hold values the row advances
		// and showCurrentRow shows and focuses the next row.
		if (isRowFilled()) {
			currentRow++;
			if (currentRow >= ROW_COUNT) {
				// flash the background to indicate completion
				startAnimation();
				// After the last row the rows are not cleared. Keeping the row at ROW_COUNT with
				// column -1 makes focusNextBox() do nothing until reset() or setAnswers() is called.
				currentRow = ROW_COUNT;
				currentCol = -1;
			} else {
				showCurrentRow();
				currentCol = -1;
			}
		}
		redraw();
		return result;
	}

	/**
	 * Clears the rows from the start row down: with DEFAULT_FIRST_ROW row 0 keeps its given
	 * values, otherwise row 0 is also cleared so the user types the starting values. Touches the
	 * boxes, so setupComponent must have run.
	 */
	public void reset() {
		currentCol = -1;
		if (firstRow == DEFAULT_FIRST_ROW) {
			currentRow = 1;
		} else {
			currentRow = 0;
		}
		if (mode == MODE_PAIR) {
			for (int i = currentRow; i < ROW_COUNT; i++) {
				pairAnswers [i] = new int [COLUMN_COUNT][2];
				for (int j = 0; j < COLUMN_COUNT; j++) {
					pairAnswers [i][j][0] = NO_VALUE;
					pairAnswers [i][j][1] = NO_VALUE;
					pairBoxes [i][j][0].setText ("");
					pairBoxes [i][j][1].setText ("");
					((Canvas2) pairBoxes [i][j][1]).setBackgroundColor (Color2.WHITE);
				}
			}
		} else {
			for (int i = currentRow; i < ROW_COUNT; i++) {
				answers [i] = new double [COLUMN_COUNT];
				for (int j = 0; j < COLUMN_COUNT; j++) {
					answers [i][j] = NO_VALUE;
					inputBoxes [i][j].setText ("");
				}
			}
		}
		showCurrentRow();
		redraw();
	}

	/**
	 * Uses the positions built by setupComponent, so it must not run before it.
	 */
	public void draw (Graphics2 g) {
		for (int i = 0; i < ROW_COUNT; i++) {
			if (mode == MODE_PAIR) {
				drawPairs (g, rowColors [i], cellCorners [i], cellMarkers [i], pairAnswers [i]);
			} else {
				drawAnswers (g, rowColors [i], cellCorners [i],
					cellMarkers [i], answers [i]);
			}
		}
	}

	private final void drawAnswers (Graphics2 g, Color2 rowColor,
			IntPoint [] corners, Circle [] markers, double [] row) {
		// Draws the square's outline through the four cells, then for each cell a band in the row
		// colour: a larger disc covered by the marker disc in the background colour.
		int lineWidth = 3;
		g.setColor (rowColor);
		g.drawLine (corners [0], corners [1], lineWidth);
		g.drawLine (corners [1], corners [2], lineWidth);
		g.drawLine (corners [2], corners [3], lineWidth);
		g.drawLine (corners [3], corners [0], lineWidth);
		// The integer modes use the large font; decimal and currency text is longer and uses the
		// small one.
		if (mode == MODE_INTEGER || mode == MODE_INTEGER_ALT) {
			g.setFont (largeFont);
		} else {
			g.setFont (smallFont);
		}
		int fh = g.getFontHeight();
		Color2 fg = getBackgroundColor();
		for (int i = 0; i < COLUMN_COUNT; i++) {
			g.setColor (rowColor);
			g.fillCircle (new Circle (corners [i], cellSize+4));
			g.setColor (fg);
			g.fillCircle (markers [i]);
			if (row != null && row [i] != NO_VALUE) {
				// draw the text of the number
				String answer = formatValue (row [i]);
				g.setColor (rowColor);
				int w = g.stringWidth (answer);
				// Centres the text on the cell horizontally and shifts it down by half the font
				// height.
				g.drawString (answer, corners [i].plus (-w/2, fh/2));
			}
		}
	}

	private final void drawPairs (Graphics2 g, Color2 rowColor,
		IntPoint [] corners, Circle [] markers, int [][] pairs) {
		int lineWidth = 3;
		g.setColor (rowColor);
		g.drawLine (corners [0], corners [1], lineWidth);
		g.drawLine (corners [1], corners [2], lineWidth);
		g.drawLine (corners [2], corners [3], lineWidth);
		g.drawLine (corners [3], corners [0], lineWidth);
		g.setFont (smallFont);
		Color2 fg = getBackgroundColor();
		for (int i = 0; i < COLUMN_COUNT; i++) {
			g.setColor (rowColor);
			g.fillCircle (new Circle (corners [i], cellSize+4));
			g.setColor (fg);
			g.fillCircle (markers [i]);
			if (pairs [i][0] != NO_VALUE && pairs [i][0] != NO_VALUE) {
				g.setColor (rowColor);
				int w = g.fractionWidth (""+pairs [i][0], ""+pairs [i][1]);
				int h = g.fractionHeight (""+pairs [i][0], ""+pairs [i][1]);
				// Centres the fraction horizontally on the cell and lifts it by an eighth of its
				// height.
				g.drawFraction (corners [i].minus (w/2, h/8),
					""+pairs [i][0], ""+pairs [i][1],
					false);
			}
		}
	}

	private final void selectBox (KeyEvent source) {
		// Finds the column whose box is the event source; in pair mode either the numerator or the
		// denominator box matches. With no match currentCol is left as it was.
		for (int i = 0; i < COLUMN_COUNT; i++) {
			if (mode == MODE_PAIR) {
				if (source == pairBoxes [currentRow][i][0] ||
						source == pairBoxes [currentRow][i][1]) {
					currentCol = i;
				}
			} else if (source == inputBoxes [currentRow][i]) {
				currentCol = i;
			}
		}
	}

	/**
		This method is fired when a box is entered.
		A correct answer hides the box and moves on
		to the next box.
	*/
	public void onBoxEntered (KeyEvent source) {
		// The box is hidden and focus moves on only when checkAnswer accepts the value.
		if (currentRow < ROW_COUNT) {
			selectBox (source);
			if (checkAnswer (source)) {
				((Canvas2) source).setDisplayed (false);
				focusNextBox();
			}
		}
	}

	/**
		This method is fired when the cursor is moved away
		from one of the input boxes.
	*/
	public void onBoxLeft (ComponentEvent e) {
		// Only pair boxes have this listener. A box still shown loses any pink from a zero
		// denominator; a box already hidden after a correct answer sends focus to the next box.
		if (mode == MODE_PAIR && e.getSource() instanceof KeyEvent) {
			Canvas2 source = (KeyEvent)e.getSource();
			if (source.isDisplayed()) {
				source.setBackgroundColor (Color2.WHITE);
			} else {
				focusNextBox();
			}
		}
	}
		
	/**
		A value has been entered into one of the text boxes.
	*/
	public void onBoxChanged (ComponentEvent e) {
		// Checks the value without moving focus; only onBoxEntered and onBoxLeft move it.
		if (currentRow < ROW_COUNT &&
				e.getSource() instanceof KeyEvent) {
			KeyEvent source = (KeyEvent)e.getSource();
			selectBox (source);
			checkAnswer (source);
		}
	}
	
	public final String formatValue (double x) {
		// Pair mode and any unknown mode return the text "error"; currency mode needs
		// currencyFormat from setupComponent.
		String result = "error";
		switch (mode) {
			case MODE_INTEGER :
			case MODE_INTEGER_ALT :
				result = ""+(int)x;
				break;
			case MODE_DECIMAL :
				result = formatNumber (x, 1);
				break;
			case MODE_CURRENCY :
				result = currencyFormat.format (x);
				break;
		}
		return result;
	}

	public int getFirstRow() {
		return firstRow;
	}

	private final void focusNextBox() {
		int next = currentCol;
		// Column -1 means no box is selected yet, so the search starts at column 0. A row of
		// ROW_COUNT is the finished state set by checkAnswer(), where nothing is focused.
		if (currentRow >= ROW_COUNT) {
			return;
		}
		NumberField nextBox;
		// Walks the columns cyclically from currentCol+1, so after column 3 it tries 0, and stops
		// at the first displayed box. It ends only when the row has a displayed box, which holds
		// because a filled row makes checkAnswer show the next row.
		do {
			if (next < COLUMN_COUNT-1) {
				next++;
			} else {
				next = 0;
			}
			if (mode == MODE_PAIR) {
				nextBox = pairBoxes [currentRow][next][0];
			} else {
				nextBox = inputBoxes [currentRow][next];
			}
		} while (!((Canvas2) nextBox).isDisplayed());
		nextBox.focus();
	}

	/**
		The component has been clicked.
	*/
	public void mouseClicked (IntPoint point) {
		if (currentRow < ROW_COUNT) {
			// Drops the current focus and restarts the search at column 0, so a click always
			// focuses the first open box of the row.
			applet.setFocus ((Focusable)null);
			currentCol = -1;
			focusNextBox();
		}
	}

	/**
	 * Switches to pair mode and stores the given array itself as row 0; it must hold four cells of
	 * two values each.
	 */
	public void setPairAnswers (int [][] newAnswers) {
		mode = MODE_PAIR;
		pairAnswers [0] = newAnswers;
		for (int i = 1; i < ROW_COUNT; i++) {
			pairAnswers [i] = new int [COLUMN_COUNT][2];
			for (int j = 0; j < COLUMN_COUNT; j++) {
				pairAnswers [i][j][0] = NO_VALUE;
				pairAnswers [i][j][1] = NO_VALUE;
			}
		}
		// Before setupComponent the boxes are missing, so only the values are stored.
		if (inputBoxes [0] != null) {
			// only once setupComponent() has created the boxes
			currentRow = 1;
			currentCol = -1;
			showCurrentRow();
		}
		redraw();
	}

	private final void showCurrentRow() {
		// Shows the boxes of the current row for the active mode and hides every other box,
		// including all boxes of the other mode, then focuses column 0 of that row.
		if (mode == MODE_PAIR) {
			for (int i = 0; i < ROW_COUNT; i++) {
				for (int j = 0; j < COLUMN_COUNT; j++) {
					((Canvas2) pairBoxes [i][j][0]).setDisplayed (i == currentRow);
					((Canvas2) pairBoxes [i][j][1]).setDisplayed (i == currentRow);
					((Canvas2) inputBoxes [i][j]).setDisplayed (false);
				}
			}
			if (currentRow < ROW_COUNT) {
				pairBoxes [currentRow][0][0].focus();
			}
		} else {
			for (int i = 0; i < ROW_COUNT; i++) {
				for (int j = 0; j < COLUMN_COUNT; j++) {
					((Canvas2) inputBoxes [i][j]).setDisplayed (i == currentRow);
					((Canvas2) pairBoxes [i][j][0]).setDisplayed (false);
					((Canvas2) pairBoxes [i][j][1]).setDisplayed (false);
				}
			}
			if (currentRow < ROW_COUNT) {
				inputBoxes [currentRow][0].focus();
			}
		}
	}

	public void setMode (int newMode) {
		// Changes only the mode; values and boxes stay as they were until setAnswers,
		// setPairAnswers or reset is called.
		mode = newMode;
	}

	/**
	 * Stores the given array itself as row 0 and creates the other rows filled with NO_VALUE; it
	 * must hold four values.
	 */
	public void setAnswers (int newMode, double [] newAnswers) {
		mode = newMode;
		answers [0] = newAnswers;
		for (int i = 1; i < ROW_COUNT; i++) {
			answers [i] = new double [COLUMN_COUNT];
			for (int j = 0; j < COLUMN_COUNT; j++) {
				answers [i][j] = NO_VALUE;
			}
		}
		if (inputBoxes [0] != null) {
			// only once setupComponent() has created the boxes
			currentRow = 1;
			currentCol = -1;
			showCurrentRow();
		}
		redraw();
	}

	/**
		Selects whether reset() starts at the second row
		(DEFAULT_FIRST_ROW) or at the first row.
	*/
	public void setFirstRow (int newFirst) {
		firstRow = newFirst;
	}

	public void setupComponent() {
		MApplet applet = getApplet();
		errorSound =
			applet.loadAudioClip (applet.getResourceBase(), "boing.au");
		Rect size = getArea();
		// Row 0 is inset by cellSize+8, 30 pixels by default, so its corner cells fit inside the
		// area: with a 300 by 300 area its corners are (30,30), (270,30), (270,270) and (30,270).
		int pad = cellSize+8;
		cellCorners [0] = new IntPoint [4];
		cellCorners [0][0] = new IntPoint (pad, pad);
		cellCorners [0][1] = new IntPoint (size.width-pad, pad);
		cellCorners [0][2] = new IntPoint (size.width-pad, size.height-pad);
		cellCorners [0][3] = new IntPoint (pad, size.height-pad);
		cellMarkers [0] = new Circle [4];
		cellMarkers [0][0] = new Circle (cellCorners [0][0], cellSize);
		cellMarkers [0][1] = new Circle (cellCorners [0][1], cellSize);
		cellMarkers [0][2] = new Circle (cellCorners [0][2], cellSize);
		cellMarkers [0][3] = new Circle (cellCorners [0][3], cellSize);
		IntRectangle square = new IntPolygon (cellCorners [0], 4).getBounds();
		IntPoint c = square.getCenter();
		// Row 1 sits at the midpoints of the edges of row 0's bounding box, in the order left,
		// top, right, bottom.
		cellCorners [1] = new IntPoint [4];
		cellMarkers [1] = new Circle [4];
		cellCorners [1][0] = new IntPoint (square.x, c.y);
		cellMarkers [1][0] = new Circle (cellCorners [1][0], cellSize);
		cellCorners [1][1] = new IntPoint (c.x, square.y);
		cellMarkers [1][1] = new Circle (cellCorners [1][1], cellSize);
		cellCorners [1][2] = new IntPoint (square.x+square.width, c.y);
		cellMarkers [1][2] = new Circle (cellCorners [1][2], cellSize);
		cellCorners [1][3] = new IntPoint (c.x, square.y+square.height);
		cellMarkers [1][3] = new Circle (cellCorners [1][3], cellSize);
		square = new IntPolygon (cellCorners [1], 4).getBounds();
		c = square.getCenter();
		// Row 2's corners lie halfway from the edges of row 1's bounding box toward its centre;
		// rows 3 and 4 repeat this midpoint and halfway pattern.
		int padX = (c.x-square.x)/2;
		int padY = (c.y-square.y)/2;
		cellCorners [2] = new IntPoint [4];
		cellMarkers [2] = new Circle [4];
		cellCorners [2][0] = new IntPoint (square.x+padX, square.y+padY);
		cellMarkers [2][0] = new Circle (cellCorners [2][0], cellSize);
		cellCorners [2][1] = new IntPoint (square.x+square.width-padX, square.y+padY);
		cellMarkers [2][1] = new Circle (cellCorners [2][1], cellSize);
		cellCorners [2][2] = new IntPoint (square.x+square.width-padX,
			square.y+square.height-padY);
		cellMarkers [2][2] = new Circle (cellCorners [2][2], cellSize);
		cellCorners [2][3] = new IntPoint (square.x+padX, square.y+square.height-padY);
		cellMarkers [2][3] = new Circle (cellCorners [2][3], cellSize);
		square = new IntPolygon (cellCorners [2], 4).getBounds();
		c = square.getCenter();
		cellCorners [3] = new IntPoint [4];
		cellMarkers [3] = new Circle [4];
		cellCorners [3][0] = new IntPoint (square.x, c.y);
		cellMarkers [3][0] = new Circle (cellCorners [3][0], cellSize);
		cellCorners [3][1] = new IntPoint (c.x, square.y);
		cellMarkers [3][1] = new Circle (cellCorners [3][1], cellSize);
		cellCorners [3][2] = new IntPoint (square.x+square.width, c.y);
		cellMarkers [3][2] = new Circle (cellCorners [3][2], cellSize);
		cellCorners [3][3] = new IntPoint (c.x, square.y+square.height);
		cellMarkers [3][3] = new Circle (cellCorners [3][3], cellSize);
		square = new IntPolygon (cellCorners [3], 4).getBounds();
		c = square.getCenter();
		padX = (c.x-square.x)/2;
		padY = (c.y-square.y)/2;
		cellCorners [4] = new IntPoint [4];
		cellMarkers [4] = new Circle [4];
		cellCorners [4][0] = new IntPoint (square.x+padX, square.y+padY);
		cellMarkers [4][0] = new Circle (cellCorners [4][0], cellSize);
		cellCorners [4][1] = new IntPoint (square.x+square.width-padX, square.y+padY);
		cellMarkers [4][1] = new Circle (cellCorners [4][1], cellSize);
		cellCorners [4][2] = new IntPoint (square.x+square.width-padX,
			square.y+square.height-padY);
		cellMarkers [4][2] = new Circle (cellCorners [4][2], cellSize);
		cellCorners [4][3] = new IntPoint (square.x+padX, square.y+square.height-padY);
		cellMarkers [4][3] = new Circle (cellCorners [4][3], cellSize);
		for (int i = 0; i < ROW_COUNT; i++) {
			inputBoxes [i] = new NumberField [COLUMN_COUNT];
			pairBoxes [i] = new NumberField [COLUMN_COUNT][2];
			for (int j = 0; j < COLUMN_COUNT; j++) {
				inputBoxes [i][j] = new NumberField (this);
				// Each single box is a 33-pixel square centred on its cell, with the default
				// cellSize of 22.
				c = cellCorners [i][j].minus (3*cellSize/4, 3*cellSize/4);
				((Canvas2) inputBoxes [i][j]).setPlacement (c.x, c.y, 3*cellSize/2, 3*cellSize/2);
				inputBoxes [i][j].setColumns (4);
				inputBoxes [i][j].centerText();
				inputBoxes [i][j].setMaxLength (5);
				inputBoxes [i][j].setDecimalAllowed (true);
				inputBoxes [i][j].setNegativeAllowed (true);
				inputBoxes [i][j].addKeyListener (this);

				// create the pairs of boxes in case they're needed
				c = cellCorners [i][j].minus (cellSize/2, cellSize);
				pairBoxes [i][j][0] = new NumberField (this);
				((Canvas2) pairBoxes [i][j][0]).setPlacement (c.x-2, c.y, cellSize+4, cellSize);
				pairBoxes [i][j][0].setColumns (3);
				pairBoxes [i][j][0].centerText();
				pairBoxes [i][j][0].setMaxLength (2);
				pairBoxes [i][j][0].setDecimalAllowed (false);
				pairBoxes [i][j][0].setNegativeAllowed (false);
				((Canvas2) pairBoxes [i][j][0]).setDisplayed (false);
				pairBoxes [i][j][0].addKeyListener (this);
				((Canvas2) pairBoxes [i][j][0]).addComponentListener (this);

				c = cellCorners [i][j].minus (cellSize/2, 0);
				pairBoxes [i][j][1] = new NumberField (this);
				((Canvas2) pairBoxes [i][j][1]).setPlacement (c.x-2, c.y, cellSize+4, cellSize);
				pairBoxes [i][j][1].setColumns (3);
				pairBoxes [i][j][1].centerText();
				pairBoxes [i][j][1].setMaxLength (2);
				pairBoxes [i][j][1].setDecimalAllowed (false);
				pairBoxes [i][j][1].setNegativeAllowed (false);
				((Canvas2) pairBoxes [i][j][1]).setDisplayed (false);
				pairBoxes [i][j][1].addKeyListener (this);
				((Canvas2) pairBoxes [i][j][1]).addComponentListener (this);
			}
		}

		currencyFormat = NumberFormat.getCurrencyInstance (applet.getLocale());
		// Starts at row 1, expecting row 0 to come from setAnswers or setPairAnswers.
		currentRow = 1;
		showCurrentRow();
	}

	private final void startAnimation() {
		// Restarts the colour sequence at its first colour on each completion.
		flashStep = 0;
		animation = getApplet().createAnimation (this, 200);
	}

	public void onAnimationTick (Animation animation) {
		// With six colours, ticks 0 to 5 set the colours and tick 6 stops and removes the
		// animation, leaving the last colour, light grey, as the background.
		if (flashStep < flashColors.length) {
			setBackgroundColor (flashColors [flashStep]);
		} else {
			this.animation.stop();
			getApplet().removeAnimation (animation);
		}
		redraw();
		flashStep++;
	}

}
