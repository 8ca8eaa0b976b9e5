/*
 * Runs a fraction multiplication exercise with a proper-fraction mode and an improper-fraction
 * mode, each pairing a rectangle view with a RectangleProblemPanel. Only one pair is visible at a
 * time, and both pairs occupy the same screen area. Slider and mouse events from the views call
 * updateDisplay, which copies the active view's slider values and grid size into the active panel.
 * In test mode newProblem picks two fractions and hands them to the panel, whose Check button
 * calls checkAnswer to compare the view's state with them. The testMode and properMode flags, set
 * in setMode from the radio buttons, decide which pair every method works on.
 */
package nlvm.rectanglemultiplication.rectanglefractmultiplication;

import matti.gui.Border2;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.IconComponent;
import matti.gui.MApplet;
import matti.gui.controls.MouseEvent;
import matti.gui.controls.MouseEventListener;
import matti.gui.controls.RadioButton;
import matti.gui.controls.RadioGroup;
import matti.gui.controls.RadioListener;
import matti.gui.events.SliderEvent;
import matti.gui.events.SliderListener;
import matti.text.GraphElement;
import matti.util.MathUtil;

public class RectangleFractMultiplicationApplet extends MApplet implements SliderListener, MouseEventListener, RadioListener {
	/**
	 * Shared mode flags read by checkAnswer, newProblem and updateDisplay to pick the view and
	 * panel pair; properMode starts true, matching the proper pair being the one left visible in
	 * initialize.
	 */
	boolean testMode = false;
	boolean properMode = true;

	private GraphElement titleLabel;
	private RectangleProblemPanel properPanel;
	private RectangleProblemPanel improperPanel;
	private RectangleFractScaledView properShape;
	private RectangleFractMultiplicationView improperShape;

	/**
	 * The current problem's two fractions, written by newProblem and read by checkAnswer; they
	 * stay at zero until a problem has been generated.
	 */
	private int firstNumerator;
	private int firstDenominator;
	private int secondNumerator;
	private int secondDenominator;


	private RadioButton testMeButton;
	private RadioButton showMeButton;
	private RadioGroup modeButtons;

	private RadioButton properButton;
	private RadioButton improperButton;
	private RadioGroup fractionButtons;
	

	
	/**
	 * Both limits go to the two views and, as starting denominators, to the two panels in
	 * initialize; the improper branch of newProblem uses its own local limit of 8 instead.
	 */
	private int numeratorLimit = 3;
	private int denominatorLimit = 3;
	/**
	 * Both tables hold 25 entries and are indexed independently in newProblem, each index drawn
	 * from 0 to 24 using numeratorTable.length.
	 */
	private int[] denominatorTable = 
	{   2, 2, 2, 3, 3, 3, 3, 3, 4, 4, 4, 4,
		5, 5, 5, 5, 6, 6, 6, 6, 7, 7, 7, 8, 8 };


    private int[] numeratorTable =
    {   1, 1, 1, 2, 2, 2, 3, 3, 4, 4, 5, 5,
        5, 6, 6, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};
    
 	private final int cellWidth = 25;
 	private final int cellHeight = 25;
 

	public void sliderPressed(SliderEvent event)
	{
	}


