package nlvm.mastermind;

import matti.geom.Circle;
import matti.geom.Point;
import matti.geom.ScreenCircle;
import matti.geom.ScreenPoint;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Style;
import matti.board.Board;
import matti.board.Shape;
import matti.board.ShapeListener;

/**
 * Board for playing Mastermind.
 */
public class GameBoard extends Board implements ShapeListener {
	/**
	 * Set by submitRow when all four pegs match. The applet reads it to choose between the win
	 * message and the solution.
	 */
	boolean won;
	private boolean allowDuplicates;
	
	private MastermindApplet applet;
	
	/**
	 * Generated secret code.
	 */
	private Color2[] secretCode = new Color2[4];
	
	//dimensions:
	private int originX = 43 ; //x position of the first row's first column
	private int originY = 44 ; //y position of the first row's first column
	
	/**
	 * Indicate the currently selected peg and context (row & column).
	 */
	private int currentPeg, currentRow;
	
	/**
	 * Current y coordinate.
	 */
	private int currentRowY;
	
	/**
	 * Whether currently selected peg should show highlighted.
	 */
	private boolean interactive;
	
	private Color2[] palette = new Color2[6];
	
	/**
	 * Pegs colors for guessing.
	 * first index is peg, second is round
	 */
	private Peg[][] guessPegs = new Peg[4][8];
	/**
	 * A peg becomes filled only through placeColor, which also writes this entry. A filled row
	 * therefore always has four colors recorded for this round.
	 */
	private Color2[][] guessColors = new Color2[4][8];
	
	/**
	 * First index is peg, second is round
	 */
	private Peg[][] feedbackPegs = new Peg[4][8];
	
	private Peg selectedPeg;
	
	/**
	 * @return Whether all the pegs are filled in the selected row.
	 */
	private final boolean isRowFilled() {
		for (int index = 0; index < 4; index++)
			if (!guessPegs[index][currentRow].getFilled())
				return false;
		return true;
	}

	/**
	 * Converts a screen length in pixels to model units by offsetting from the model origin's
	 * screen position along x. Spacing and radii then follow the board's model range.
	 */
	private final double scaleToModel(final int size) {
		ScreenPoint origin = toScreen(new Point(0.0, 0.0));
		ScreenPoint pointScene2D = new ScreenPoint(origin);
		
		pointScene2D.x += size;
		
		Point result = toModel(pointScene2D);
		
		return result.x;
	}
	
	/**
	 * Compares user guess to the secret code and presents
	 * some form of visual feedback.
	 */
	private final void revealFeedback() {
		double pegRadius = 0.65;
		int exactCount = countExactMatches();
		int colorCount = countColorMatches();
		int colorsExcludingExact = (colorCount - exactCount);
		
		// Four feedback pegs form a 2x2 group, 11 px above and below the row center, beside the
		// pin holes drawn by paintBoard.
		Point pegCenter1 = toModel(new ScreenPoint(230, currentRowY-11));
		Point pegCenter2 = toModel(new ScreenPoint(252, currentRowY-11));
		Point pegCenter3 = toModel(new ScreenPoint(230, currentRowY+11));
		Point pegCenter4 = toModel(new ScreenPoint(252, currentRowY+11));
		
		// Exact matches take the first slots as MARK; the remaining slots start gray.
		Color2[] pegColors = new Color2[4];
		Color2 colorGray = new Color2(199, 199, 199);
		pegColors[0] = colorGray;
		pegColors[1] = colorGray;
		pegColors[2] = colorGray;
		pegColors[3] = colorGray;
		
		//Draw result pegs in correct layout:
		for (int index = 0; index < exactCount; index++)
			pegColors[index] = Color2.MARK;
		
		// Slots from index colorCount up are unfilled below, so gray pegs count color-only
		// matches. For example, secret red-orange-yellow-green and guess orange-red-yellow-blue
		// give 1 exact and 3 color matches: one mark, two gray and one empty slot.
		feedbackPegs[0][currentRow] = new Peg(this, pegCenter1, pegRadius, pegColors[0]);
		addShape(feedbackPegs[0][currentRow]);
		feedbackPegs[0][currentRow].setActive(false);
		
		feedbackPegs[1][currentRow] = new Peg(this, pegCenter2, pegRadius, pegColors[1]);
		addShape(feedbackPegs[1][currentRow]);
		feedbackPegs[1][currentRow].setActive(false);
		
		feedbackPegs[2][currentRow] = new Peg(this, pegCenter3, pegRadius, pegColors[2]);
		addShape(feedbackPegs[2][currentRow]);
		feedbackPegs[2][currentRow].setActive(false);
		
		feedbackPegs[3][currentRow] = new Peg(this, pegCenter4, pegRadius, pegColors[3]);
		addShape(feedbackPegs[3][currentRow]);
		feedbackPegs[3][currentRow].setActive(false);
		
		//Mask the unused pegs:
		for (int y = colorCount; y < 4; y++)
			feedbackPegs[y][currentRow].setFilled(false);
		
		repaint();
	}

