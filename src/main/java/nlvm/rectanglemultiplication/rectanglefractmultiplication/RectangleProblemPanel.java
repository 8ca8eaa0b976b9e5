/*
 * Shows one multiplication problem beside the rectangle view and runs its test-mode controls. The
 * applet pushes the view's current fractions in through setValues and, in test mode, the target
 * problem through showProblem, which writes it into two DimensionLabel handles. draw renders the
 * full equation both ways with its product unless the panel is in test mode without a correct
 * answer, and above it either a × between the handles or the two fractions joined by the localized
 * "of" text. Check and New Problem call back into the applet, and answeredCorrectly, set from
 * checkAnswer, decides whether feedback stays visible. showProblem, setValues and the key handlers
 * use children that only setupComponent creates.
 */
package nlvm.rectanglemultiplication.rectanglefractmultiplication;

import matti.geom.Dimension2;
import matti.geom.Point2;
import matti.gui.Border2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.Panel2;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.text.GraphElement;
import matti.text.KeyEvent;
import matti.text.KeyListener;
import nlvm.rectanglemultiplication.DimensionLabel;

//Class to provide the panel for user interaction and problem input
public class RectangleProblemPanel extends Panel2 implements ButtonListener, KeyListener
{
	/**
	 * Cast from the constructor's parent; used to start new problems, check answers and refresh
	 * the display.
	 */
	private RectangleFractMultiplicationApplet applet;

	boolean testMode = false;
	/**
	 * Set from checkAnswer on Check and cleared by showProblem and by entering test mode; while
	 * true, draw reveals the equation in test mode and setValues leaves the feedback visible.
	 */
	boolean answeredCorrectly = false;

	private Button newProblemButton; 
	private Button checkButton;
	private GraphElement spareLabel;
	private GraphElement showLabel;    //this is the 'Show' label
	private GraphElement feedbackLabel; //this is the feedback label

	/**
	 * In test mode these handles show the target problem: the first holds the first fraction as
	 * its top and side values, the second holds the second fraction.
	 */
	private DimensionLabel firstNumeratorHandle;
	private DimensionLabel firstDenominatorHandle;

	/**
	 * In draw, colorFirst marks the first fraction, colorNumerator the second and colorProduct the
	 * product.
	 */
	private Color2 colorNumerator = Color2.RED;
	private Color2 colorFirst = Color2.GREEN;
	private Color2 colorProduct = Color2.BLUE;

	
	Font2 boldFont = new Font2("TimesRoman", 1,18);
	Font2 plainFont = new Font2("TimesRoman", 0,18);
	Font2 titleFont = new Font2("TimesRoman", 1,22);
	
	/**
	 * The fractions draw renders, overwritten by setValues with the view's state; setupComponent
	 * also reads the two denominators as the handles' starting side values.
	 */
	private int secondDenominator = 3;
	private int firstDenominator = 3;
	private int secondNumerator = 1;
	private int firstNumerator = 1;
	private String ofText;
	
	/**
	 * This method is only called by the clickable buttons.
	 * @param object Clickable : clicked button
	 */
	public void buttonPressed(Clickable object) {
	}

	public void buttonReleased(Clickable object) {
		if (object == newProblemButton) {
			applet.newProblem();
		} else if (object == checkButton) {
			// checkAnswer refreshes the panel itself on a match while answeredCorrectly still
			// holds its old value; the updateDisplay below runs with it true, so setValues keeps
			// "Correct!" visible and draw reveals the equation.
			answeredCorrectly = applet.checkAnswer();
			if (answeredCorrectly) {
				feedbackLabel.setTextColor(Color2.GREEN);
				feedbackLabel.setCentered(true);
				feedbackLabel.setText("Correct!");
				feedbackLabel.setVisible(true);
				applet.updateDisplay();
				repaint();
			} else {
				// A wrong answer leaves answeredCorrectly false, so this message disappears on the
				// next setValues, key event or new problem.
				feedbackLabel.setTextColor(Color2.RED);
				feedbackLabel.setCentered(false);
				feedbackLabel.setText("No, that isn't correct. Try again.");
				feedbackLabel.setVisible(true);
			}
		}
	}
	
	
	
