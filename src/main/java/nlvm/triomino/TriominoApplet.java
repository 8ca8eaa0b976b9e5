/*
 * Lays out four buttons (Flip, New, Delete, Clear) in a left column with a TriominoGame board
 * filling the rest, and listens to both. Board selection events flag the chosen piece or group,
 * recolour it and enable or disable Flip and Delete. Button releases act on the board's selected
 * shape or its piece set, then refresh the board and the applet.
 */
package nlvm.triomino;

import matti.a.BoardPiece;
import matti.a.PieceSelectionListener;
import matti.d.DoubleBox;
import matti.d.DoublePoint;
import matti.gui.MApplet;
import matti.gui.c.Clickable;
import matti.gui.c.ButtonListener;
import matti.gui.PaletteColor;

/**
 * a wrapper for the TriominoGame object and some buttons
 */
public class TriominoApplet
    extends MApplet
    implements PieceSelectionListener, ButtonListener
{

    private TriominoGame board;
    private matti.gui.c.PencilButton flipButton, newButton, deleteButton, clearButton;
    
    /**
     * nullColor is applied on deselection and the grey (140, 140, 140) on selection.
     */
    private PaletteColor
        nullColor = PaletteColor.null_,
	backgroundColor = new PaletteColor(140, 140, 140);
    
    // called when a shape is deselected on the board
    public void pieceDeselected(BoardPiece shape) {
        // The labelled block lets at most one of the two type cases run; a shape of neither type
        // skips straight to the recolouring below.
        valueBondMode: {
            if(shape instanceof Piece) {
                ((Piece)shape).setSelected(false);
                break valueBondMode;
            }
            if(shape instanceof matti.a.a.PieceGroup) {
                ((matti.a.a.PieceGroup)shape).setGroupSelected(false);
                break valueBondMode;
            }
                
        }
        // Runs for every shape type, and showChanges follows each setEnabled so the buttons redraw
        // in their new state.
        shape.setPieceColor(nullColor);
        flipButton.setEnabled(false);
        flipButton.showChanges();
        deleteButton.setEnabled(false);
        deleteButton.showChanges();
    }

    // called when a shape is selected on the board
    public void pieceSelected(BoardPiece shape) {
        valueBondMode: {
            if(shape instanceof Piece) {
                ((Piece)shape).setSelected(true);
                break valueBondMode;
            }
            if(shape instanceof matti.a.a.PieceGroup) {
                ((matti.a.a.PieceGroup)shape).setGroupSelected(true);
                break valueBondMode;
            }
        }
        // Mirrors pieceDeselected: the grey marks the selection, and Flip and Delete become
        // usable.
        shape.setPieceColor(backgroundColor);
	flipButton.setEnabled(true);
	flipButton.showChanges();
        deleteButton.setEnabled(true);
	deleteButton.showChanges();
    }
        
    public void buttonPressed(Clickable button) {}
    
    public TriominoGame getBoard() {
	return board;
    }
    
    /**
     * Each branch handles one button; Flip acts only when a shape is selected and treats it as
     * Flippable.
     */
    public void buttonReleased(Clickable button) {
        if (button == flipButton) {
	    BoardPiece shape = board.getSelected();
	    if (shape != null)
		board.flipOver((matti.a.b.Flippable) shape);
        } else if (button == newButton) {
	    // The new piece lands at a random point kept 2 units inside each edge of the view, e.g. x
	    // from 2 to 18 for a view of 0 to 20, with the coordinates truncated to int.
	    DoubleBox region = board.getViewRegion();
	    DoublePoint point = matti.f.MathUtils.randomPoint(region.minX + 2,
			     region.maxX - 2,
			     region.minY + 2,
			     region.maxY - 2);
	    board.addPiece((int) point.beu, (int) point.bev);
	    clearButton.setEnabled(true);
        } else if (button == deleteButton) {
	    BoardPiece shape = board.getSelected();
	    board.deleteShape(shape);
	    // Delete turns itself off once the board has no shapes left.
	    if (!board.getShapesCopy().hasMoreElements())
		deleteButton.setEnabled(false);
        } else if (button == clearButton) {
	    // Clear disables itself; a later New turns it back on.
	    board.emptyBoard();
	    clearButton.setEnabled(false);
        }
        // Every button release ends with a board refresh and an applet repaint.
        board.showChanges();
        repaint();
    }
    
    /**
     * Buttons are 85 by 35 and stacked with 5-pixel gaps, so their tops fall at 5, 45, 85 and 125;
     * Flip and Delete start disabled until something is selected.
     */
    protected void initialize() {
        int leftMargin = 5,
	    topMargin = 5,
            buttonWidth = 85,
            buttonHeight = 35;
	matti.gui.DisplayFont buttonFont = new matti.gui.DisplayFont("Serif", 1, 14);
	
        //create flip button
        flipButton = new matti.gui.c.PencilButton(this, "Flip");
        flipButton.setBounds(leftMargin, topMargin, buttonWidth, buttonHeight);
        flipButton.setFont(buttonFont);
        flipButton.addButtonListener(this);
        flipButton.setEnabled(false);
        
        //create new button
        topMargin += buttonHeight + 5;
        newButton = new matti.gui.c.PencilButton(this, "New");
        newButton.setBounds(leftMargin, topMargin, buttonWidth, buttonHeight);
        newButton.setFont(buttonFont);
        newButton.addButtonListener(this);

        //create delete button
        topMargin += buttonHeight + 5;
        deleteButton = new matti.gui.c.PencilButton(this, "Delete");
        deleteButton.setBounds(leftMargin, topMargin, buttonWidth, buttonHeight);
        deleteButton.setFont(buttonFont);
        deleteButton.addButtonListener(this);
	deleteButton.setEnabled(false);
        
        //create clear button
        topMargin += buttonHeight + 5;
        clearButton = new matti.gui.c.PencilButton(this, "Clear");
        clearButton.setBounds(leftMargin, topMargin, buttonWidth, buttonHeight);
        clearButton.setFont(buttonFont);
        clearButton.addButtonListener(this);
        
	//create the board
	int x = 95,
	    y = 5,
	    width = getWidth() - x - 5,
	    height = getHeight() - 10;
        // The board starts at x=95, just right of the buttons; for the 550 by 400 size it is 450
        // wide and 390 high.
        board = new TriominoGame(this);
        board.setBounds(x, y, width, height);
	// Without this registration the selection callbacks above would never fire.
	board.addPieceSelectionListener(this);
    }
    
    public TriominoApplet() {
        super();
        setSize(550, 400);
    }
}
