/*
 * Runs the tangram game by wiring a GameBoard workspace to a delete button, a color palette and a
 * reset button. Unless the show_shapes parameter is "false", it also adds a grid of puzzle
 * outlines and a hint button. Button releases and puzzle picks all arrive at buttonReleased, which
 * changes the board's puzzle or hint drawing state and then refreshes everything. Selection events
 * from the board set the shape's selected flag and enable or disable the delete button. initialize
 * creates every widget the handlers use, and hintButton, shapeMenu and model exist only when the
 * puzzle menu is built.
 */
package nlvm.tangrams;

import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.MApplet;
import matti.gui.Scene;
import matti.gui.widgets.Button;
import matti.gui.widgets.ButtonListener;
import matti.gui.widgets.Clickable;
import matti.gui.widgets.ColorListener;
import matti.gui.widgets.ColorPalette;
import matti.gui.widgets.ItemGrid;
import matti.gui.widgets.MenuItem;
import matti.board.Board;
import matti.board.PolygonShape;
import matti.board.SelectionListener;
import matti.board.Shape;
import matti.shapes.ShapeManager;
import matti.util.ViewTransform;

/**
 *	Top-level Tangrams game.
 */

public class TangramsApplet extends MApplet implements ColorListener, ButtonListener, SelectionListener {
    private PuzzleLibrary model;
    private ColorPalette shapePanel;
    private ArrowButton deleteButton;
    private GameBoard workspace;
    private Button resetButton;
    private Button hintButton;
    private ItemGrid shapeMenu;
    /**
     * Set from the skeleton_hint parameter and passed along on each updateDrawState call.
     */
    private boolean skeletonHint = false;

    public void buttonPressed(Clickable button) {
    }

    public void buttonReleased(Clickable button) {
	if(button == resetButton) {
	    // hintButton is null when the puzzle menu was not built, so menu state is reset only when
	    // it exists.
	    if(hintButton != null) {
		hintButton.setEnabled(false);
		shapeMenu.clearSelection();
		workspace.updateDrawState(false, skeletonHint);
	    }
	    workspace.resetBoard();

	} else if(button == hintButton) {
	    workspace.updateDrawState(true, skeletonHint);

	} else if(button == deleteButton) {
	    // Delete acts only on the board's currently selected shape, if there is one.
	    Shape polygon = ((ShapeManager)workspace).getSelectedShape();
	    if(polygon != null) {
		((Board)workspace).removeShape((PolygonShape)polygon);
	    }

	} else {
	    // one of the puzzle items in the shape menu
	    MenuItem box = (MenuItem)(Object)button;
	    // The user object is the menu index stored in buildShapeMenu; -1 clears the puzzle instead
	    // of creating one.
	    int puzzleId = ((Integer)box.getUserObject()).
			    		intValue();
	    if(puzzleId != -1) {
		workspace.setPuzzle(model.createShape(puzzleId), puzzleId);
	    } else {
		workspace.setPuzzle(null, puzzleId);
	    }
	    // Hints are offered only for puzzle ids below 8: id 7 enables the button, id 8 disables
	    // it.
	    hintButton.setEnabled(puzzleId < 8);
	    workspace.updateDrawState(false, skeletonHint);
	}
	// A single refresh after any branch redraws all components.
	refreshAll();
    }