	public void keyTyped(KeyEvent e, char c)
	{
		// Any typed key hides the feedback message.
		feedbackLabel.setVisible(false);
	}
	
	




		
	/**
	 * Method to paint the equation in the panel component.
	 * ug : The current graphics context where drawing is to occur.
	 */
	protected void draw(Graphics2 ug) {
		super.draw(ug);

		String toLabel = "\u00d7";
		int midSpace = 6;
		ug.setFont(boldFont);

		String numStr = "" + firstNumerator;
		String denStr = "" + firstDenominator;
		// Widest of the first fraction's numerator and denominator plus 2 pixels; the show-mode
		// layout below uses it to place the "of" text and the second fraction.
		int nImpWidth = Math.max(ug.stringWidth(numStr), ug.stringWidth(denStr)) + 2;
		String numStr2 = "" + secondNumerator;
		String denStr2 = "" + secondDenominator;
		int nProWidth = Math.max(ug.stringWidth(numStr2), ug.stringWidth(denStr2)) + 2;


		// The worked equation is drawn in show mode, and in test mode only after a correct answer.
		if (!testMode || answeredCorrectly) {

			// Each row reads a/b × c/d = ac/bd = a×c over b×d, the top row first times second and
			// the bottom row second times first; the product is not reduced, e.g. 2/3 and 3/4 give
			// 6/12.
			int topRowY = 206, bottomRowY = 276;
			int leftX = 8;
			ug.setColor(colorFirst);
			ug.drawFraction(new Point2(leftX, topRowY - 4), "" + firstNumerator, "" + firstDenominator);
			ug.setColor(colorNumerator);
			ug.drawFraction(new Point2(leftX + 42, topRowY - 4), "" + secondNumerator, "" + secondDenominator);
			ug.setColor(colorProduct);
			ug.drawFraction(new Point2(leftX + 84, topRowY - 4), "" + (firstNumerator*secondNumerator), "" + (firstDenominator*secondDenominator));
			ug.setColor(colorNumerator);
			ug.drawFraction(new Point2(leftX, bottomRowY - 4), "" + secondNumerator, "" + secondDenominator);
			ug.setColor(colorFirst);
			ug.drawFraction(new Point2(leftX + 42, bottomRowY - 4), "" + firstNumerator, "" + firstDenominator);
			ug.setColor(colorProduct);
			ug.drawFraction(new Point2(leftX + 84, bottomRowY - 4), "" + (firstNumerator*secondNumerator), "" + (firstDenominator*secondDenominator));
		
			ug.setFont(plainFont);
			// Values in the multiplied-out form sit 4 pixels above the bar for numerators and a
			// font height minus 4 below it for denominators.
			int fontH = ug.getFontHeight();
			
			ug.setColor(Color2.BLACK);
			ug.drawString("\u00d7", 32, topRowY+4);
			ug.drawString("=", 75, topRowY+4);
			ug.drawString("=", 125, topRowY+4);
			ug.drawString("\u00d7", 32, bottomRowY+4);
			ug.drawString("=", 75, bottomRowY+4);
			ug.drawString("=", 125, bottomRowY+4);
			
			int offSet = 140;
			ug.setColor(colorFirst);
			ug.drawString("" + firstNumerator, offSet, topRowY-4);
			ug.drawString("" + firstDenominator, offSet, topRowY+fontH-4);
			ug.setColor(colorNumerator);
			ug.drawString("" + secondNumerator, offSet, bottomRowY-4);
			ug.drawString("" + secondDenominator, offSet, bottomRowY+fontH-4);
			
			ug.setColor(Color2.BLACK);
			// Each × follows the value before it plus midSpace, just above the bar for numerators
			// and three quarters of a font height below it for denominators.
			ug.drawString("\u00d7", offSet + ug.stringWidth("" + firstNumerator) + midSpace, topRowY-6);
			ug.drawString("\u00d7", offSet + ug.stringWidth("" + firstDenominator) + midSpace, topRowY+3*fontH/4);
			ug.drawString("\u00d7", offSet + ug.stringWidth("" + secondNumerator) + midSpace, bottomRowY-6);
			ug.drawString("\u00d7", offSet + ug.stringWidth("" + secondDenominator) + midSpace, bottomRowY+3*fontH/4);
			
			// The bar is as wide as the longer of the spelled-out numerator and denominator
			// products plus 2 pixels, drawn as two lines one pixel apart.
			int width = Math.max(ug.stringWidth("" + firstNumerator + " " + "\u00d7" + " " + secondNumerator), ug.stringWidth("" +
				firstDenominator + " " + "\u00d7" + " " + secondDenominator)) + 2;
			ug.setColor(Color2.BLACK);
			ug.drawLine(offSet - 1, topRowY - 1, offSet + width, topRowY - 1);
			ug.drawLine(offSet - 1, topRowY, offSet + width, topRowY);
			ug.drawLine(offSet - 1, bottomRowY - 1, offSet + width, bottomRowY - 1);
			ug.drawLine(offSet - 1, bottomRowY, offSet + width, bottomRowY);
			// topOffSet starts after the wider of "a × " and "b × ", so the second factors line up
			// in one column even when e.g. the numerator has two digits and the denominator one.
			int topOffSet = offSet + Math.max(ug.stringWidth("" + firstNumerator + " " + "\u00d7" + " "),
				ug.stringWidth("" + firstDenominator + " " + "\u00d7" + " ")) + 2;
			ug.setColor(colorNumerator);
			ug.drawString("" + secondNumerator, topOffSet, topRowY-4);
			ug.drawString("" + secondDenominator, topOffSet, topRowY+fontH-4);
			
			int bottomOffSet = offSet + Math.max(ug.stringWidth("" + secondNumerator + " " + "\u00d7" + " "),
				ug.stringWidth("" + secondDenominator + " " + "\u00d7" + " ")) + 2;
			
			ug.setColor(colorFirst);
			ug.drawString("" + firstNumerator, bottomOffSet, bottomRowY-4);
			ug.drawString("" + firstDenominator, bottomOffSet, bottomRowY+fontH-4);
			
		}	
			ug.setColor(Color2.BLACK);
		// In test mode only a × is drawn at (90, 90), between the handles placed at x 56 and x 109
		// in setupComponent.
		if (testMode) {


			ug.setFont(titleFont);
			int nX = 90, nY = 90;
			ug.drawString("\u00d7", nX, nY);

		} else {
			ug.setFont(plainFont);
			// Show mode puts the first fraction at x 61, the "of" text nImpWidth plus 12 pixels
			// past x 55, and the second fraction 6 pixels after that text ends, all around y 85.
			int rectX = 55, rectY = 85;
			int txtX = rectX + nImpWidth + 2*midSpace;
			int txtY = rectY + 10;
			ug.drawString(ofText, txtX, txtY);

			ug.setFont(boldFont);

			rectX += midSpace;

			ug.drawFraction(new Point2(rectX, rectY), "" + firstNumerator, "" + firstDenominator);

			rectX += ug.stringWidth(ofText) + nImpWidth + 2*midSpace;

			ug.drawFraction(new Point2(rectX, rectY), "" + secondNumerator, "" + secondDenominator);			
		}		

	
	}