	protected void draw(Graphics2 graphics) {
		// The board image is drawn first so that the shapes drawn by super.draw sit on top.
		paintBoard(graphics);
		super.draw(graphics);
	}

	/**
	 * Paints the board image.
	 */
	private final void paintBoard(Graphics2 graphics) {
		//draw the board:
		Color2 borderColor = new Color2(110, 110, 110);
		Color2 topLightColor = new Color2(189, 189, 189);
		Color2 bottomDarkColor = new Color2(66, 66, 66);
		Color2 topColor = new Color2(159, 159, 159);
		
		graphics.setColor(borderColor);
		// Bevel: a dark frame, a light panel offset up-left, two corner triangles, and then the
		// face inset by 10 px.
		graphics.fillRect(0, 0, 286, 466);
		
		graphics.setColor(topLightColor);
		graphics.fillRect(0, 0, 276, 456);
		int[] xp1 = new int[3];
		int[] yp1 = new int[3];
		xp1[0] = 0;    yp1[0] = 456;
		xp1[1] = 0;    yp1[1] = 466;
		xp1[2] = 10;   yp1[2] = 456;
		graphics.fillPolygon(xp1, yp1, 3);
		
		int[] xp2 = new int[3];
		int[] yp2 = new int[3];
		xp2[0] = 276;    yp2[0] = 0;
		xp2[1] = 286;    yp2[1] = 0;
		xp2[2] = 276;   yp2[2] = 10;
		graphics.fillPolygon(xp2, yp2, 3);
		
		graphics.setColor(topColor);
		graphics.fillRect(10, 10, 266, 446);

		//draw the bottom dark parts:
		graphics.setColor(borderColor);
		// Eight row frames, 48 px tall, one every 54 px. This is the same 54 px step prepareRow
		// uses, so each round's pegs sit inside its frame.
		int lineY = 20;
		for (int y = 0; y < 8; y++)
		{
			//one line:
			graphics.drawScreenLine(new ScreenPoint(20, lineY), new ScreenPoint(212, lineY));
			//another line:
			graphics.drawScreenLine(new ScreenPoint(218, lineY), new ScreenPoint(266, lineY));
			//line down, left:
			graphics.drawScreenLine(new ScreenPoint(20,lineY), new ScreenPoint(20,lineY+48));
			//line down, right:
			graphics.drawScreenLine(new ScreenPoint(218,lineY), new ScreenPoint(218,lineY+48));
			lineY += 54;
		}
		
		//draw the upper light parts:
		graphics.setColor(topLightColor);
		lineY = 68;
		for (int y = 0; y < 8; y++)
		{
			//one line:
			graphics.drawScreenLine(new ScreenPoint(20, lineY), new ScreenPoint(212, lineY));
			//another line:
			graphics.drawScreenLine(new ScreenPoint(218, lineY), new ScreenPoint(266, lineY));
			//line up, left:
			graphics.drawScreenLine(new ScreenPoint(212, lineY), new ScreenPoint(212,lineY-48));
			//line up, right:
			graphics.drawScreenLine(new ScreenPoint(266,lineY), new ScreenPoint(266,lineY-48));
			lineY += 54;
		}
		
		//draw holes:
		int holeCenterX = 44;
		int holeCenterY = 44;
		int holeRadius = 6;
		int pinHoleRadius = 4;
		graphics.setColor(bottomDarkColor);		
		
		for (int y = 0; y < 8; y++)
		{
			holeCenterX = 44;
			for (int x = 0; x < 4; x++)
			{
				graphics.fillScreenCircle(new ScreenCircle(new ScreenPoint(holeCenterX, holeCenterY), holeRadius));
				holeCenterX += 48;
			}
			
			// After four holes x = 44 + 4*48 = 236. Adding 6 gives 242, the center of the 2x2
			// pin-hole group.
			holeCenterX += holeRadius;  
			
			graphics.fillScreenCircle(new ScreenCircle(new ScreenPoint(holeCenterX-11, holeCenterY-11), pinHoleRadius));
			graphics.fillScreenCircle(new ScreenCircle(new ScreenPoint(holeCenterX-11, holeCenterY+11), pinHoleRadius));
			graphics.fillScreenCircle(new ScreenCircle(new ScreenPoint(holeCenterX+11, holeCenterY-11), pinHoleRadius));
			graphics.fillScreenCircle(new ScreenCircle(new ScreenPoint(holeCenterX+11, holeCenterY+11), pinHoleRadius));
			
			holeCenterY += 54;
		}		
		
		//draw hole edges:
		graphics.setColor(topLightColor);
		holeCenterX = 44;
		holeCenterY = 44;
		for (int y = 0; y < 8; y++)
		{
			holeCenterX = 44;
			for (int x = 0; x < 4; x++)
			{
				// A short light arc offset 1 px up-left edges each hole. drawArc works in model
				// coordinates, hence toModel and scaleToModel.
				graphics.drawArc(new Circle(toModel(new ScreenPoint(holeCenterX-1, holeCenterY-1)), scaleToModel(holeRadius)), 
						Math.PI, Math.PI/4.0 + Math.PI);
				holeCenterX += 48;
			}
			
			holeCenterX += holeRadius;  
			
			graphics.drawArc(new Circle(			
					toModel(new ScreenPoint(holeCenterX-12, holeCenterY-12)), scaleToModel(pinHoleRadius)), Math.PI, Math.PI/4.0 + Math.PI);
			graphics.drawArc(new Circle(			
					toModel(new ScreenPoint(holeCenterX+10, holeCenterY-12)), scaleToModel(pinHoleRadius)), Math.PI, Math.PI/4.0 + Math.PI);
			graphics.drawArc(new Circle(			
					toModel(new ScreenPoint(holeCenterX-12, holeCenterY+10)), scaleToModel(pinHoleRadius)), Math.PI, Math.PI/4.0 + Math.PI);
			graphics.drawArc(new Circle(			
					toModel(new ScreenPoint(holeCenterX+10, holeCenterY+10)), scaleToModel(pinHoleRadius)), Math.PI, Math.PI/4.0 + Math.PI);
			
			holeCenterY += 54;
		}	
	}