	/**
	 * Checks whether the shape shown matches the current problem,
	 * with the two fractions in either order.
	 * 
	 * @return true if the answer is correct
	 */	
	public boolean checkAnswer()
	{   
		boolean result = false;

		if (properMode) {
			// The Y slider is paired with the column count and the X slider with the row count,
			// the same pairing updateDisplay sends to the panel; the answer matches if the pairs
			// equal the two fractions in either order, e.g. for 2/3 and 1/4, Y=2 with 3 columns
			// and X=1 with 4 rows, or the swap.
			int firstXValue = properShape.getYSliderValue();
			int firstYValue = properShape.getColumns();
			int secondXValue = properShape.getXSliderValue();
			int secondYValue = properShape.getRows();
		
			//Does it match?
			if ((firstXValue == firstNumerator && firstYValue == firstDenominator &&
	              secondXValue == secondNumerator && secondYValue == secondDenominator) ||
	    	    (firstXValue == secondNumerator && firstYValue == secondDenominator &&
			      secondXValue == firstNumerator && secondYValue == firstDenominator) )
			{
				//Correct answer.			
				updateDisplay();
				result = true;
			}
		} else {
			improperShape.getDenominator();
			
			int firstXValue = improperShape.getYSliderValue();
			int firstYValue = improperShape.getColumns();
			int secondXValue = improperShape.getXSliderValue();
			int secondYValue = improperShape.getRows();
		
			//Does it match?
			if ((firstXValue == firstNumerator && firstYValue == firstDenominator &&
	              secondXValue == secondNumerator && secondYValue == secondDenominator) ||
	    	    (firstXValue == secondNumerator && firstYValue == secondDenominator &&
			      secondXValue == firstNumerator && secondYValue == firstDenominator) )
			{
				//Correct answer.			
				updateDisplay();
				result = true;
			}
		}
		
		return result;	
	}




	public void sliderReleased(SliderEvent event)
	{
	}


	
	/**
	 * Generate a new problem.
	 */
	public void newProblem(){
		
		if (properMode) {
			int nImpTemp, dImpTemp;
			// Draws random indices into the two tables until the numerator is below the
			// denominator, so the first fraction is proper; e.g. indices 3 and 9 give 2/4 and are
			// kept, while 9 and 3 give 4/3 and are redrawn.
			do {
				nImpTemp = (int) (Math.random() * numeratorTable.length);
				dImpTemp = (int) (Math.random() * numeratorTable.length);
				firstNumerator = numeratorTable[nImpTemp];
				firstDenominator = denominatorTable[dImpTemp];
				} while( firstNumerator >= firstDenominator);
		
			int nProTemp, dProTemp;
			// The second fraction must also be proper and must use table indices different from
			// the first; because the tables repeat values, distinct indices can still yield equal
			// values, e.g. indices 0 and 1 both give numerator 1.
			do {
				nProTemp = (int) (Math.random() * numeratorTable.length);
				dProTemp = (int) (Math.random() * numeratorTable.length);
				secondNumerator = numeratorTable[nProTemp];
				secondDenominator = denominatorTable[dProTemp];
				} while( dProTemp == dImpTemp || nProTemp == nImpTemp || secondNumerator >= secondDenominator);
	
			// The panel receives the problem for its handles, then the view is reset so the shape
			// starts over.
			properPanel.showProblem(firstNumerator,firstDenominator,secondNumerator,secondDenominator);
			properShape.resetDefaults();
		} else {
			improperShape.getDenominator();
			// Both view handles go back to zero before the improper problem is shown.
			improperShape.setXHandleValue(0);
			improperShape.setYHandleValue(0);

			// This local limit of 8 shadows the field of 3 for this branch only. Each numerator is
			// its denominator plus a draw from randomInt(1, denominator), so e.g. denominator 3
			// with a draw of 2 gives 5/3, a fraction above one.
			int denominatorLimit = 8;
			firstDenominator = MathUtil.randomInt(1,denominatorLimit);
			secondDenominator = MathUtil.randomInt(1,denominatorLimit);
			firstNumerator = firstDenominator+MathUtil.randomInt(1,firstDenominator);
			secondNumerator = secondDenominator+MathUtil.randomInt(1,secondDenominator);
	
			improperPanel.showProblem(firstNumerator,firstDenominator,secondNumerator,secondDenominator);
			improperShape.repaint();
		}
		// Syncs the active panel with the view's current values after either branch.
		updateDisplay();
	}





	/**
	 * Initialization method for applet.
	 */

