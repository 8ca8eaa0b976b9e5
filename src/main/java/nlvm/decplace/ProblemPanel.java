/*
 * Shows one question: the clue in a title label, the digits spaced out in a large font, and a
 * feedback label. Each gap before, between and after the digits gets a hit point. Hovering snaps a
 * disc marker to a point within reach, and clicking checks that gap against the answer. The mouse
 * handlers do nothing until showQuestion has built the spaced text and the points, using the
 * halfSpace that setupComponent measures.
 */
package nlvm.decplace;

import matti.d.PixelPos;
import matti.d.PixelDisc;
import matti.gui.MApplet;
import matti.gui.PaletteColor;
import matti.gui.DisplayFont;
import matti.gui.g;
import matti.gui.PaintGraphics;

public class ProblemPanel extends g {
	private static final DisplayFont titleFont =
		new DisplayFont("SansSerif", 1, 26);
	private static final DisplayFont numberFont =
		new DisplayFont("SansSerif", 1, 36);

	private static final DisplayFont messageFont =
		new DisplayFont("SansSerif", 0, 18);

	// Position constants
	private static final int PANEL_HEADER_HEIGHT = 60;
	private static final int MESSAGE_HEIGHT = 60;
	
	private matti.gui.d.PlainLabel titleLabel;
	private matti.gui.d.PlainLabel feedbackLabel;
	
	private String expression;
	private int digitCount;
	private int answerPosition;
	
	// the point from which the number digits are drawn
	private PixelPos numberOrigin;
	
	private boolean solved = false;
	
	private int markerRadius = 6;
	private PixelDisc marker = new PixelDisc(
		new PixelPos(0, 0), markerRadius);
	/**
	 * A point counts as hit within 8 pixels; the marker is dropped once the pointer is more than
	 * 16 pixels away.
	 */
	private int hitRadius = 8;
	
	// Points corresponding to the digits in the expression
	private PixelPos[] digitPoints;
	/**
	 * Marked gap, from 0 before the first digit to digitCount after the last, or -1 for none.
	 */
	private int selectedIndex = -1;
	private int halfSpace;

	private final void checkAnswer() {
		if (selectedIndex == answerPosition) {
			feedbackLabel.setColor(PaletteColor.BLUE);
			feedbackLabel.setText("Good Job!");
			solved = true;
			((DecPlaceApplet) getApplet()).problemSolved();
		}
		else {
			feedbackLabel.setColor(PaletteColor.RED);
			feedbackLabel.setText("Sorry. Please try again."); 
		}
	}
	
	public void draw(PaintGraphics g) {
		super.draw(g);
		
		if (expression != null) {
			g.setColor(PaletteColor.BLACK);
			g.setFont(numberFont);
			g.drawStringAt(expression, numberOrigin);
			}
		if (selectedIndex != -1) {
			// The marker turns from blue to black once solved.
			g.setColor(solved ? PaletteColor.BLACK : PaletteColor.BLUE);
			g.fillCircle(marker);
		}
	}
		
	private final void layoutDigits() {			
		
		// digitCount digits give digitCount+1 gaps.
		digitPoints = new PixelPos[digitCount+1];
		
		PaintGraphics g = getGraphics();
		g.setFont(numberFont);
		
		// compute width of expression and height of single character
		int w = g.stringWidth(expression);
		int h = g.getFontHeight();
		
		// set the origin of the numbers
		int y0 = titleLabel.labelTop+titleLabel.labelHeight;
		// Centres the text horizontally within the 60-pixel band under the title.
		numberOrigin = new PixelPos(
			(widgetWidth-w)/2, y0+MESSAGE_HEIGHT/2+ h/3);
		
		// now compute the positions of the markers 
		int markerX = numberOrigin.x;

		// marker position in vertical direction
		int markerY = numberOrigin.y-(int) (0.1*h);
		
		int i;
		for (i=0; i<digitCount; i++) {		
			digitPoints[i] = new PixelPos(markerX, markerY);
			
			// In the spaced text digit i ends at character 2i, so the next gap lies half a space
			// past the first 2i+1 characters; for "1 2 3", i = 0 measures "1" and i = 1 measures
			// "1 2".
			markerX = numberOrigin.x
				+ g.stringWidth(expression.substring(0, 2*i+1)) + halfSpace;
		}

		// The first point is moved half a space left to mirror the others; the loop leaves markerX
		// just past the end, ready for the last gap.
		digitPoints[0].x -= halfSpace;
		digitPoints[i] = new PixelPos(markerX, markerY);
	}
	