	/**
	 * Moves the focus to a peg.
	 */
	public void onPegClicked(Shape source) {
		// Only pegs of the current row react. Selecting a peg empties it for recoloring, so the
		// row is no longer full and Submit is disabled.
		for (int index = 0; index < 4; index++)
				if (source == guessPegs[index][currentRow]) {
					selectPeg(index, currentRow);
					applet.setSubmitEnabled(false);
					break;
				}
		// The board's own selection is cleared; the chosen peg is tracked in selectedPeg instead.
		setSelectedShape(null);
	}

	public Color2[] getSecretCode() {
		return secretCode;
	}
	
	public void newGame(int colorLimit) {
		won = false;
		allowDuplicates = true;
//	generate peg colors:
		int code1, code2, code3, code4;
		if (!allowDuplicates)
		{
			code1 = (int)(colorLimit * Math.random());
			
			code2 = (int)(colorLimit * Math.random());
			while (code1 == code2) { //make sure we don't get matching colors
				code2 = (int)(colorLimit * Math.random());
			}
			
			code3 = (int)(colorLimit * Math.random());
			while (code3 == code2 || code3 == code1) { //make sure we don't get matching colors
				code3 = (int)(colorLimit * Math.random());
			}
			
			code4 = (int)(colorLimit * Math.random());
			while (code4 == code3 || code4 == code2 || code4 == code1) { //make sure we don't get matching colors
				code4 = (int)(colorLimit * Math.random());
			}
		}
		else //allowDuplicates:
		{
			// Math.random() is below 1, so each code is 0..colorLimit-1. For example, colorLimit 4
			// gives red, orange, yellow or green, with repeats possible.
			code1 = (int)(colorLimit * Math.random());
			code2 = (int)(colorLimit * Math.random());
			code3 = (int)(colorLimit * Math.random());
			code4 = (int)(colorLimit * Math.random());
		}
		secretCode[0] = palette[code1];
		secretCode[1] = palette[code2];
		secretCode[2] = palette[code3];
		secretCode[3] = palette[code4];
		// Drops the pegs and feedback of the previous game before row 0 is built.
		removeAllShapes();
		prepareRow(0);
		
		selectPeg(0, 0); //home
	}
	