    void buildShapeMenu() {
	// The puzzle library is built against the workspace, so initialize creates the board before
	// calling this.
	model = new PuzzleLibrary(workspace);
	model.loadAll();

	shapeMenu = new ItemGrid(this);

	shapeMenu.setColumns(7);
	shapeMenu.setSpacing(4, 3);
	shapeMenu.setItemSize(40, 30);
	shapeMenu.setSelectable(true);

	ViewTransform tx =
		new ViewTransform(35, 30);
	// Maps puzzle coordinates to pixels for the 40 by 30 menu items.
	tx.setViewport(-7.3, 6.3, -5.9);

	for(int i = 0;i < model.getShapeCount();i++) {
	    matti.geom.Point cp[] =
			    model.getPointsFor(i);

	    MenuItem sb;
	    if(cp != null) {
		// scale the outline to item size and move it to the origin
		if(i == 1) {
		    matti.geom.ScreenPolygon t =
				    tx.transform(new matti.geom.Polygon(cp));
		    // Each outline's screen bounds are used to shift it to the origin: bounds starting at
		    // (12, 8) are moved by (-12, -8).
		    matti.geom.IntRect r = t.getBounds();
		    t = t.translate(new matti.geom.IntPoint(-r.x, -r.y));
		    sb = new MenuItem(t);
		} else  {
		    matti.geom.ScreenPolygon t =
				    tx.transform(new matti.geom.Polygon(cp));
		    matti.geom.IntRect r = t.getBounds();
		    t = t.translate(new matti.geom.IntPoint(-r.x, -r.y));
		    sb = new MenuItem(t);
		}
	    } else {
		// A puzzle with no points gets an empty text item, so menu positions still match puzzle
		// indices.
		sb = new MenuItem("");
	    }
	    sb.setUserObject(new Integer(i));
	    sb.setItemColor(Color2.ITEM_FILL);
	    shapeMenu.addItem(sb);
	}

	((Canvas2)shapeMenu).setBounds(72, height - 69, 310, 65);
	shapeMenu.addItemListener(this);

	hintButton = new Button(this, "Hint");
	hintButton.setBounds(width - 95, height - 36, 90, 30);
	hintButton.addButtonListener(this);
	// Hint stays off until a puzzle is picked.
	hintButton.setEnabled(false);
    }

    public void shapeSelected(Shape polygon) {
	((PolygonShape)polygon).setSelected(true);
	deleteButton.setEnabled(true);
    }

    protected void initialize() {
	workspace = new GameBoard(this);
	((ShapeManager)workspace).addSelectionListener(this);

	deleteButton = new ArrowButton(this);
	deleteButton.setBounds(width - 80, 15, 60, 40);
	deleteButton.setEnabled(false);
	deleteButton.addButtonListener(this);

	shapePanel = new ColorPalette(this);
	shapePanel.addColorListener(this);
	((ItemGrid)shapePanel).setColumns(2);

	((Canvas2)shapePanel).setBounds(width - 87, 80, 75, 235);

	try {
	    String shapes =
	    	getParameter("show_shapes");
	    // Only the exact value "false" hides the menu; the board then uses the full height minus
	    // 10.
	    if("false".equals(shapes)) {
		((Scene)workspace).setBounds(5, 5, width - 105, height - 10);
	    } else {
		((Scene)workspace).setBounds(5, 5, width - 105, height - 80);

		buildShapeMenu();
	    }

	} catch(Exception e) {
	    ((Scene)workspace).setBounds(5, 5, width - 105, height - 80);

	    buildShapeMenu();
	}
	try {
	    if("true".equals(getParameter("skeleton_hint"))) {
	    	skeletonHint = true;
	    }
	} catch(Throwable t) { }

	resetButton = new Button(this, "Reset");
	resetButton.setBounds(width - 95, height - 69, 90, 30);
	resetButton.addButtonListener(this);
    }

    public void shapeDeselected(Shape polygon) {
	((PolygonShape)polygon).setSelected(false);
	deleteButton.setEnabled(false);
    }

    public void colorSelected(Color2 c) {
        // Color chosen in the palette goes to the board.
        workspace.applyColor(c);
    }

    public void selectShape(int id) {
        workspace.setPuzzle(model.createShape(id), id);
    }

    public void setHintEnabled(boolean enabled) {
        // Delete button and palette items are enabled or disabled together.
        deleteButton.setEnabled(enabled);
        deleteButton.refresh();
        shapePanel.setItemsEnabled(enabled);
    }

    public GameBoard getWorkspace() {
        return workspace;
    }
}
