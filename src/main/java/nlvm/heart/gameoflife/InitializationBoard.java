package nlvm.heart.gameoflife;

import matti.gui.MApplet;
import matti.gui.Color2;
import matti.gui.Label;
import matti.gui.Canvas2;
import matti.gui.Font2;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.text.IntegerField;

//-----------------------------------------------------------------------------------------

//A Board for a LifeBoard World with Initialization Controls
//Controls:
//1.  Button for "Load This World"
//2.  Buttons to step back and forward one generation
//3.  Button for "Load Random World"
//4.  Text field for setting the percent initially alive.

//see also: GameOfLifeApplet, PredictionBoard

//-----------------------------------------------------------------------------------------







/** Applet with a small LifeBoard for creating a new world for the main applet */
public class InitializationBoard extends MApplet
                implements ButtonListener {



//----------------------
//-----Fields:--------
//----------------------

private GameOfLifeApplet parent;
private LifeBoard board;


/** Controll Buttons */
private Button  stepForwardButton,  stepBackButton,
                    loadWorldButton,  loadRandomButton;

/** Represents the numeric value of percent of cells alive when randomly filling  */
private IntegerField percentField;

/** Label for value of percentField */
private Label percentLabel;






//---------------------
//  Applet Controls  --
//---------------------


/**
* Controls actions of controls.  And applies changes made in
* initialization board to the parent on the main applet Board */
public void buttonPressed(Clickable e){

	if(e == loadWorldButton){
		// getBoard() also stops the main board, so the copy below cannot race a running
		// generation.
		LifeBoard parentBoard = parent.getBoard();

		parentBoard.clearBoard();

		for (int r = 0; r <= board.getMaxColumn(); r++){
		    for(int c = 0; c <= board.getMaxRow(); c++){
		        Cell currCell = board.getCell(r,c);
		        // The small world is copied with an offset of 45 columns and 35 rows, so it lands
		        // inside the larger main grid rather than at its corner.
		        parentBoard.getCell(45 + r, 35 + c).setAlive(currCell.isAlive());
		    }
		}
		
		// The copied world becomes the main board's initial state, which Recall Initial returns
		// to.
		parentBoard.saveState();
		((Canvas2) parentBoard).refresh();
		
		//Kill the current Board
		board.clearBoard();
		((Canvas2) board).refresh();
		// The world-creation board is cleared first, so the frame is empty the next time it is
		// shown.
		parent.hideInitFrame();
		return;
	
	} else if( e == stepForwardButton){
		board.step();
		stepBackButton.setActive(true);
	
	} else if( e == stepBackButton){
		boolean isOneToBackup = false;
		isOneToBackup = board.stepBack();
		// Step Back stays active only while undoGeneration() reports that there was a generation
		// to undo.
		stepBackButton.setActive(isOneToBackup);

	} else if ( loadRandomButton == e){

		Integer percentInt =  percentField.getIntegerValue();
		// A missing value falls back to 25 percent, matching the field's starting text.
		int n = (percentInt != null ?  percentInt.intValue() : 25);
		parent.fillRandom(n);
		parent.hideInitFrame();
		return;
	} 
	
}



public void buttonReleased(Clickable e){}






//--------------------------------------------------------
//-----------------Applet Overridden Methods  ------------
//--------------------------------------------------------


	

protected void initialize(){
	
	int pad = 5;
	int top = 2 * pad;			// margin above the board
	
	int width = 404;
	int boardX = (getWidth() - width) / 2; 

	int height = 344;

	board = new LifeBoard(this);
	board.place(boardX, top, width, height);
	board.setCellToggling(true);
	// 20 by 17 cells at 20 pixels each take 400 by 340 pixels, inside the 404 by 344 area.
	board.setBoardSize(20, 17);
	board.setCellSize(20);
	
	
	top += height + pad;
	width = 212;
	height = 30;
    int buttonsX = pad;

	Font2 buttonsFont = new Font2("Serif", 1, 14);

	
	loadWorldButton = new Button(this, "Load This World");
	loadWorldButton.place(buttonsX, top, width, height);
	loadWorldButton.setFont(buttonsFont);
	loadWorldButton.addButtonListener(this);

	top = top + height + pad;


	// (212 - 5) / 2 = 103. The two step buttons plus a pad fill the width of "Load This World".
	width = (width - pad)/2;
	buttonsX = pad;
	stepBackButton = new Button(this, "< Step");
	stepBackButton.place(buttonsX, top, width, height);
	stepBackButton.setFont(buttonsFont);
	stepBackButton.addButtonListener(this);
	

    buttonsX += width + pad;
	stepForwardButton = new Button(this, "Step >");
	stepForwardButton.place(buttonsX, top, width, height);
	stepForwardButton.setFont(buttonsFont);
	stepForwardButton.addButtonListener(this);



	// the right-hand controls start level with the "Load This World" button
	top = 344 + 3 * pad;
	width = 212;

	loadRandomButton = new Button(this, "Load Random World");
	loadRandomButton.place(getWidth() - width - pad, top,  width, height);
	loadRandomButton.setFont(buttonsFont);
	loadRandomButton.addButtonListener(this);

	
	top += height + pad;


	int percentFillByNumWidth = 30;
	int percentFillByLabelWidth = width - percentFillByNumWidth - pad;

	Font2 percentFillByFont = new Font2("Serif", 0, 16);

	percentLabel = new Label(this, "Percent initially alive = " );
	percentLabel.setFont(percentFillByFont);
	percentLabel.place(getWidth() - width - pad,top,
								percentFillByLabelWidth, 30);

	int numberStartX =  getWidth() - width - pad + percentFillByLabelWidth + pad;


	percentField = new IntegerField(this, "25");
	// Up to three digits are accepted. Negative and empty entries are refused by the field.
	percentField.setMaxLength(3);
	percentField.setColumns(2);
	percentField.setNegativeAllowed(false);
	percentField.setEmptyAllowed(false);
	percentField.place(numberStartX, top, percentFillByNumWidth, 30);
	
}






//------------------------------------------------------
//-----------------Applet Extended Methods  ------------
//------------------------------------------------------


/**
* Creates the world-creation applet; takes its shared settings
* from the parent GameOfLifeApplet.
*/
public InitializationBoard(GameOfLifeApplet parent ){



	setPageColor(Color2.WHITE);
	this.parent =  parent;
	// Shared strings, settings, images and context come from the main applet, so this board
	// localizes and looks the same.
	sharedStrings = parent.getSharedStrings();
	sharedSettings = parent.getSharedSettings();
	sharedImages = parent.getSharedImages();
	sharedContext = parent.getSharedContext();

    }




}