	/**
	 * Resets data and creates a row layout
	 * @param row
	 */
	private final void prepareRow(int row) {
		// Row centers step 54 px, so row 7 lies at 44 + 7*54 = 422.
		currentRowY = originY + 54*row;
		Point pegCenter = toModel(new ScreenPoint(originX, currentRowY)); //home
		double pegRadius = 1.4;
		
		for (int index = 0; index < 4; index++) {
			// A null color creates an empty peg. It is selectable only while the board is
			// interactive.
			guessPegs[index][row] = new Peg(this, pegCenter, pegRadius, null);
			pegCenter.x += scaleToModel(48);
			addShape(guessPegs[index][row]);
			guessPegs[index][row].setSelectable(interactive);
		}
		selectPeg(0, row); //home
		
		applet.setSubmitEnabled(false);
	}
	
	/**
	 * Fills the currently selected peg with the specified color
	 * and returns whether the row is filled.
	 */
	public boolean placeColor(Color2 color) {
		// Only an active peg takes a color; submitted rows are set inactive. The fill state is
		// reported either way.
		if (selectedPeg != null && selectedPeg.getActive()) {
			selectedPeg.fill(color);
			guessColors[currentPeg][currentRow] = color;
			repaint();
		}
		return isRowFilled();
	}
	
	/**
	 * Long presses on pegs are ignored.
	 */
	public void onPegLongPress(Shape source) {
	}

	public void selectFirstEmptyPeg() {
		// When no peg is empty, the selection stays unchanged.
		for (int index = 0; index < 4; index++)
			if (!guessPegs[index][currentRow].getFilled()) {
				selectPeg(index, currentRow);
				break;
			}
	}
	
	private final int countExactMatches() {
		int result = 0;
		// Reference comparison works because the guesses and the code both hold palette instances.
		for (int index = 0; index < 4; index++)
			if (secretCode[index] == guessColors[index][currentRow])
				result++;
		return result;
	}
	
	/**
	 * Enables or disables editing of the pegs, which is
	 * true when User is guessing.
	 * 
	 * @param newValue
	 */
	public void setInteractive(boolean newValue) {
		// Stored even without a selection, so later prepareRow and selectPeg calls pick it up.
		interactive = newValue;
		if (selectedPeg == null) {
			return;
		}
		selectedPeg.setHighlighted(newValue);
		for (int index = 0; index < 4; ++index) {
			guessPegs[index][currentRow].setSelectable(newValue);
		}
		repaint();
	}
	
