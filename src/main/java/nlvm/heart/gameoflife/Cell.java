package nlvm.heart.gameoflife;

//-----------------------------------------------------------------------------------------

//A cell in an LifeBoard World; Contains Logic to Determine whether cell is dead or alive at next Generation
//including logging state differentials/redos

//see also: LifeBoard

//-----------------------------------------------------------------------------------------






/** A cell in an LifeBoard World; Contains Logic to Determine whether
* cell is dead or alive at next Generation including logging
* state differentials/redos
*/
public class Cell {

//----------------------
//-----Fields--------
//---------------------

private LifeBoard board;
private int row, column;

/**
 * nextAlive holds the state computed by computeNextState() until pushState() makes it current.
 */
private boolean alive = false, nextAlive = false;

/** push/pop State undo/redo states, kept in a ring of 20 entries */
private boolean[] history;
private int historyIndex;




//---------------------
//-----Accessors--------
//---------------------

public boolean isAlive(){
	return alive;
}

/** Returns alive at next generation */
public boolean isNextAlive(){return nextAlive;}

public void setAlive(boolean isAlive){
	alive = isAlive;
}


/**
* Computes whether this cell is alive in the next generation
* from the number of living neighbours
*/
void computeNextState(){
	//counting neighbors
	int count = 0;
	// Neighbours are numbered 1 to 8. Number 8 is handled by the fallthrough return in
	// isNeighborAlive.
	for (int i = 1;  i < 9; i++){
		count += (isNeighborAlive(i) ? 1 : 0);
	}

	//determining next state of cell
	if(alive)
		nextAlive = ((count == 2) || (count ==  3));
	else
		nextAlive = (count  == 3);
}



/** Saves the current state of itself */
void pushState(){

	//load current state if alive onto stack
	history[historyIndex] = alive;

	//Increment
	historyIndex = historyIndex < 19 ? historyIndex + 1 : 0;

	//Set to prediction
	alive = nextAlive;

}


/** Returns the Cell to the last recorded state */
void popState(){

	//toggle state from prediction to prev point then readjust prediction
	nextAlive = alive;

	//Decrement
	historyIndex = historyIndex > 0 ? historyIndex - 1 : 19;

	//Set to last state
	alive = history[historyIndex];
}






/** Examines adjacent cell #cell, wrapping around the edges of the Board */
private final boolean isNeighborAlive(int cell){
				
			int row_left, row_right, column_up, column_down;

			// The edges wrap around. row is the board column (the first index of getCell), so it
			// wraps at getMaxColumn(); column is the board row and wraps at getMaxRow().
			row_left = row > 0 ? row - 1 : board.getMaxColumn();
			row_right = row < board.getMaxColumn() ? row + 1 : 0;
			column_up = column > 0 ? column - 1 : board.getMaxRow();
			column_down = column < board.getMaxRow() ? column + 1 : 0;

			switch( cell ){
				case 1: return board.getCell(row_left, column).isAlive();
				case 2: return board.getCell(row_left, column_up).isAlive();
				case 3: return board.getCell(row, column_up).isAlive();
				case 4: return board.getCell(row_right, column_up).isAlive();
				case 5: return board.getCell(row_right, column).isAlive();
				case 6: return board.getCell(row_right, column_down).isAlive();
				case 7: return board.getCell(row, column_down).isAlive();
			}
				return board.getCell(row_left, column_down).isAlive();
}








//---------------------
//-----Constructors--------
//---------------------

public Cell( LifeBoard lifeBoard , int row, int column ){
	this.board = lifeBoard;
	this.row = row;
	this.column = column;

	// Java already sets a new boolean array to false. The loop only makes the starting state
	// explicit.
	history = new boolean[20];
	for(int i = 0; i < 20; i++)
		history[i] = false;
		
	historyIndex = 0;
}



}