	public void keyPressed(KeyEvent e)
	{
		// Any pressed key also hides the feedback message.
		feedbackLabel.setVisible(false);
	}
	
	
	
	private final void styleHandle(DimensionLabel label, Color2 topColor,
		Color2 sideColor, Color2 background, Font2 font) {
		// The sideColor argument becomes the label's bottom color.
		label.setTopColor(topColor);
		label.setBottomColor(sideColor);
		label.setFont(font);
		label.setBorder(Border2.NONE);
		label.setBackgroundColor(background);
	}

	
	private final void styleLabel(GraphElement label, Font2 font, Color2 background,
		Color2 foreground, String msg, boolean visible) {
		label.setFont(font);
		label.setBackgroundColor(background);
		label.setTextColor(foreground);
		label.setBorder(Border2.NONE);
		label.setEditable(false);
		label.setText(msg);
		label.setVisible(visible);
	}


	public void setSecondDenominator(int n)
	{
		secondDenominator = n;
	}
	
		

	/**
	 * This method is used to set the panel labels to new fraction values
	 * determined by problem generator.
	 * 
	 * @param imp numerator of the first fraction
	 * @param impden denominator of the first fraction
	 * @param pro numerator of the second fraction
	 * @param proden denominator of the second fraction
	 */
	public void showProblem(int imp, int impden, int pro, int proden)
	{
		// A new problem clears the previous verdict and feedback, then writes the first fraction
		// into the first handle and the second fraction into the other.
		answeredCorrectly = false;
		feedbackLabel.setVisible(false);
		firstNumeratorHandle.setVisible(true);
		firstDenominatorHandle.setVisible(true);
		firstNumeratorHandle.setTopValue(imp);
		firstNumeratorHandle.setSideValue(impden);
		firstDenominatorHandle.setTopValue(pro);
		firstDenominatorHandle.setSideValue(proden);
		repaint();
		
	}

	
	/**
	 * One-time initialization of the panel's child components.
	 */
	public void setupComponent() {
		int x, y, width, height;
		// Sizes come from the panel's own dimension, so both buttons sit 27 pixels above its
		// bottom edge, e.g. y 323 for the 350-pixel height the applet gives it.
		Dimension2 area = getDimension();
		
		y = 110;
		x = 0;
		width = 200;
		height = 80;
		feedbackLabel = new GraphElement(this);
		feedbackLabel.setBounds(x,y,width,height);
		styleLabel(feedbackLabel, plainFont, getBackgroundColor(), Color2.GREEN, "", false);
		feedbackLabel.setCentered(true);

	
		y = 15;
		x = 0;
		width = 200;
		height = 30;
		showLabel = new GraphElement(this);
		showLabel.setBounds(x,y,width,height);
		styleLabel(showLabel, titleFont, getBackgroundColor(), Color2.BLACK, "Show", true);
		showLabel.setCentered(true);
		showLabel.setTextLocation(new Point2(5, 22));
		
	// define and position the check button
		checkButton = new Button(this, "Check");
		y = area.height-27;
		x = 5;
		width = 80;
		height = 25;
		checkButton.setBounds(x,y,width,height);		
		checkButton.setFont(new Font2("TimesRoman", 1, 14));
		checkButton.setButtonColor(Color2.LIGHT_GRAY);
		checkButton.addButtonListener(this);

		// define and position the new problem button
		newProblemButton = new Button(this, "New Problem");
		y = area.height-27;
		// New Problem is right-aligned with a 5-pixel margin: 115 in from the component width,
		// less its 110-pixel width.
		x = componentWidth - 115;
		width = 110;
		height = 25;
		newProblemButton.setBounds(x,y,width,height);
		newProblemButton.setFont(new Font2("TimesRoman", 0, 14));
		newProblemButton.setButtonColor(Color2.LIGHT_GRAY);
		newProblemButton.addButtonListener(this);

		int topY = 60, h = 50;

		// Handles start with top value 1 and side values from secondDenominator and
		// firstDenominator as they stand at this point.
		firstNumeratorHandle = new DimensionLabel(this,1,secondDenominator);
		firstNumeratorHandle.setBounds(56,topY,20,h);
		styleHandle(firstNumeratorHandle,Color2.BLACK,Color2.BLACK,getBackgroundColor(),boldFont);

		firstDenominatorHandle = new DimensionLabel(this,1,firstDenominator);
		firstDenominatorHandle.setBounds(109,topY,20,h);
		styleHandle(firstDenominatorHandle,Color2.BLACK,Color2.BLACK,getBackgroundColor(),boldFont);

		// Reapplies the stored mode now that the children exist, since setTestMode skips its
		// visibility work while they are null.
		setTestMode(testMode);
	}