	/**
	 * Sets focus to a given peg.
	 * @param peg The peg to select.
	 * @param row The row whence selection came.
	 */
	private final void selectPeg(final int peg, final int row)
	{
		// Selecting a peg empties it, so clicking a filled peg lets it be recolored.
		currentPeg = peg;
		currentRow = row;
		if (selectedPeg != null)
			selectedPeg.setHighlighted(false);
		selectedPeg = guessPegs[peg][row];
		selectedPeg.setHighlighted(interactive);
		selectedPeg.setFilled(false);
	}
	
	protected void setupComponent() {
		// Prepares a six-color game so that a row and a selection exist.
		newGame(6);
		addShapeListener(this);
		
		setBackgroundColor(Color2.BOARD);
	}
	
	/**
	 * Evaluates the current row if it is filled and moves on to the next one.
	 */
	public void submitRow() {
		// A partial row is ignored.
		if (isRowFilled()) {
			//Prevent the user from manipulating pegs any longer:
			won = (countExactMatches() == 4);
			for (int index = 0; index < 4; index++) {
				guessPegs[index][currentRow].setSelectable(false);
				guessPegs[index][currentRow].setActive(false);
			}
			revealFeedback();
			
			if (won)
			{
				applet.showMessage("Nicely Done!", Color2.SUCCESS);
				applet.setMode(MastermindApplet.MODE_NEW_GAME);	
				return;
			}
			else if (currentRow == 7)
			{
				// Row 7 is the eighth and last round. Without a win, the applet then shows the
				// solution.
				applet.setMode(MastermindApplet.MODE_NEW_GAME);	
			}
			else
			{
				currentRow++;
				prepareRow(currentRow);
			}
		}
		
		repaint();
	}
	
	
	/**
	 * @return The number of color matches, exact matches included.
	 */
	private final int countColorMatches() {
		// Buckets follow palette order: red, orange, yellow, green, blue, purple. Summing min(code
		// count, guess count) per color counts each peg once. For example, code red-red-green-blue
		// and guess red-green-green-yellow give min(2,1) + min(1,2) = 2.
		int[] balance = new int[6]; //Counter for each color
		int[] currentRowCounts = new int[6];
		
		for (int index = 0; index < 6; ++index) {
			balance[index] = 0;
			currentRowCounts[index] = 0;
		}
		
		for (int index = 0; index < 4; ++index) {
			if (secretCode[index] == applet.colorRed) {
				balance[0]++;
			} else if (secretCode[index] == applet.colorOrange) {
				balance[1]++;
			} else if (secretCode[index] == applet.colorYellow) {
				balance[2]++;
			} else if (secretCode[index] == applet.colorGreen) {
				balance[3]++;
			} else if (secretCode[index] == applet.colorBlue) {
				balance[4]++;
			} else if (secretCode[index] == applet.colorPurple) {
				balance[5]++;
			}
		}
		
		for (int index = 0; index < 4; ++index) {
			if (guessColors[index][currentRow] == applet.colorRed) {
				currentRowCounts[0]++;
			} else if (guessColors[index][currentRow] == applet.colorOrange) {
				currentRowCounts[1]++;
			} else if (guessColors[index][currentRow] == applet.colorYellow) {
				currentRowCounts[2]++;
			} else if (guessColors[index][currentRow] == applet.colorGreen) {
				currentRowCounts[3]++;
			} else if (guessColors[index][currentRow] == applet.colorBlue) {
				currentRowCounts[4]++;
			} else if (guessColors[index][currentRow] == applet.colorPurple) {
				currentRowCounts[5]++;
			}
		}
		
		int score = 0;
		for (int index = 0; index < 6; ++index) {
			score += Math.min(balance[index], currentRowCounts[index]);
		}
		
		return score;
	}
	
	public GameBoard(MastermindApplet parent, Color2[] palette) {
		super(parent);
		setModelRange(-10.0, 14.0, 0.0);
		setStyle(Style.PANEL);
		
		this.applet = parent;
		// Pegs stay fixed but clickable, so onPegClicked fires.
		setShapesDraggable(false);
		setShapesClickable(true);
		setShapesRotatable(false);
		
		// Shares the applet's palette array, so code colors are the same instances the applet
		// compares against.
		this.palette = palette;
	}
}