	protected void initialize() {
		int x, y, width, height;
		Font2 boldFont = new Font2("TimesRoman", 1,18);
		Font2 plainFont = new Font2("TimesRoman", 0,18);
		Font2 titleFont = new Font2("TimesRoman", 1,22);
		

		//define the title of applet
		titleLabel = new GraphElement(this);
		x = 2;
		y =  5;
		// The title spans the applet width less 2 pixels on each side, 576 pixels at the 580-pixel
		// width set in the constructor.
		width = getWidth()-4;
		height = 50;
		((Canvas2) titleLabel).setBounds(x,y,width,height);
		titleLabel.setFont(titleFont);
		((Canvas2) titleLabel).setBackgroundColor(getBackgroundColor());
		titleLabel.setTextColor(Color2.BLACK);
		((Canvas2) titleLabel).setBorder(Border2.NONE);
		titleLabel.setEditable(false);
		titleLabel.setText("Multiplication of Fractions");
		titleLabel.setCentered(true);





		//define the proper fractions display
		x = 5;
		y = 55;
		width = 360;
		height = 360;
		// The proper view and the improper view below share the origin (5, 55); setMode shows only
		// one of them at a time.
		properShape = new RectangleFractScaledView(this);
		properShape.setBounds(x,y,width,height);
		properShape.setNumeratorLimit(numeratorLimit);
		properShape.setDenominatorLimit(denominatorLimit);
		properShape.setBackgroundColor(getBackgroundColor());
		properShape.setBorder(Border2.NONE);
		
		//set up the problem panels for proper fractions
		properPanel  = new RectangleProblemPanel(this);
		x = 370;
		y = 55;
		width = 205;
		height = 350;
		properPanel.setBounds(x,y,width,height);
		properPanel.setBackgroundColor(getBackgroundColor());
		properPanel.setBorder(Border2.NONE);
		// Seeds the panel's two starting denominators from the limits, both 3.
		properPanel.setSecondDenominator(numeratorLimit);
		properPanel.setFirstDenominator(denominatorLimit);
		
		//define improper fractions display and its problem panel
		improperShape = new RectangleFractMultiplicationView(this);
		x = 5;
		y = 55;
		width = 365;
		height = 360;
		improperShape.setBounds(x,y,width,height);
		improperShape.setNumeratorLimit(numeratorLimit);
		improperShape.setDenominatorLimit(denominatorLimit);
		improperShape.setBackgroundColor(getBackgroundColor());
		improperShape.setBorder(Border2.NONE);
		// The improper pair starts hidden because properMode starts true.
		improperShape.setVisible(false);
		
		improperPanel  = new RectangleProblemPanel(this);
		x = 370;
		y = 55;
		width = 205;
		height = 350;
		improperPanel.setBounds(x,y,width,height);
		improperPanel.setBackgroundColor(getBackgroundColor());
		improperPanel.setBorder(Border2.NONE);
		improperPanel.setSecondDenominator(numeratorLimit);
		improperPanel.setFirstDenominator(denominatorLimit);
		improperPanel.setVisible(false);
		
		//set up the buttons to toggle between showing / testing
		final int buttonHeight = 20;
		
		// Mode buttons sit 160 pixels from the right edge and 45 from the bottom, stacked 20
		// pixels apart.
		x = getWidth()-160;
		y = getHeight()-45;
		width = 120;
		
		showMeButton = new RadioButton(this, "Show Me");
		showMeButton.setBounds(x,y,width,buttonHeight);
		// Show Me starts selected, matching the initial testMode of false.
		showMeButton.setSelected(true);


		y += buttonHeight;
		testMeButton = new RadioButton(this, "Test Me");
		testMeButton.setBounds(x,y,width,buttonHeight);
		testMeButton.setSelected(false);

		showMeButton.addRadioListener(this);
		testMeButton.addRadioListener(this);

		//group test mode buttons together
		modeButtons = new RadioGroup();
		modeButtons.add(showMeButton);
		modeButtons.add(testMeButton);
		
				
		//set up the buttons to toggle between proper and improper fractions
		x = 80;
		width = 200;
		y = getHeight()-45;

		properButton = new RadioButton(this, "Proper Fractions");
		properButton.setBounds(x,y,width,buttonHeight);
		// Initial selections follow properMode so the buttons agree with the visible pair.
		properButton.setSelected(properMode);

		y += buttonHeight;		
		improperButton = new RadioButton(this, "Improper Fractions");
		improperButton.setBounds(x,y,width,buttonHeight);
		improperButton.setSelected(!properMode);
		

		properButton.addRadioListener(this);
		improperButton.addRadioListener(this);

		//group fraction buttons together
		fractionButtons = new RadioGroup();
		fractionButtons.add(properButton);
		fractionButtons.add(improperButton);


		//place the icon component beside the fraction buttons
		IconComponent xIcon = new IconComponent(this);
		x = 20;
		// Here y is the Improper Fractions row, getHeight()-25, so the icon lands at
		// getHeight()-45, level with the Proper Fractions button; at height 460 that is 415.
		y = y - 40 + buttonHeight;
		width = 26;
		height = 30;
		xIcon.setBounds(x,y,width,height);
		
		
	}
	
	
	