	public void setFirstDenominator(int n)
	{
		firstDenominator = n;
	}
	
	
	public void setTestMode(boolean newTestMode) {
		testMode = newTestMode;
		// The null checks let the applet set the mode before setupComponent has built the
		// children; the value is stored either way.
		if (newProblemButton != null && showLabel != null) {
			if (testMode) {
				// Entering test mode clears the previous verdict so the equation stays hidden
				// until the next correct check; show mode leaves it alone because draw shows the
				// equation there regardless.
				answeredCorrectly = false;
				feedbackLabel.setVisible(false);
				newProblemButton.setVisible(true);
				checkButton.setVisible(true);
				showLabel.setVisible(true);
				firstNumeratorHandle.setVisible(true);
				firstDenominatorHandle.setVisible(true);
			} else {
				feedbackLabel.setVisible(false);
				newProblemButton.setVisible(false);
				checkButton.setVisible(false);
				showLabel.setVisible(false);
				firstNumeratorHandle.setVisible(false);
				firstDenominatorHandle.setVisible(false);
			}
			repaint();
		}
	}


	/**
	 * The third argument is stored as secondDenominator and the fourth as firstDenominator; with
	 * the applet's call this draws X over rows and Y over columns.
	 */
	public void setValues(int nImp, int nPro, int dPro, int dImp) {
		firstNumerator = nImp;
		secondNumerator = nPro;
		firstDenominator = dImp;
		secondDenominator = dPro;
		// Work is done only while the panel is displayed; moving the view after a wrong answer
		// hides the message, while "Correct!" stays until answeredCorrectly is cleared.
		if (isDisplayed()) {
			if (!answeredCorrectly) {
				feedbackLabel.setVisible(false);
			}
			repaint();		
		}
	}
	
	public RectangleProblemPanel(MApplet parent) {
		super(parent);
		applet = (RectangleFractMultiplicationApplet)parent;
		// The cast requires the parent to be a RectangleFractMultiplicationApplet, or construction
		// throws ClassCastException; ofText holds the localized string for the key "of" drawn
		// between the fractions in show mode.
		ofText = parent.getLocalizedString("of");
	}
}
