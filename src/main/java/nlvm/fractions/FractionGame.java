package nlvm.fractions;

import matti.gui.MApplet;
import matti.gui.Color2;

/**
 * Provides the basic structure for fraction games: fonts, the unit size and
 * helpers for drawing numbers and fractions.  reset() is called by the
 * applet's reset button.
 */
public class FractionGame extends matti.board.Board 
    implements matti.gui.control.ButtonListener, matti.event.KeyListener {

    /** 
     * the fraction piece of the game
     */
    protected FractionPiece piece;
    
    /**
     * implementation of button interface.  FractionGame has no buttons, so method is
     * inactive during implementation
     */
    public void buttonPressed(matti.gui.control.Clickable c) {
	return;
    } // buttonPressed
    
    
    /**
     * implementation of button interface.  FractionGame has no buttons, so method is 
     * inactive during implementation
     */
    public void buttonReleased(matti.gui.control.Clickable c) {
	return;
    } // buttonReleased
    

    /**
     * implementation of KeyListener interface.  does nothing here.
     */
    public void onKeyChar(matti.event.KeyEvent key, char chars) {
	return;
    } // onKeyChar
    
    /**
     * fonts used throughout the fraction games.
     */
    protected matti.gui.Font2 titleFont, smallFont, numberFont, wordFont, boldFont;
    
    
    protected double unitWidth;	// # screen pixels in one 'unit'
    
    /** flag to match pressed button */
    protected boolean pressed;

    
    /**
     * marks a press and redraws.
     */
    protected void beginPress() {
	pressed = true;
	// The flag is set before redrawing so that the redraw can show the pressed state.
	redraw();
    }
    
    /**
     * registers the key release by clearing the pressed flag
     */
    public void onKeyRelease(matti.event.KeyEvent key) {
	// The flag is cleared without a redraw; the change shows on the next redraw.
	pressed = false;
    }
    
    /**
     * Reset is called when the reset button is released.  clears the pressed flag.
     */
    public void reset() {
	// This only clears the flag and does not redraw.
	pressed = false;
    }
    
    private String pieceLabel;
    private String piecesLabel;
    
    // reads the unit size and the piece labels from the applet
    public void setupComponent() {
	// unitWidth stays zero until this runs, so the centring offsets in drawPieceLabels and
	// drawFraction are zero before it.
	unitWidth = getPixelsPerUnit();
	MApplet app = getApplet();
	// drawNumber draws these strings, so it needs setupComponent to have run first.
	pieceLabel = app.getString("piece");
	piecesLabel = app.getString("pieces");
	return;
    } // setupComponent
    

    /**
     * draws three short horizontal lines, one unit apart, going down from the given point.
     */
    protected void drawTicks(matti.gui.Graphics2 g, matti.geom.Point pnt) {
	// The three lines are 9 long and step down by unitWidth. For example, unitWidth 2 gives y, y-2
	// and y-4.
	g.setColor(Color2.FOREGROUND);
	matti.geom.Point p1, p2;
	
	// top line
	p1 = new matti.geom.Point(pnt.x, pnt.y);
	p2 = new matti.geom.Point(pnt.x + 9.0, pnt.y);
	g.drawLine(p1, p2);
	
	// middle line
	p1 = new matti.geom.Point(pnt.x, pnt.y - unitWidth);
	p2 = new matti.geom.Point(pnt.x + 9.0, pnt.y - unitWidth);
	g.drawLine(p1, p2);
	
	// bottom line
	p1 = new matti.geom.Point(pnt.x, pnt.y - (2.0 * unitWidth));
	p2 = new matti.geom.Point(pnt.x + 9.0, pnt.y - (2.0 * unitWidth));
	g.drawLine(p1, p2);
    } // drawTicks
    
    /**
     * draws a fraction (not a <CODE>FractionPiece</CODE>) 
     * @param g Graphics2 object
     * @param num the integer numerator
     * @param dnom the denominator
     * @param pnt the point where to draw the fraction
     */
    protected void drawPieceLabels(matti.gui.Graphics2 g, int num, int dnom, matti.geom.Point pnt) {
	
	double leftEdge = pnt.x;
	double middle = pnt.x + 3;
	double rightEdge = pnt.x + 3 * 2;
	double topLine = pnt.y;
	// The denominator baseline is 6.25 below topLine.
	double bottomLine = topLine - (2.5 * 2.5);	// lines worth of gap
	
	// draw numerator
	g.setFont(titleFont);
	g.setColor(Color2.FOREGROUND);
	
	String number = "" + num;
	double width = (double)g.stringWidth(number);
	double center = unitWidth * (width/2.0);
	// The number is shifted left by unitWidth times half its measured width. For example, width 20
	// and unitWidth 0.5 give 5. The bar below is made of three ticks starting 1.5 left of and 1
	// below topLine.
	g.drawString(number, new matti.geom.Point(middle - center, topLine + 1));
	
	// draw the bar
	drawTicks(g, new matti.geom.Point(leftEdge - 0.75 * 2.0, topLine - 1));
	
	// draw denominator
	number = "" + dnom;
	width = (double)g.stringWidth(number);
	center = unitWidth * (width/2.0);
	g.drawString(number, new matti.geom.Point(middle - center, bottomLine));
	
	return;
    } // drawPieceLabels


    
    /**
     * Draws a number, optionally followed by the word "piece" or "pieces"
     * @param num integer number to print
     * @param pnt point where to draw the number
     * @param label specify if a label is necessary (adds word "piece" to #1)
     */
    protected void drawNumber(matti.gui.Graphics2 g, int num, matti.geom.Point pnt, boolean label) {
	
	// not too complicated, just set everything up
	g.setColor(Color2.FOREGROUND);
	g.setFont(numberFont);
	
	// draw the number
	String number = "" + num;
	g.drawString(number, pnt);
	
	// draw the label
	if (label) {
	    g.setFont(wordFont);
	    // Only exactly 1 takes the singular label; 0 and negatives get the plural. Numbers of 10
	    // or more move the label from 4 to 6 to clear the wider number.
	    if (num == 1)
		g.drawString(pieceLabel, new matti.geom.Point(pnt.x + 4, pnt.y + 1));
	    else
		if (num < 10)
		    g.drawString(piecesLabel, new matti.geom.Point(pnt.x + 4, pnt.y + 1));
		else
		    g.drawString(piecesLabel, new matti.geom.Point(pnt.x + 6, pnt.y + 1));
	}
	
    } // drawNumber



    /**
     * Draws a small fraction with a bar between numerator and denominator
     * @param num the numerator
     * @param dnom the denominator
     * @param pnt point where to draw the fraction
     */
    protected void drawFraction(matti.gui.Graphics2 g, int num, int dnom, matti.geom.Point pnt) {
	
	double leftEdge = pnt.x;
	double middle = pnt.x + 1.0;
	double rightEdge = pnt.x + 2.0;
	double topLine = pnt.y;
	// The numerator sits 0.5 above topLine and the denominator 2 below it. The bar runs from 0.25
	// left of leftEdge to 2.25 right of it, which centres it on middle. The current graphics
	// colour is used as is.
	double bottomLine = topLine - 3.0;	// lines worth of gap
	
	// draw numerator
	g.setFont(smallFont);
	String number = "" + num;
	double width = (double)g.stringWidth(number);
	double center = unitWidth * (width/2.0);
	g.drawString(number, new matti.geom.Point(middle - center, topLine + 0.5));
	
	// draw the bar
	g.drawLine(new matti.geom.Point(leftEdge - 0.25, topLine), 
				    new matti.geom.Point(leftEdge + 2.25, topLine));
	
	// draw denominator
	number = "" + dnom;
	width = (double)g.stringWidth(number);
	center = unitWidth * (width/2.0);
	g.drawString(number, new matti.geom.Point(middle - center, bottomLine + 1));
	
    } // drawFraction



    /**
     * Constructor for FractionGame.  sets up the view and the fonts.
     */
    public FractionGame(MApplet a) {
        super(a);
        
        // set up the coordinate view
        setView(0, 100, 0);
        pressed = false;
	
	// set up the default fonts
	titleFont = new matti.gui.Font2("TimesRoman", 1, 32);
	smallFont = new matti.gui.Font2("TimesRoman", 1, 14);
	numberFont = new matti.gui.Font2("TimesRoman", 0, 32);
	wordFont = new matti.gui.Font2("TimesRoman", 0, 20);
	boldFont = new matti.gui.Font2("TimesRoman", 1, 28);


    } // constructor

} // FractionGame
