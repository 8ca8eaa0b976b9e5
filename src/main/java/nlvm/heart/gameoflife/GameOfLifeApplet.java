package nlvm.heart.gameoflife;

import java.awt.Event;

import matti.gui.Color2;
import matti.gui.Label;
import matti.gui.Canvas2;
import matti.gui.Font2;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;

import brilara.gui.lists.DropDownListBox;
import brilara.gui.lists.DropDownListBoxListener;
import brilara.gui.lists.ListItem;

import nlvm.heart.HeartApplet;

//-----------------------------------------------------------------------------------------
//  Conway's Game of Life
//
//
//This applet contains Conway's cellular automaton, with its title...
//..."Game of Life".  The program contains a number of initial configurations
//for students to explore, and can also fill the world randomly.

//-----------------------------------------------------------------------------------------

/**  The controlling applet for the applet "Game of Life". Contains the main
* LifeBoard.  Opens frames for creating a world and for practising the rules.  */

public class GameOfLifeApplet extends HeartApplet
                  implements DropDownListBoxListener, ButtonListener  {



//-----------------------------
//---Instance Variables:
//-----------------------------

/** The primary visual component of this applet */
private LifeBoard board;

/** Reference to the frame containing the InitializationBoard */
Object initFrame = null;

/** Reference to the frame containing the PredictionBoard */
Object predictionFrame = null;


/** PatternLoader manages just that. */
private PatternLoader patternLoader;


/* User Interface Components... */
private Label worldLabel;
private DropDownListBox patternList;
private Label generationLabel;
private int generation = 0;

private Button runButton;
private Button spareButton;
private Button createWorldButton;
private Button stepForwardButton;
private Button stepBackButton;
private Button clearButton;
private Button recallButton;
private Button rulesButton;

private boolean running = false;




//---------------------
//  Applet Controls  --
//---------------------


/** Steps the board back one generation, if possible */
private final void stepBack(){
	// undoGeneration() returning false means there is nothing left to undo, so Step Back is turned
	// off just as it is at generation zero.
	if(generation == 0 || !board.stepBack()){
		stepBackButton.setActive(false);
		stepBackButton.setLabelColor(Color2.GRAY);
		recallButton.setActive(true);
		recallButton.setLabelColor(Color2.GRAY);
	} else {
		generation--;
		updateGenerationLabel();
		
		if(generation == 0){
			stepBackButton.setActive(false);
			stepBackButton.setLabelColor(Color2.GRAY);			
			recallButton.setActive(false);
			recallButton.setLabelColor(Color2.GRAY);			
		}
	}
}



/** Tells this applet how to respond to a mouse click on a component */
public void buttonReleased(Clickable e){
	
	// Each button is told apart by reference, not by label, so relabelling "Run" to "Pause" does
	// not affect dispatch.
	if(e == recallButton){
		recallInitial();
		
	} else if(e == runButton){
		toggleRun();
		
	} else if(e == clearButton){
		reset();
	
	} else if(e == stepForwardButton){
		stepForward();
	
	} else if(e == stepBackButton){
		stepBack();
	
	} else if(e == rulesButton){			
		openPredictionFrame();
	
	} else if(e == createWorldButton){
		openInitFrame();
	}
	
}






/** Empties the board and resets the generation count */
private final void reset(){
	// Randomizing with 0 percent alive leaves every cell dead. This is how Clear World empties the
	// board.
	board.randomize(0);
	stepBackButton.setActive(false);
	stepBackButton.setLabelColor(Color2.GRAY);		
	recallButton.setActive(false);
	recallButton.setLabelColor(Color2.GRAY);		

	generation = 0;
	updateGenerationLabel();

}



/** Hides the frame containing the InitializationBoard */
void hideInitFrame(){
	// initFrame is held as a plain Object and cast here. Any failure, including a null frame, is
	// swallowed. Hiding keeps the frame, so openInitFrame can show it again with its state.
	try{
		((WorldFrame) initFrame).setVisible(false);
	}catch(Throwable e){}
}


/** Closes the frame containing the PredictionBoard */
void disposePredictionFrame(){
	// If dispose() throws, for example because no frame is open, the catch skips the reset to null
	// and the field keeps its value.
	try{
		((RulesFrame) predictionFrame).dispose();
		predictionFrame = null;
	}catch(Throwable e){}
	
}


/**  Called by the browser when the user leaves the page or quits the program. */
public void destroy(){
	// The base class is shut down first. The board's timer and any open frames are then stopped
	// and closed here.
	super.destroy();
			
	//Shut down the timer
	board.stopTimer();

	
	try{
	    //close the initialization frame if open
	    if (initFrame != null){
	        ((WorldFrame) initFrame).dispose();
	        initFrame = null;
	    }
	    //close the prediction frame if open
	    if (predictionFrame != null){
	        ((RulesFrame) predictionFrame).dispose();
	        predictionFrame = null;
	    }
	}catch(Throwable e){}

	
}


/** Stops the board and closes any open frames */
void stopAndCloseFrames(){
	board.stopTimer();

	// Each reference is cleared only after its dispose() returns. A frame that fails to close is
	// not forgotten.
	try{
	    if (initFrame != null){
	        ((WorldFrame) initFrame).dispose();
	        initFrame = null;
	    }
	    if (predictionFrame != null){
	        ((RulesFrame) predictionFrame).dispose();
	        predictionFrame = null;
	    }
	}catch(Throwable e){}
}




//---------------------------------
//   Actions/Controls Breakdown  --
//---------------------------------

/**
* Advances the board one generation, remembering the
* initial state first if at generation zero.
*/
private final void stepForward(){
	// The starting world is saved only before the first step, so Recall Initial returns to the
	// state before any stepping.
	if(generation == 0)
			board.saveState();
	board.step();
	stepBackButton.setActive(true);
	stepBackButton.setLabelColor(Color2.BLACK);		
	recallButton.setActive(true);
	recallButton.setLabelColor(Color2.BLACK);		

}


/** Stops the automaton and returns the gameOfLife's lifeBoard */
public LifeBoard getBoard(){
	// The board is stopped before it is handed out. Callers such as the world-creation board can
	// then rewrite cells while no generation is being computed.
	setRunning(false);
	return board;
}


/**
* When this Applet gains focus, pass it to 
* any application windows open
*/
public boolean gotFocus(Event event, Object what){
	if(initFrame != null && ((WorldFrame) initFrame).isVisible()){
			((WorldFrame) initFrame).toFront();			
	} else if(predictionFrame != null){
			((RulesFrame) predictionFrame).toFront();
	}
	// Returning false leaves the focus event unhandled, as in the old AWT event model.
	return false;
}



//		************		Standard Applet Components  	**********

protected void initialize(){
	

	// Left container with text controls...
	int pad = 6;												// space padding around edges
	int container =  pad;
	int top = pad;

	int buttonWidth = 162;
	int buttonHeight = 30;
	int buttonsX = container;

	// 162 + 2 * 6 = 174 pixels for the control column.
	int containerWidth = buttonWidth + 2 * pad;

	Font2 buttonsFont = new Font2("Serif", 1, 14);			
	
	runButton = new Button(this, "Run");
	runButton.place(buttonsX, top, buttonWidth, buttonHeight);
	runButton.setFont(buttonsFont);
	runButton.addButtonListener(this);
	

	int next = top + buttonHeight + pad;

	
	Font2 labelsFont = new Font2("Serif", 0, 16);
	int labelWidth = containerWidth - 2 * pad;
	int labelHeight = 25;
	generationLabel = new Label(this);
	generationLabel.setFont(labelsFont);
	generationLabel.place(container, next, labelWidth, labelHeight);
	
	next = next + labelHeight + pad;

	
	// (162 - 6) / 2 = 78. Two small buttons plus one pad span exactly one full button width.
	int smallButtonWidth = (buttonWidth - pad)/2;

	
	stepBackButton = new Button(this, "< Step");
	stepBackButton.place(buttonsX, next, smallButtonWidth, buttonHeight);
	stepBackButton.setFont(buttonsFont);
	stepBackButton.addButtonListener(this);
	stepBackButton.setActive(false);
	
	buttonsX += smallButtonWidth + pad;
	
	stepForwardButton = new Button(this, "Step >");
	stepForwardButton.place(buttonsX, next, smallButtonWidth, buttonHeight);
	stepForwardButton.setFont(buttonsFont);
	stepForwardButton.addButtonListener(this);


	buttonsX = container;
	next = next + buttonHeight + pad;


	recallButton = new Button(this, "Recall Initial");
	recallButton.place(buttonsX, next, buttonWidth, buttonHeight);
	recallButton.setFont(buttonsFont);
	recallButton.addButtonListener(this);
	recallButton.setActive(false);
	

	// the pattern controls start at a fixed height
	next = 190;
	
	Font2 subTitlesFont = new Font2("Serif", 1, 16);
	worldLabel = new Label(this, "Initial world:");
	worldLabel.alignLeft();
	worldLabel.setFont(subTitlesFont);
	worldLabel.place(container, next, labelWidth, labelHeight);

	next += labelHeight + pad;
	
	patternList = new DropDownListBox(this);
	// The second argument is the pattern name. listItemSelected passes it to loadPattern through
	// ListItem.data. The first argument is only the localized display text.
	patternList.addItem(this.localize("Pentominoes") , "Pentominoes");
	patternList.addItem(this.localize("Wild One"), "WildOne");
	patternList.addItem(this.localize("H or Pi"), "H_or_Pi");
	patternList.addItem(this.localize("H Sizes"), "H_Sizes");
	patternList.addItem(this.localize("Oscillators"), "Oscillators");
	patternList.addItem(this.localize("Duelling Darts"), "DuellingDarts");
	patternList.addItem(this.localize("Flat Fives"), "FlatFives");
	patternList.addItem(this.localize("Fives Cross"), "FivesCross");
	patternList.addItem(this.localize("Life"), "Life");
	patternList.addItem(this.localize("Perpetual"), "Perpetual");
	patternList.addItem(this.localize("A to Z"), "AtoZ");
	patternList.addItem(this.localize("Glider Gun"), "GliderGun");
	patternList.setSelected(8);
	labelWidth = containerWidth - 2 * pad;
	labelHeight = 25;
	patternList.place(container, next, labelWidth, labelHeight);

	patternList.setMaxDropDownLines(4);  

	patternList.addListener(this);
	
	next = next + labelHeight + pad;
	clearButton = new Button(this, "Clear World");
	clearButton.place(buttonsX, next, buttonWidth, buttonHeight);
	clearButton.setFont(buttonsFont);
	clearButton.addButtonListener(this);

	next = next + buttonHeight + pad;
	createWorldButton = new Button(this, "Create Your World");
	createWorldButton.place(buttonsX, next, buttonWidth, buttonHeight);
	createWorldButton.setFont(buttonsFont);
	createWorldButton.addButtonListener(this);

	next = next + buttonHeight + pad;
	
	rulesButton = new Button(this, "Master the Rules");
	// This button is anchored to the bottom edge instead of following the controls stacked above
	// it.
	rulesButton.place(buttonsX, getHeight() - buttonHeight - pad - 1, buttonWidth, buttonHeight);
	rulesButton.setFont(buttonsFont);
	rulesButton.addButtonListener(this);


	// 6 + 162 + 6 = 174, the x where the board begins.
	buttonsX += pad + buttonWidth;



	// The board fills the rest of the applet...
	
	int tableWidth = getWidth() - buttonsX - pad;
	// With tableWidth = width - 174 - 6, this works out to 174, the right edge of the controls.
	int tableX = getWidth() - tableWidth - pad;
	top = pad;
	int tableHeight = getHeight() - 2 * pad;
	
	board = new LifeBoard(this);
	board.place(tableX, top, tableWidth, tableHeight);
	board.setCellToggling(false);
	// 90 by 88 cells at 5 pixels each need 450 by 440 pixels from the area placed above.
	board.setBoardSize(90, 88);
	board.setCellSize(5);
	

}



//  **********		Non-standard Applet Methods	   **************



/**
* Brings the frame containing the InitializationBoard to the
* front and shows it, or creates it if it does not exist yet.
*/
private final void openInitFrame(){
	try{
		if(initFrame != null){
			((WorldFrame) initFrame).toFront();
			((WorldFrame) initFrame).setVisible(true);
		}else{
			initFrame = new WorldFrame(this);
		}
	}catch(Throwable e){}
}





/**
* Brings the frame containing the PredictionBoard to the
* front, or creates it if it does not exist yet.
*/
private final void openPredictionFrame(){
	
	try{
		
		if(predictionFrame != null){
				((RulesFrame) predictionFrame).toFront();
		}else{
				predictionFrame = new RulesFrame(this);
		}
	
	}catch(Throwable e){}
}



/** called by patternList when a value is selected */
public void listItemSelected(DropDownListBox f, ListItem m) {
	String patternName = m.data.toString();
	loadPattern( patternName );
}






/** Advances the generation count and updates its label */
void incrementGeneration(){
	generation++;
	updateGenerationLabel();
}





/**
* Restart the generation at the initial
* starting condition of the board.
*/
private final void recallInitial(){
	setRunning(false);
	board.restoreSaved();
	((Canvas2) board).refresh();
	stepBackButton.setActive(false);
	stepBackButton.setLabelColor(Color2.GRAY);		
	recallButton.setActive(false);
	recallButton.setLabelColor(Color2.GRAY);
	generation = 0;
	updateGenerationLabel();
}




/** Stop/start the board calculations and run state of this applet */
public void setRunning(boolean b){

	if( !b ){
		board.stopTimer();
		runButton.setLabel("Run");
		running = false;
	} else {
		// The initial state is saved only when starting from generation zero. Resuming a paused
		// run keeps the earlier saved start.
		if(generation == 0) board.saveState();
		board.startTimer();
		runButton.setLabel("Pause");
		running = true;
	}

	// b is reused to mean "stopped". Every control that changes the board is usable only while the
	// automaton is not running.
	b = !running;
	stepForwardButton.setActive(b);
	stepBackButton.setActive(b);
	clearButton.setActive(b);
	patternList.setEnabled(b);
	createWorldButton.setActive(b);
	recallButton.setActive(b);
}



/** Toggles the running state: stops or starts the automaton */
private final void toggleRun(){
	// setRunning has already switched activity, so only the label colours and Clear World's look
	// are set here from the new state.
	setRunning(!running);
	if(running){
		stepBackButton.setActive(false);
		stepBackButton.setLabelColor(Color2.GRAY);		
		stepForwardButton.setActive(false);
		stepForwardButton.setLabelColor(Color2.GRAY);		
		recallButton.setActive(false);
		recallButton.setLabelColor(Color2.GRAY);		
		clearButton.setActive(false);
		clearButton.setLabelColor(Color2.GRAY);		
	}else{
		stepBackButton.setActive(true);
		stepBackButton.setLabelColor(Color2.BLACK);		
		stepForwardButton.setActive(true);
		stepForwardButton.setLabelColor(Color2.BLACK);		
		recallButton.setActive(true);
		recallButton.setLabelColor(Color2.BLACK);		
		clearButton.setActive(true);
		clearButton.setLabelColor(Color2.BLACK);		
	}
}





/**
* Stops the automaton and fills each cell of the lifeboard randomly
* so that percentAlive percent of cells are alive.
*/
public void fillRandom(int percentAlive){
	if(running) setRunning(false);

	board.randomize(percentAlive);
	stepBackButton.setActive(false);
	generation = 0;
	updateGenerationLabel();
}


/** Clears the board and lets the PatternLoader load the named pattern onto it */ 

 
 public void loadPattern(String patternName){
	// The loader is created on first use, because the board exists only once initialize() has run.
	if( patternLoader == null) 
		patternLoader = new PatternLoader(board);
	// The automaton is stopped before the cells are cleared and refilled, so no generation is
	// computed on a half-loaded pattern.
	if(running) setRunning(false);
	board.clearBoard();
	patternLoader.loadPattern(patternName);
	generation = 0;
	updateGenerationLabel();
	
 }



/**
* updates the generationLabel so that it accurately
* reflects the value of generation 
*/
protected void updateGenerationLabel(){
		generationLabel.setFormattedText("Generation = {p0}", generation);
}



/** Default constructor.  Called by browser.  Sets the background color. */
public GameOfLifeApplet(){
	setPageColor(Color2.WHITE);
}


}
