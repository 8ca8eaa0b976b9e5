package nlvm.triomino;

import matti.a.f;
import matti.a.g;
import matti.a.m;
import matti.d.DoubleBox;
import matti.d.DoublePoint;
import matti.gui.MApplet;
import matti.gui.c.e;
import matti.gui.c.n;
import matti.gui.c_2;

/**
 * a wrapper for the TriominoGame object and some buttons
 */
public class TriominoApplet
    extends MApplet
    implements g, n
{

    private TriominoGame board;
    private matti.gui.c.a flipButton, newButton, deleteButton, clearButton;
    
    private c_2
        nullColor = c_2.null_,
	backgroundColor = new c_2(140, 140, 140);
    
    // called when a shape is deselected on the board
    public void long_(f shape) {
        // The labelled block lets each type branch skip the other; shapes of neither type still
        // get the colour and button updates.
        valueBondMode: {
            if(shape instanceof Piece) {
                ((Piece)shape).setSelected(false);
                break valueBondMode;
            }
            if(shape instanceof matti.a.a.c) {
                ((matti.a.a.c)shape).byte_(false);
                break valueBondMode;
            }
                
        }
        // Flip and Delete act on the selected shape, so they are disabled once nothing is
        // selected.
        shape.a(nullColor);
        flipButton.dZ(false);
        flipButton.gl();
        deleteButton.dZ(false);
        deleteButton.gl();
    }

    // called when a shape is selected on the board
    public void goto_(f shape) {
        valueBondMode: {
            if(shape instanceof Piece) {
                ((Piece)shape).setSelected(true);
                break valueBondMode;
            }
            if(shape instanceof matti.a.a.c) {
                ((matti.a.a.c)shape).byte_(true);
                break valueBondMode;
            }
        }
        shape.a(backgroundColor);
	flipButton.dZ(true);
	flipButton.gl();
        deleteButton.dZ(true);
	deleteButton.gl();
    }
        
    public void buttonPressed(e button) {}
    
    public TriominoGame getBoard() {
	return board;
    }
    
    public void buttonReleased(e button) {
        if (button == flipButton) {
	    f shape = ((matti.a.n) board).getSelected();
	    // Flip does nothing when there is no shape.
	    if (shape != null)
		((m) board).if_((matti.a.b.c) shape);
        } else if (button == newButton) {
	    DoubleBox region = board.getViewRegion();
	    // The bounds passed are the board region inset by 2 on every side.
	    DoublePoint point = matti.f.g.a(region.minX + 2,
			     region.maxX - 2,
			     region.minY + 2,
			     region.maxY - 2);
	    board.addPiece((int) point.beu, (int) point.bev);
	    // Clear becomes usable once a piece has been added.
	    clearButton.dZ(true);
        } else if (button == deleteButton) {
	    f shape = ((matti.a.n) board).getSelected();
	    ((matti.a.n) board).case_(shape);
	    // Delete is disabled once the board has no shapes left.
	    if (!((matti.a.n) board).getShapesCopy().hasMoreElements())
		deleteButton.dZ(false);
        } else if (button == clearButton) {
	    ((matti.a.n) board).emptyBoard();
	    clearButton.dZ(false);
        }
        // Every button release repaints the board.
        board.gl();
        gT();
    }
    
    protected void initialize() {
        int leftMargin = 5,
	    topMargin = 5,
            buttonWidth = 85,
            buttonHeight = 35;
	matti.gui.d_2 buttonFont = new matti.gui.d_2("Serif", 1, 14);
	
        //create flip button
        flipButton = new matti.gui.c.a(this, "Flip");
        // Buttons stack in steps of 35 + 5 = 40, with tops at 5, 45, 85 and 125.
        flipButton.if_(leftMargin, topMargin, buttonWidth, buttonHeight);
        flipButton.setFont(buttonFont);
        flipButton.int_(this);
        // Flip and Delete start disabled until a shape is selected.
        flipButton.dZ(false);
        
        //create new button
        topMargin += buttonHeight + 5;
        newButton = new matti.gui.c.a(this, "New");
        newButton.if_(leftMargin, topMargin, buttonWidth, buttonHeight);
        newButton.setFont(buttonFont);
        newButton.int_(this);

        //create delete button
        topMargin += buttonHeight + 5;
        deleteButton = new matti.gui.c.a(this, "Delete");
        deleteButton.if_(leftMargin, topMargin, buttonWidth, buttonHeight);
        deleteButton.setFont(buttonFont);
        deleteButton.int_(this);
	deleteButton.dZ(false);
        
        //create clear button
        topMargin += buttonHeight + 5;
        clearButton = new matti.gui.c.a(this, "Clear");
        clearButton.if_(leftMargin, topMargin, buttonWidth, buttonHeight);
        clearButton.setFont(buttonFont);
        clearButton.int_(this);
        
	//create the board
	int x = 95,
	    y = 5,
	    width = getWidth() - x - 5,
	    height = getHeight() - 10;
        board = new TriominoGame(this);
        board.if_(x, y, width, height);
	((matti.a.n) board).if_(this);
    }
    
    public TriominoApplet() {
        super();
        // At this size the board works out to 550 - 95 - 5 = 450 wide and 400 - 10 = 390 high.
        setSize(550, 400);
    }
}