	/**
	 * This method is only called by the radio buttons.
	 * @param button clicked button
	 */
	public void buttonClicked(RadioButton button) {
		// Show Me and Test Me act only when the clicked button ends up selected, so a click that
		// leaves it deselected does nothing; the fraction buttons switch the fraction type while
		// keeping the current testMode.
		if (button == testMeButton) {
			//Mode is in test mode?
			if (testMeButton.isSelected()) {
				setMode(true, properMode);
			}
		} else if (button == showMeButton) {
			//Mode is in show mode?
			if (showMeButton.isSelected()) {
				//Call method to init display for 'show' mode
				setMode(false,properMode);
			}
		} else if (button == properButton) {
			setMode(testMode,true);
		} else if (button == improperButton) {
			setMode(testMode,false);
		}
	}
	
	
	
	public void sliderMoved(SliderEvent event) {
		// Any slider move on a view only refreshes the panel from the view's values; mouse events
		// below do the same.
		updateDisplay();
	}


	public void mouseEventOccurred(MouseEvent e) {
		updateDisplay();
	}


	private final void setMode(boolean newMode, boolean proper) {
		// Both flags are stored first so that newProblem and updateDisplay, called below, act on
		// the new pair.
		testMode = newMode;
		properMode = proper;
		if (properMode) {
			titleLabel.setText("Multiplication of Fractions");
			
			improperShape.setVisible(false);
			improperPanel.setVisible(false);
			properShape.setVisible(true);
			properPanel.setVisible(true);
			
			// In test mode newProblem has already reset the proper view, and the reset below runs
			// again, so the shape starts from its defaults in both modes.
			properPanel.setTestMode(testMode);
			if (testMode) {
				newProblem();
			}
			
			//Set initial values
			properShape.resetDefaults();
			properShape.repaint();
		} else {
			titleLabel.setText("Multiplication of Improper Fractions");
			
			properShape.setVisible(false);
			properPanel.setVisible(false);
			improperShape.setVisible(true);
			improperPanel.setVisible(true);
			
			// In the improper branch test mode relies on newProblem, which zeroes both handles,
			// while show mode resets the view instead.
			improperPanel.setTestMode(testMode);
			if (testMode) {
				newProblem();
			} else {
				//Set initial values
				improperShape.resetDefaults();
				improperShape.repaint();
			}
		}
		// Final sync so the newly visible panel shows its view's values.
		updateDisplay();
	}
	


	/**
	 * Method to display the current shape values on the
	 * active panel.
	 */
	public void updateDisplay() {
		// Passes X slider, Y slider, columns, rows in that order; RectangleProblemPanel.setValues
		// stores them as first numerator, second numerator, second denominator and first
		// denominator, so the panel shows X over rows and Y over columns.
		if (properMode) {
			int xvalue = properShape.getXSliderValue();
			int yvalue = properShape.getYSliderValue();
			properPanel.setValues(xvalue, yvalue, properShape.getColumns(), properShape.getRows());
		} else {
			int xvalue = improperShape.getXSliderValue();
			int yvalue = improperShape.getYSliderValue();
			improperPanel.setValues(xvalue, yvalue, improperShape.getColumns(), improperShape.getRows());
		}
	}
	

	public RectangleFractMultiplicationApplet() {
		super();
		// initialize copies this light gray to each child through getBackgroundColor().
		setSize(580, 460);
		setBackgroundColor(Color2.LIGHT_GRAY);
	}
}
