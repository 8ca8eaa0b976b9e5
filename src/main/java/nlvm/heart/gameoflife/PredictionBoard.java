package nlvm.heart.gameoflife;

import matti.gui.MApplet;
import matti.gui.Alignment;
import matti.gui.Color2;
import matti.gui.Label;
import matti.gui.Canvas2;
import matti.gui.Font2;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.text.TextArea;

//-----------------------------------------------------------------------------------------

//A Board for a Life World with Prediction Controls/Feedback
//Controls:
//1.  Button for checking the prediction and stepping to the next generation.
//2.  Text feedback about whether the user's prediction is correct.
//3.  Next problem button.
//The user marks living cells that will die and empty cells where births will occur.
//see also: GameOfLifeApplet, LifeBoard
//-----------------------------------------------------------------------------------------

public class PredictionBoard extends MApplet
                    implements ButtonListener {

//---------------------
//-----Fields------
//---------------------

private GameOfLifeApplet parent;

private RuleBoard puzzleBoard;


private TextArea descriptionArea;

/* User Interface Components... */
private Label resultLabel, hintLabel;

private Button checkButton,  nextProblemButton, closeButton;

/**
 * problemIndex and the "Go to Problem" label both wrap modulo this count.
 */
private int problemCount = 2; 		//Number of problems we have built in

private int problemIndex = 0; 		//problem we're working on


/**
 * This is reset to 0 on every problem change. The hints below appear only on an exact count of
 * correct steps.
 */
private int correctCount = 0;		//Total of # consecutive steps user gets right

/**
 * True while a prediction is waiting to be checked. False after a correct answer, when the next
 * press of the same button steps the board instead.
 */
private boolean awaitingCheck = true;


private String instructions = 
"Predict the next generation. Click on living cells to indicate that they will die. "
+"Click on empty squares to indicate that births will occur there.";




//--------------------------
//--- Applet Controls  -----
//--------------------------


/** Handles control button presses */
public void buttonPressed(Clickable f){

	
	if(f == checkButton){
		checkAnswer();

	} else if(f == nextProblemButton){
		nextProblem();

	} else if(f == closeButton){
		parent.disposePredictionFrame();
	}
	
}

	




public void buttonReleased(Clickable f){}

	



//---------------------------------
//      Applet Breakdown Routines
//
//---------------------------------

/**
* Checks the user's prediction and tells whether it is right.
* After a correct answer the next press steps the board to
* the next generation.
*/
private final void checkAnswer(){
	// The solution is checked on every press. The result is used only while awaitingCheck is true.
	boolean isSolved = puzzleBoard.checkSolution();
	if(awaitingCheck){
		if(isSolved){
			checkButton.setLabel("Step >");
			resultLabel.setTextColor(Color2.GREEN);
			resultLabel.setText("Good job!  You are correct!");
			correctCount++;


			// Problem 0 shows its hint after the 5th correct prediction, and problem 1 after the
			// 8th.
			if(problemIndex == 0){

				if(correctCount == 5){
					hintLabel.setText(
					   "This pattern is stable: No more births or deaths.");
				}
			} else if (problemIndex == 1){
				if(correctCount == 8){
					hintLabel.setText(
						"This pattern will oscillate: 8 births & 8 deaths at"
						+" each forever.");
				}
			}
			// Marking is locked after a correct answer until the board is stepped, so the
			// confirmed marks cannot be changed.
			puzzleBoard.setMarkingEnabled(false);
			awaitingCheck = false;

		}else{
			resultLabel.setTextColor(Color2.RED);
			resultLabel.setText("Try again!");
		}
	}else{
	//they are asking for the next gen not solution check
		checkButton.setLabel("Check Answer");
		clearFeedback();
		puzzleBoard.setMarkingEnabled(true);
		// Old marks are removed before the board advances. The next prediction then starts
		// unmarked on the new generation.
		puzzleBoard.clearMarks();
		puzzleBoard.applyNextGeneration();
		// The board is advanced first, then the following generation is computed. The next check
		// therefore applies to the generation after the one now shown.
		puzzleBoard.computeNextGeneration();

		((Canvas2) puzzleBoard).refresh();

		awaitingCheck = true;
	}
}



/** Clears the feedback labels */
public void clearFeedback(){
	resultLabel.setText(" ");
	hintLabel.setText(" ");
	checkButton.setLabel("Check Answer");
}




//-------------------------------------
//      Standard Applet Code
//-------------------------------------


protected void initialize(){

	int pad = 8;												// space padding around edges


	int top = 2;
	int sideInset =  pad;
	int width =  getWidth() - 2 * pad;
	int height = 95;

	Font2 descriptionFont = new Font2("Serif", 1, 16);

	descriptionArea = new TextArea(this, instructions);

	descriptionArea.place(sideInset, top, width, height);

	descriptionArea.setFont(descriptionFont);
    descriptionArea.setEditable(false);
    descriptionArea.setBackgroundColor(getPageColor());
	descriptionArea.setAlignment(Alignment.CENTER);


	top = top + pad + height;

	int default_no_lifes = 25;
	int boardSize = 277;

	int boardX = (getWidth() - boardSize) / 2;
	int boardY = top;


	puzzleBoard = new RuleBoard(this);
	puzzleBoard.place(boardX, boardY, boardSize, boardSize);
 	puzzleBoard.setCellToggling(true);
	// 11 by 11 cells at 25 pixels take 275 pixels, inside the 277-pixel square.
	puzzleBoard.setBoardSize(11, 11);
	puzzleBoard.setCellSize(default_no_lifes);
	puzzleBoard.loadPhase(problemIndex);

	top += boardSize + pad;

	Font2 resultFont = new Font2("Serif", 1, 18);
	int labelHeight = 25;

	resultLabel = new Label(this);
	resultLabel.place(sideInset, top, width, labelHeight);
	resultLabel.setFont(resultFont);
	resultLabel.alignCenter();
	top += labelHeight;

	Font2 hintFont = new Font2("Serif", 0, 16);
	hintLabel = new Label(this);
	hintLabel.place(sideInset, top, width, labelHeight);
	hintLabel.setFont(hintFont);
	hintLabel.alignCenter();
	top += labelHeight;


	int sumOfbuttonsY =   top;

	int buttonsRowWidth = 135;
	int buttonHeight = 30;
	int buttonSpace = 15; //pad between buttons
	// 3 * 135 + 2 * 15 = 435 pixels. The button row is centred on this width.
	int sumButtonsAndSpacers =  3 * buttonsRowWidth + 2 * buttonSpace;


	Font2 buttonsFont = new Font2("Serif", 1, 14);

	int buttonsX = ( getWidth() - sumButtonsAndSpacers ) / 2;
	// This centres the button row vertically in the space left below the hint label.
	int buttonsY = sumOfbuttonsY + ((getHeight() - sumOfbuttonsY - buttonHeight) / 2 );

	checkButton = new Button(this, "Check Answer");
	checkButton.place(buttonsX, buttonsY, buttonsRowWidth, buttonHeight);
	checkButton.setFont(buttonsFont);
	checkButton.addButtonListener(this);


	buttonsX += buttonsRowWidth  + buttonSpace;

	nextProblemButton = new Button(this, "");
	updateNextProblemLabel();
	nextProblemButton.place(buttonsX, buttonsY, buttonsRowWidth, buttonHeight);
	nextProblemButton.setFont(buttonsFont);
	nextProblemButton.addButtonListener(this);


	buttonsX += buttonsRowWidth + buttonSpace;

	closeButton = new Button(this, "Close");
	closeButton.place(buttonsX, buttonsY, buttonsRowWidth, buttonHeight);
	closeButton.setFont(buttonsFont);
	closeButton.addButtonListener(this);


}




//-------------------------------------
//      Applet Extended Code
//-------------------------------------

/** Proceed to the next problem and reset the feedback */
private final void nextProblem(){
	clearFeedback();
	puzzleBoard.setMarkingEnabled(true);
	// The board moves to its next phase before problemIndex is advanced. Both then refer to the
	// new problem.
	puzzleBoard.nextPhase();
	awaitingCheck = true;
	correctCount = 0;
	problemIndex = (problemIndex + 1) % problemCount;
	updateNextProblemLabel();
}




/** Update label that shows the problem number */
private final void updateNextProblemLabel(){
	// The button names the problem after the current one, counted from 1. At index 0 it reads "Go
	// to Problem 2", and at index 1 it reads "Go to Problem 1".
	String nextLabel = localizeFormat("Go to Problem {p0}", 1 + (problemIndex + 1) % problemCount);
	nextProblemButton.setLabel(nextLabel);
}


/**
* Creates the rules-practice applet; takes its shared settings
* from the parent GameOfLifeApplet.
*/
public PredictionBoard(GameOfLifeApplet parent){

	setPageColor(Color2.WHITE);
	this.parent =  parent;
	sharedStrings = parent.getSharedStrings();
	sharedSettings = parent.getSharedSettings();
	sharedImages = parent.getSharedImages();
	sharedContext = parent.getSharedContext();

    }




}