	public void relayout() {
		
		int x = 0;
		int y = 0;
		int width = widgetWidth;
		int height = PANEL_HEADER_HEIGHT;
		
		titleLabel.setBounds(x, y, width, height);

		// The title takes the top 60 pixels, the next 60 hold the digits, and feedback fills the
		// rest.
		y += height + MESSAGE_HEIGHT;
		height = widgetHeight-y;
		feedbackLabel.setBounds(x, y, width, height);
}
	
	public void mouseClicked(PixelPos p) {
		if (!solved && digitPoints != null) {
			// mark the clicked position and check the answer
			for (int i=0; i<=digitCount; i++) {
				if (digitPoints[i].distance(p) < hitRadius) {
					selectedIndex = i;
					marker.center = digitPoints[i];
					checkAnswer();
					showChanges();
					break;
				}
			}	
		}
	}
	
	public void mouseMoved(PixelPos p) {
		if (!solved) {
		
		if (digitPoints == null)
			return; // mouse events can get delivered while loading applet
		// move the line marker to a new position
		for (int i=0; i<=digitCount; i++) {
			if (digitPoints[i].distance(p) < hitRadius) {
				selectedIndex = i;
				marker.center = digitPoints[i];
				showChanges();
				return;
			}
		}
		// Between 8 and 16 pixels from the marker the selection stays; beyond that it and the
		// feedback are cleared.
		if (selectedIndex == -1)
			return;
		if ((marker == null) || (!(marker.center.distance(p) > 2* hitRadius)))
			return;
		feedbackLabel.setText("");
		selectedIndex = -1;
		showChanges();
		}
	}
	
	public void showQuestion(Question q) {
		solved = false;
		selectedIndex = -1;
		titleLabel.setText(q.clue);
		feedbackLabel.setText("");
		expression = q.digits;
		answerPosition = q.answerPosition;
		// Taken from the unspaced digits, since spaceOut and layoutDigits both depend on it.
		digitCount = expression.length();
		expression = spaceOut(expression);
		layoutDigits();
		showChanges();
	}
	
	public void setupComponent() {
		
		setBorder(matti.gui.Appearance.LINE);
		
		// label for displaying the question clue
		PaintGraphics g = getGraphics();
		
		g.setFont(numberFont);
		halfSpace = g.stringWidth(" ")/2;
		
		titleLabel = new matti.gui.d.PlainLabel();
		titleLabel.setColor(PaletteColor.BLUE);
		titleLabel.setFont(titleFont);
		add(titleLabel);
		
		// feedback message
		feedbackLabel = new matti.gui.d.PlainLabel();
		feedbackLabel.setColor(PaletteColor.RED);
		feedbackLabel.setFont(messageFont);
		add(feedbackLabel);
		
		relayout();
	}

	private final String spaceOut(String S) {
		String result = "";
		// Needs digitCount of at least 1; "123" becomes "1 2 3".
		for (int i=0; i<digitCount-1; i++) {
			result += S.substring(i,i+1) + " ";
		}
		return result + S.substring(digitCount-1, digitCount);
	}

	public ProblemPanel(MApplet applet) {

		super(applet); 	
	}
	
	public ProblemPanel(g container) {
		
		super(container);
	}
}
