/*
 * Runs a two-phase algebra exercise on a drag-and-drop balance scale. In mode 1 the user drags
 * unit and variable pieces from two bins onto the pans, and checkBalance compares the pan contents
 * with the target equation. When they match, startSolving hides the bins and reveals operation
 * buttons. applyOperation then parses a typed quantity and adds, subtracts, multiplies or divides
 * on both pans, keeping the shared state equation in step with the pieces. Drag callbacks
 * (beginTransformation, transforming, endTransformation) and button and key callbacks all feed
 * into this one board, which also owns the layout built in setupComponent.
 */
package nlvm.balancedequation;

import matti.board.Board;
import matti.board.DraggableShape;
import matti.board.Shape;
import matti.board.TransformationListener;
import matti.board.group.Group;
import matti.board.group.PieceGroup;
import matti.geom.Rectangle;
import matti.geom.Margin;
import matti.geom.Point;
import matti.geom.Rect;
import matti.gui.BorderStyle;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Layer;
import matti.gui.MApplet;
import matti.gui.Picture;
import matti.gui.TextLabel;
import matti.gui.Widget;
import matti.gui.button.Button;
import matti.gui.button.ButtonListener;
import matti.gui.button.Clickable;
import matti.gui.overlay.Overlay;
import matti.text.KeyEvent;
import matti.text.KeyListener;
import matti.text.TextBox;

/** A balancing scale with symbolic quantities on two
 * sides and instructions for how to balance them.
 */
public class EquationBuilder extends Board implements ButtonListener, TransformationListener, KeyListener {

	/**
	 * Set from the constructor's MApplet by a cast. It supplies the problemShown flag, newProblem,
	 * startTimer and the TILE_SIZE capacity used by every pan check below.
	 */
	protected BalancedEquationApplet applet;
	
	/**
	 * 1 while the user is building the balance, 2 once startSolving has run; enableControls
	 * chooses which controls to revive from this value.
	 */
	protected int mode = 1;
	protected EquationScreen choicePanel;
	
	/**
	 * The equation the user must represent; it is replaced only by setEquation, and its xValue is
	 * copied into every rebuilt state.
	 */
	protected Equation target;
	/**
	 * The equation currently on the scale. It is rebuilt from tray counts after drags, and it is
	 * edited field by field by the four both-sides operations so it stays in step with the pieces
	 * they add or remove.
	 */
	protected Equation state;
	
	/**
	 * Lists each equation reached after a successful operation; setEquation hides and clears it,
	 * and startSolving shows it.
	 */
	protected HistoryPanel feedbackPanel;
	
	protected Color2 palette = Color2.panel;

	// Variable box -- contents are variable image
	protected Picture variableImage;
	/**
	 * Pressing inside either bin creates a fresh piece, and dropping a piece back on a bin
	 * discards it.
	 */
	protected ExtendedPiece variableBox;
	
	// Unit box  -- contents are unit image
	protected Picture unitImage;
	protected PieceDispenser unitBox;
	
	// Operation controls, only available in 'solve' mode
	protected Button addButton;
	protected Button subtractButton;
	protected Button multiplyButton;
	protected Button divideButton;
	/**
	 * Text entry for the operation amount, read by applyOperation as either an integer or an
	 * optional integer followed by x.
	 */
	protected KeyEvent quantityField;
	protected Button goButton;
	/**
	 * Stays null until buildOperationButtons runs, which is why buttonReleased checks it before
	 * clearing its label.
	 */
	protected TextLabel operationLabel = null;
	
	protected Balance balance;
	
	protected Button newProblemButton;
	protected Button createProblemButton;
	protected Button continueButton;
	protected Button clearButton;

	protected TextBox equationLabel;
	protected TextBox equationStatusLabel;
	protected TextBox instructionLabel;
	protected TextBox messageLabel;
	/**
	 * Drop target shown only in mode 1; transforming highlights it while a dragged tile's centre
	 * is over it.
	 */
	protected Overlay hintOverlay; 
	
	// Pieces dragged as a group, dropped at the end of the drag
	protected Group pendingPieces = null;
	
	protected String defaultInstruction = "Click and drag quantities from bins to balance beam pans to represent the equation.";
	protected String solveInstruction = "Solve for x using the operations below, keeping the beam balanced.";
	
	protected Color2 correctColor = Color2.success;
	protected Color2 errorColor = Color2.error;

	/**
	 * Starting any drag hides the last feedback message so stale errors do not linger over new
	 * work.
	 */
	public void beginTransformation(Shape piece) {
		this.messageLabel.setShown(false);
	}
	
	public void buttonPressed(Clickable comp) {
	}
	
	/**
	 * Dispatches on which widget was released; each branch matches one control by identity, so a
	 * widget not listed here is ignored.
	 */
	public void buttonReleased(Clickable comp) {
		
		if (comp == this.continueButton) {

			this.checkBalance();
			
		} else if (comp == this.newProblemButton) {
			
			// The label may not exist yet if a new problem is requested before
			// buildOperationButtons has run.
			if (this.operationLabel != null)
				this.operationLabel.setLabel("");
			this.applet.newProblem();
			
		} else if (comp == this.createProblemButton) {
			
			// Deactivates all four bottom buttons while the choice panel is open, so the board
			// cannot be changed underneath it; enableControls is what switches them back on.
			this.createProblemButton.setActive(false);
			this.continueButton.setActive(false);
			this.clearButton.setActive(false);
			this.newProblemButton.setActive(false);
			
			this.quantityField.setShown(false);
			this.choicePanel.setShown(true);
			
			this.messageLabel.setText("");

		} else if (comp == this.goButton) {
			
			this.applyEnteredOperation();
			
		} else if (comp == this.clearButton) {
			
			this.clearBalance();
			
		} else if (comp == this.addButton) {
			this.selectOperation("add");
		} else if (comp == this.subtractButton) {
			this.selectOperation("sub");
		} else if (comp == this.multiplyButton) {
			this.selectOperation("mult");
		} else if (comp == this.divideButton) {
			this.selectOperation("div");
		} 
	}

	public void onTextTyped(KeyEvent entry, char key) {
	}
	
	/**
	 * Counts units and variables on each pan and, when they fit the target, switches to solving;
	 * otherwise it shows an error and leaves the pans untouched.
	 */
	public void checkBalance() {
		
		// Either orientation is accepted. For a target with coefficientX=2, constantLeft=3,
		// coefficientY=0, constantRight=7, the pans 2 X + 3 units | 7 units match through the
		// first test, and 7 units | 2 X + 3 units match through the mirrored test.
		boolean balanceMatches = false;
		
		// Count the left scale contents
		int lUnits = 0;
		int lVar = 0;
		// Trays are scanned from index 0 and the scan stops at the first empty slot, so pieces are
		// expected to be packed at the front; a null array counts as an empty pan.
		Tile[] pieces = this.balance.getPieces(true);
		if (pieces != null) {
			for (int i=0; i < BalancedEquationApplet.TILE_SIZE; i++) {
				if (pieces[i] != null) {
					// Any non-null piece that is not an ImagePiece is counted as a variable here.
					if (pieces[i] instanceof ImagePiece) {
						lUnits++;
					} else {
						lVar++;
					}
				} else {
					break;
				}
			}
		}
		
		// Count the right scale contents
		int rUnits = 0;
		int rVar = 0;
		pieces = this.balance.getPieces(false);
		if (pieces != null) {
			for (int i=0; i < BalancedEquationApplet.TILE_SIZE; i++) {
				if (pieces[i] != null) {
					if (pieces[i] instanceof ImagePiece) {
						rUnits++;
					} else {
						rVar++;
					}
				} else {
					break;
				}
			}
		}
		
		// See if the scales match the equation
		if (lUnits == this.target.constantLeft && lVar == this.target.coefficientX) {
			if (rUnits == this.target.constantRight && rVar == this.target.coefficientY) {
				balanceMatches = true;
			}
		} else if (lUnits == this.target.constantRight && lVar == this.target.coefficientY) {
			if (rUnits == this.target.constantLeft && rVar == this.target.coefficientX) {
				balanceMatches = true;
			}
		}
		
		// A match moves the board to mode 2; a mismatch keeps mode 1 so the user can keep
		// rearranging.
		if (balanceMatches) {
			this.startSolving();
		} else {
			// Gives feedback if the quantities don't match
			this.messageLabel.setTextColor(this.errorColor);
			this.messageLabel.setText("The two sides don't match the equation.");
			this.messageLabel.setShown(true);
		}
	}
	
	/**
	 * Empties both trays and hides any message; target and state are not touched here.
	 */
	public void clearBalance() {
		this.balance.resetTrays();
		this.messageLabel.setShown(false);
		this.redraw();			
	}
	
	/**
	 * Number of occupied left slots, counted up to the first empty slot and capped at TILE_SIZE; 0
	 * when the tray returns null.
	 */
	protected int countLeftPieces() {
		
		int c = 0;
		
		Tile[] pieces = this.balance.getPieces(true);
		if (pieces != null) {
			for (int i=0; i < BalancedEquationApplet.TILE_SIZE; i++) {
				if (pieces[i] != null) {
					c++;
				} else {
					break;
				}
			}
		}
		
		return c;
	}
	
	protected int countLeftUnits() {
		
		int c = 0;
		
		Tile[] pieces = this.balance.getPieces(true);
		if (pieces != null) {
			for (int i=0; i < BalancedEquationApplet.TILE_SIZE; i++) {
				if (pieces[i] != null) {
					if (pieces[i] instanceof ImagePiece) {
						c++;
					}
				} else {
					break;
				}
			}
		}
		
		return c;
	}
	
	/**
	 * Counts only LabelPiece instances, unlike checkBalance, which treats every non-ImagePiece as
	 * a variable.
	 */
	protected int countLeftVariables() {
		
		int c = 0;
		
		Tile[] pieces = this.balance.getPieces(true);
		if (pieces != null) {
			for (int i=0; i < BalancedEquationApplet.TILE_SIZE; i++) {
				if (pieces[i] != null) {
					if (pieces[i] instanceof LabelPiece) {
						c++;
					}
				} else {
					break;
				}
			}
		}
		
		return c;
	}
	
	/**
	 * Right-pan version of countLeftPieces, used for the capacity checks in the operations.
	 */
	protected int countRightPieces() {

		int c = 0;
		
		Tile[] pieces = this.balance.getPieces(false);
		if (pieces != null) {
			for (int i=0; i < BalancedEquationApplet.TILE_SIZE; i++) {
				if (pieces[i] != null) {
					c++;
				} else {
					break;
				}
			}
		}
		
		return c;
	}	
	
	/**
	 * Counts ImagePiece instances on the right pan until the first empty slot.
	 */
	protected int countRightUnits() {
		
		int c = 0;
		
		Tile[] pieces = this.balance.getPieces(false);
		if (pieces != null) {
			for (int i=0; i < BalancedEquationApplet.TILE_SIZE; i++) {
				if (pieces[i] != null) {
					if (pieces[i] instanceof ImagePiece) {
						c++;
					}
				} else {
					break;
				}
			}
		}
		
		return c;
	}
	
	/**
	 * Counts LabelPiece instances on the right pan until the first empty slot.
	 */
	protected int countRightVariables() {
		
		int c = 0;
		
		Tile[] pieces = this.balance.getPieces(false);
		if (pieces != null) {
			for (int i=0; i < BalancedEquationApplet.TILE_SIZE; i++) {
				if (pieces[i] != null) {
					if (pieces[i] instanceof LabelPiece) {
						c++;
					}
				} else {
					break;
				}
			}
		}
		
		return c;
	}	

	/**
	 * Creates one piece and places it on the chosen pan, then rebuilds state from the tray counts
	 * and restarts the applet timer.
	 */
	private final void addPiece(boolean doSolving, boolean leftScale) {
		
		this.messageLabel.setShown(false);
		this.refreshView();
		
		// Skip if the pan is already full
		if (this.state != null) {
			// The full-pan check runs only after state exists, so the very first piece of a
			// problem skips it.
			if (leftScale && this.countLeftPieces() >= BalancedEquationApplet.TILE_SIZE) {
				return;
			} else if (!leftScale && this.countRightPieces() >= BalancedEquationApplet.TILE_SIZE) {
				return;
			}
		}
		
		Tile newPiece = null;
		// True creates a variable (LabelPiece) from the variable image; false creates a unit
		// (ImagePiece).
		if (doSolving) {
			newPiece = new LabelPiece(this, this.variableImage, true);
		} else {
			newPiece = new ImagePiece(this, this.unitImage, true);
		}
		
		this.addShape(newPiece);
		this.balance.addPiece(newPiece, leftScale);
		
		// State is derived from what the trays actually hold rather than incremented, so it
		// reflects any piece the balance refused.
		this.state = new Equation(this.balance.leftTray.countLabelPieces(), this.balance.leftTray.countPlainPieces(), 
				this.balance.rightTray.countLabelPieces(), this.balance.rightTray.countPlainPieces(), this.target.xValue);
		
		this.applet.startTimer();
	}
	
	/**
	 * Adds variableQuantity X pieces or unitQuantity unit pieces to each pan and returns true on
	 * error, leaving a formatted message in messageLabel but not showing it.
	 */
	private final boolean addToBothSides(boolean addVariable, int variableQuantity, int unitQuantity) {
		
		boolean error = false;
		String errorMessage  = "";
		
		// Counts are taken once before adding. With 5 pieces on the left and a request for 3 X,
		// the left pan needs 5+3=8 to be no more than TILE_SIZE; the right pan is checked the same
		// way.
		int leftCount = this.countLeftPieces();
		int rightCount = this.countRightPieces();
		
		if (addVariable) {
			
			// Make sure it will fit on the scale
			if (leftCount + variableQuantity > BalancedEquationApplet.TILE_SIZE) {
				error = true;
				errorMessage = "You can't add {p0}X because it is too big for the scale.";
			} else if (rightCount + variableQuantity > BalancedEquationApplet.TILE_SIZE) {
				error = true;
				errorMessage = "You can't add {p0}X because it is too big for the scale.";
			}
			
			if (!error) {
				// Pieces go on in left/right pairs, so the pans grow evenly while the animation
				// runs.
				for (int i=0; i < variableQuantity; i++) {
					
					// Add X on left
					LabelPiece newPiece = new LabelPiece(this, this.variableImage, true);
					this.addShape(newPiece);
					this.balance.addPiece(newPiece, true);
					
					// Add X on right
					newPiece = new LabelPiece(this, this.variableImage, true);
					this.addShape(newPiece);
					this.balance.addPiece(newPiece, false);
					
					// State is bumped once per pair so it matches the pieces added so far.
					this.state.coefficientX++;
					this.state.coefficientY++;	
					
					// Redraws and pauses 200 ms after each pair so the user sees the pieces arrive
					// one by one; the calling thread is blocked for the whole loop.
					this.redraw();
					try {
						Thread.sleep(200);
					} catch (Exception e) {}
				}
			}
		} else { // Add constants
			
			// Make sure it will fit on the scale
			if (leftCount + unitQuantity > BalancedEquationApplet.TILE_SIZE) {
				error = true;
				errorMessage = "You can't add {p0} because it is too big for the scale.";
			} else if (rightCount + unitQuantity > BalancedEquationApplet.TILE_SIZE) {
				error = true;
				errorMessage = "You can't add {p0} because it is too big for the scale.";
			}

			if (!error) {
				for (int i=0; i < unitQuantity; i++) {
					
					// Add on left
					ImagePiece newPiece = new ImagePiece(this, this.unitImage, true);
					this.addShape(newPiece);
					this.balance.addPiece(newPiece, true);
					
					// Add on right
					newPiece = new ImagePiece(this, this.unitImage, true);
					this.addShape(newPiece);
					this.balance.addPiece(newPiece, false);
					
					this.redraw();
					try {
						Thread.sleep(200);
					} catch (Exception e) {}
					
					// For units the state counters move after the pause rather than before it,
					// unlike the X branch.
					this.state.constantLeft++;
					this.state.constantRight++;
				}
			}
		}
		
		// The offending amount, variable or unit depending on the branch, is passed with the {p0}
		// template.
		if (error) {
			this.messageLabel.setTextColor(this.errorColor);
			this.messageLabel.setFormattedText(errorMessage, addVariable ? variableQuantity : unitQuantity);
		}
		
		return error;
	}	
	
	/**
	 * Applies whichever toggle is down, testing add, subtract, multiply and divide in that order;
	 * selectOperation keeps only one down, so at most one branch runs. The entry is cleared
	 * afterwards whether or not the operation succeeded.
	 */
	private final void applyEnteredOperation() {
		
		if (this.addButton.isDown()) {
			this.applyOperation("add");
		} else if (this.subtractButton.isDown()) {
			this.applyOperation("sub");
		} else if (this.multiplyButton.isDown()) {
			this.applyOperation("mult");
		} else if (this.divideButton.isDown()) {
			this.applyOperation("div");
		}
		
		// Clear input	
		this.quantityField.setText("");
		
	}

	/**
	 * Paint order sets stacking: the balance first, the bins next, then loose pieces above them,
	 * and the hint overlay last so it sits on top.
	 */
	public void draw(Graphics2 gc) {
		
		// Draw board parts
		this.balance.paint(gc);
		// Bins are drawn only while a problem is being built; startSolving clears problemShown,
		// which hides them.
		if (this.applet.problemShown) {
			this.variableBox.draw(gc);
			this.unitBox.draw(gc);
		}
		this.drawShapes(gc);
		
		// The overlay is made visible in setEquation and hidden in startSolving.
		if (((Layer) this.hintOverlay).isVisible()) {
			this.hintOverlay.draw(gc);
		}
	}
	
	/**
	 * Called when a drag ends. A pending group is dropped at the board transform's position,
	 * otherwise the single dragged piece is resolved. State is then rebuilt from the trays and the
	 * timer restarted.
	 */
	public void endTransformation(Shape piece) {
		
		// Drop the dragged pieces
		if (this.pendingPieces != null) {
			this.dropPendingPieces(this.getTransform().getPosition());
		} else {
			this.releaseDraggedPiece();
		}
		
		// The group is released and removed after its pieces are dropped, and the selection is
		// cleared so no stale group stays selected.
		if (this.pendingPieces != null) {
			((PieceGroup) this.pendingPieces).release();
			this.removeGroup(this.pendingPieces);
			this.pendingPieces = null;
			this.setSelection(null);
		}
		
		// Update equation display
		this.state = new Equation(this.balance.leftTray.countLabelPieces(), this.balance.leftTray.countPlainPieces(), 
				this.balance.rightTray.countLabelPieces(), this.balance.rightTray.countPlainPieces(), this.target.xValue);
		
		// Any highlight set by transforming during the drag is turned off.
		this.hintOverlay.setHighlighted(false);
		
		this.applet.startTimer();
	}
	
	/**
	 * Pressing the entry key in the quantity field does the same as clicking Go.
	 */
	public void onEntryAction(KeyEvent entry) {
		if (entry == this.quantityField) {
			this.applyEnteredOperation();
		}
	}
	
	/**
	 * Pressing inside a bin spawns a new piece grabbed at the press point. It is added before
	 * super.mousePressed runs, so it is already on the board when the base press handling
	 * executes.
	 */
	public void mousePressed(Point point) {
		
		DraggableShape newPiece = null;
		
		// Bins respond only while problemShown is true, which is the building phase.
		if (this.applet.problemShown && this.variableBox.contains(point)) {
			
			newPiece = this.variableBox.createPiece(this, this.variableImage, true);
			newPiece.grabAt(point);
			this.addShape(newPiece);
			
		} else if (this.applet.problemShown && this.unitBox.contains(point)) {
			
			newPiece = this.unitBox.createPiece(this, this.unitImage, true);
			newPiece.grabAt(point);
			this.addShape(newPiece);
		} 
		
		super.mousePressed(point);
	}
	
	public void mouseReleased(Point point) {
	
		super.mouseReleased(point);
	}

	/**
	 * Resolves a single dropped piece. It is discarded on either bin, handed to the balance when
	 * over it, and discarded if the balance does not accept it. It is also detached from its
	 * PieceStack slot so it is not held in two places.
	 */
	public void releaseDraggedPiece() {
		  
		// Check if piece is dragged to unit or variable storage box
		Tile tp = (Tile)this.getDraggedShape();
		if (tp != null) {
			
			Point location = ((DraggableShape) tp).getLocation();
			boolean placed = false;
			// The slot the piece came from, possibly null for a piece that was never in one.
			PieceStack compartment = tp.getSlot();
			
			if (this.variableBox.contains(location) || this.unitBox.contains(location)) {
				
				if (compartment != null) {
					compartment.removePiece(tp);
				}
				
				// Return piece to its box
				this.removeShape(tp);
			} else if (this.balance.contains(location)) { // Check if was dropped on the balance scale
				
				if (compartment != null) {	
					compartment.removePiece(tp);
				}
				
				// placed stays false unless dropPiece reports that the piece found room on the
				// balance.
				placed = this.balance.dropPiece(tp, location);
			}
			
			// Every path that did not end in a placement removes the shape; only a placed piece
			// updates state.
			if (!placed) {
				// Remove a piece that didn't land on the scale
				if (compartment != null) {
					compartment.removePiece(tp);
				}
				
				this.removeShape(tp);
				
			} else {
				
				// Update equation display
				this.state = new Equation(this.balance.leftTray.countLabelPieces(), this.balance.leftTray.countPlainPieces(), 
						this.balance.rightTray.countLabelPieces(), this.balance.rightTray.countPlainPieces(), this.target.xValue);
			}
		}
	}
	
	/**
	 * Drops every piece in pendingPieces at one location, since currentLocation never changes. It
	 * requires a non-null, non-empty group because the slot is read from element 0.
	 */
	public void dropPendingPieces(Point location) {
		
		Point currentLocation = location;
		int numPieces = ((PieceGroup) this.pendingPieces).size();
		// All pieces are assumed to share the first piece's slot.
		PieceStack compartment = ((Tile) ((PieceGroup) this.pendingPieces).get(0)).getSlot();
		
		// Move each piece onto the balance if dropped there
		for (int i=0; i < numPieces; i++) {
			Tile tp = (Tile) ((PieceGroup) this.pendingPieces).get(i);
			// Pieces are moved only when the drop point is over the balance; otherwise they stay
			// where they are.
			if (this.balance.contains(currentLocation)) {
				if (compartment != null) {
					compartment.removePiece(tp);
					tp.setSlot(null);
				}
				this.balance.dropPiece(tp, currentLocation);
			}
		}
	}
	
	/**
	 * Loads a new target and resets the board to mode 1. Building controls are shown, solving
	 * controls hidden, history cleared, the balance given the solution value and the trays
	 * emptied. Any exception is printed and swallowed, so the board may be left half reset.
	 */
	public void setEquation(Equation newEquation) {
		
		this.mode = 1;
		
		try {
			this.target = newEquation;
			// Turning problemShown back on makes the bins drawable and clickable again.
			this.applet.problemShown = true;
			this.setDragEnabled(true);
			
			this.messageLabel.setShown(false);
			this.instructionLabel.setText(this.defaultInstruction);
			this.clearButton.setShown(true);
			this.clearButton.setActive(true);
			this.continueButton.setActive(true);
			this.createProblemButton.setActive(true);
			this.newProblemButton.setActive(true);
			
			((Layer) this.hintOverlay).setVisible(true);
			
			// The operation buttons, Go, the operation label and the quantity field belong to mode
			// 2 and are hidden here.
			this.addButton.setShown(false);
			this.subtractButton.setShown(false);
			this.multiplyButton.setShown(false);
			this.divideButton.setShown(false);
			
			this.goButton.setShown(false);
			this.operationLabel.setShown(false);
			this.operationLabel.setLabel("");
			
			this.quantityField.setShown(false);
			this.equationStatusLabel.setShown(false);

			this.feedbackPanel.setShown(false);
			this.feedbackPanel.clearLines();
			
			this.continueButton.setShown(true);
			
			// Draw equation label at top
			this.equationLabel.setText(this.target.toString2());
			
			// Show target equation on balance beam
			this.balance.setSolution(newEquation.xValue);
			
			// Emptying the trays last leaves the pans blank for the new target.
			this.clearBalance();
			
			this.redraw();
			
		} catch(Exception e) {
			// Errors go to standard output and are not rethrown, so callers cannot tell the reset
			// failed.
			System.out.println("Exception while setting equation in equation builder: ");
			e.printStackTrace();
		}
	}
	
	/**
	 * Restores the controls that belong to the current mode and reactivates both problem buttons.
	 * Mode 1 revives Clear and Continue; mode 2 revives the quantity field.
	 */
	public void enableControls() {
		
		if (this.mode == 1) {	
			this.clearButton.setShown(true);
			this.continueButton.setShown(true);		
			this.clearButton.setActive(true);
			this.continueButton.setActive(true);
		} else if (this.mode == 2) {
			this.quantityField.setShown(true);	
			this.quantityField.setEditable(true);
		}
		
		this.createProblemButton.setActive(true);
		this.newProblemButton.setActive(true);
	}
	
	/** Reveal the controls for achieving the solution.
	 * This is triggered when a correct balance is built.
	 */
	public void startSolving() {
		
		// From here onward enableControls restores the solving controls rather than the building
		// ones.
		this.mode = 2;
		
		// Clearing problemShown plus disabling drag freezes the built balance, so only operations
		// can change it.
		this.applet.problemShown = false;
		this.setDragEnabled(false);
		this.instructionLabel.setText(this.solveInstruction);
		this.equationStatusLabel.setText(this.target.toString2());
		this.equationStatusLabel.setShown(true);
		this.feedbackPanel.setShown(true);
		
		this.continueButton.setShown(false);
		this.clearButton.setShown(false);
		((Layer) this.hintOverlay).setVisible(false);
		
		this.addButton.setShown(true);
		this.subtractButton.setShown(true);
		this.multiplyButton.setShown(true);
		this.divideButton.setShown(true);
		
		this.goButton.setShown(true);
		this.operationLabel.setShown(true);
		
		this.quantityField.setText("");
		this.quantityField.setShown(true);
		this.quantityField.takeFocus();
		
		// Add is preselected, so Go always has one operation to apply.
		this.selectOperation("add");
		
		this.redraw();
	}
	
	/** Make one operation pressed and the rest not pressed.
	 * 
	 * @param buttonPressed contains an identifier for the button pressed
	 */
	public void selectOperation(String buttonPressed) {
		
		// Adjust 'push depression' on button pressed
		this.messageLabel.setShown(false);
		
		// Exactly one toggle is left down and the prompt changes to match. An unknown identifier
		// leaves the buttons and label as they were, but the field is still cleared below.
		if (buttonPressed.equals("add")) {
			this.addButton.setDown(true);
			this.subtractButton.setDown(false);
			this.divideButton.setDown(false);
			this.multiplyButton.setDown(false);
			this.operationLabel.setLabel("Add to both sides:");
		} else if (buttonPressed.equals("sub")) {
			this.addButton.setDown(false);
			this.subtractButton.setDown(true);
			this.divideButton.setDown(false);
			this.multiplyButton.setDown(false);
			this.operationLabel.setLabel("Subtract from both sides:");
		} else if (buttonPressed.equals("mult")) {
			this.addButton.setDown(false);
			this.subtractButton.setDown(false);
			this.multiplyButton.setDown(true);
			this.divideButton.setDown(false);
			this.operationLabel.setLabel("Multiply both sides by:");
		} else if (buttonPressed.equals("div")) {
			this.addButton.setDown(false);
			this.subtractButton.setDown(false);
			this.multiplyButton.setDown(false);
			this.divideButton.setDown(true);
			this.operationLabel.setLabel("Divide both sides by:");
		} 
		
		// Switching operations discards any half-typed amount and moves focus to the field.
		this.quantityField.setText("");
		this.quantityField.takeFocus();
		this.redraw();
	}
	
	/**
	 * Parses the entry, applies the chosen operation to both pans and updates the displays. On
	 * failure only the message is shown; on success the status label and history get the new
	 * state, and "Correct!" appears when state.isSolved() holds.
	 */
	public void applyOperation(String buttonPressed) {
		
		boolean error = false;
		String errorMsg = "";
		
		boolean variableEntered = false;
		int quantity = 0;
		int coefficient = 0;
		
		this.messageLabel.setShown(false);
		
		// Parse the entered unit count
		try {
			String input = this.quantityField.getText();
			input.toLowerCase();
			// An uppercase X is looked for only when no lowercase x is present.
			int varIndex = input.indexOf("x");
			if (varIndex == -1) {
				varIndex = input.indexOf("X");
			}
			
			// See if the user entered 'x' as the quantity to add
			if (varIndex != -1) {
				
				// A bare variable means coefficient 1; the unit quantity stays 0.
				variableEntered = true;
				coefficient = 1;
				
				// See if X is preceded by a coefficient
				if (varIndex > 0) {
					// Only the text before the x is parsed. "3x" gives 3, "x" gives 1, and "-x"
					// throws because "-" is not an integer, which lands in the catch below.
					coefficient = Integer.parseInt(input.substring(0, varIndex));
				}
			} else {
				variableEntered = false;
				
				// Attempt to parse the unit value
				quantity = this.quantityField.getIntValue();
				// Zero and negative numbers are rejected, so every operation reached through this
				// path gets a positive quantity.
				if (!variableEntered && quantity <= 0) {
					error = true;
					errorMsg = "The quantity must be 'x' or a value greater than zero.";
					this.messageLabel.setTextColor(this.errorColor);
					this.messageLabel.setText(errorMsg);
				}
				
				if (!variableEntered && quantity == Double.NaN) {
					error = true;
					errorMsg = "The quantity must be 'x' or a value.";
					this.messageLabel.setTextColor(this.errorColor);
					this.messageLabel.setText(errorMsg);
				}
			}
		} catch(Exception exception) {
			// Any parse failure ends here. variableEntered is set before the coefficient parse, so
			// a bad coefficient gets the '2x' wording while a bad number gets the plain wording.
			error = true;
			
			// Display instructions to accept a unit value or a variable
			this.messageLabel.setTextColor(this.errorColor);
			
			if (!variableEntered) {
				this.messageLabel.setText("The quantity must be 'x' or a value.");
			} else {
				this.messageLabel.setText("The quantity must be 'x' or look like '2x.'");
			}
		}
		
		// The chosen helper runs only after parsing succeeded; its return value replaces error.
		if (!error) {
			
			// Add requested amount to the equation
			if (buttonPressed.equals("add")) {
				// variableEntered picks between the coefficient and the unit quantity, and the
				// helper ignores the other one.
				error = this.addToBothSides(variableEntered, coefficient, quantity);
			} else if (buttonPressed.equals("sub")) {
				error = this.subtractFromBothSides(variableEntered, coefficient, quantity);
			} else if (buttonPressed.equals("mult")) {
				error = this.multiplyBothSides(variableEntered, coefficient, quantity);
			} else if (buttonPressed.equals("div")) {
				error = this.divideBothSides(variableEntered, coefficient, quantity);
			}
			
			// Update drawn pieces
			this.redraw();
		}
		
		// A helper's own error message was set but not shown, so it is revealed here.
		if (error) {
			// Give the user feedback if their entry is invalid
			this.messageLabel.setShown(true);
		} else {
			// Update displays if the balance is still valid
			this.equationStatusLabel.setText(this.state.toString2());
			this.equationStatusLabel.setShown(true);
			
			// Each successful step is appended, so the history reads from the first operation to
			// the last.
			this.feedbackPanel.addEquation(this.state);
			
			// Display special message if the equation is solved
			if (this.state.isSolved()) {
				this.messageLabel.setTextColor(Color2.success);
				this.messageLabel.setText("Correct!");
				this.messageLabel.setShown(true);
			} else {
				this.messageLabel.setShown(false);
			}
		}
	}
	
	/**
	 * Removes variableQuantity X or unitQuantity units from each pan and returns true on error
	 * with a message set but not shown.
	 */
	private final boolean subtractFromBothSides(boolean subtractVariable, int variableQuantity, int unitQuantity) {
		
		boolean error = false;
		String errorMessage  = "";
		
		if (subtractVariable) {

			// Both sides need enough. With 3 X on the left and 1 on the right, subtracting 2X
			// fails because the right has fewer than 2.
			if (this.state.coefficientX < variableQuantity || this.state.coefficientY < variableQuantity) {
				error = true;
				if (variableQuantity == 1) {
					errorMessage = "You can't subtract X unless there is at least one X on each side.";
				} else {
					errorMessage = "You can't subtract {p0}X unless there is at least {p0} Xs on each side.";
				}
			}
			
			if (!error) {
				// Variables come off in pairs with a 100 ms pause, keeping state in step with each
				// pair.
				for (int i=0; i < variableQuantity; i++) {
					
					// Subtract X from left
					this.balance.removePiece("variable", true);
					
					// Subtract X from right
					this.balance.removePiece("variable", false);
					
					this.state.coefficientX--;
					this.state.coefficientY--;	
					
					this.redraw();
					try {
						Thread.sleep(100);
					} catch (Exception e) {}
				}
			}
		} else { // Subtract constants

			if (this.state.constantLeft < unitQuantity || this.state.constantRight < unitQuantity) {
				error = true;
				errorMessage = "You can't subtract {p0} unless there are at least {p0} constant(s) on each side.";
			}

			if (!error) {
				// Units are removed without a pause, and state is adjusted once by the whole
				// amount after the loop.
				for (int i=0; i < unitQuantity; i++) {
					
					// Subtract from left
					this.balance.removePiece("constant", true);
					
					// Subtract from right
					this.balance.removePiece("constant", false);
					
					this.redraw();
				}
				this.state.constantLeft -= unitQuantity;
				this.state.constantRight -= unitQuantity;
			}	
		}
		
		if (error) {
			this.messageLabel.setTextColor(this.errorColor);
			// The single-X message has no placeholder, so it is set directly instead of formatted.
			if (subtractVariable && variableQuantity == 1) {
				this.messageLabel.setText(errorMessage);
			} else {
				this.messageLabel.setFormattedText(errorMessage, subtractVariable ? variableQuantity : unitQuantity);
			}
		}
		
		return error;
	}	
	
	/**
	 * Scales every count on both pans by multiplier, adding pieces for the growth; multiplying by
	 * X is refused. Returns true on error with a message set but not shown.
	 */
	private final boolean multiplyBothSides(boolean isVariable, int variableQuantity, int multiplier) {
		
		boolean error = false;
		String errorMessage  = "";
		// Piece counts to add are computed from the absolute multiplier.
		int absoluteMultiplier = Math.abs(multiplier);
		
		if (isVariable) {
			
			error = true;
			errorMessage = "You can't multiply by X.";
			
		} else {
			
			// Capacity is checked against the whole pan. With 3 pieces on the left and a
			// multiplier of 4, 3*4=12 must not exceed TILE_SIZE.
			int leftCount = this.countLeftPieces();
			int rightCount = this.countRightPieces();
			
			// Make sure it will fit on the scale
			if (leftCount * absoluteMultiplier > BalancedEquationApplet.TILE_SIZE) {
				error = true;
				errorMessage = "You can't multiply by {p0} because it is too big for the scale.";
			} else if (rightCount * absoluteMultiplier > BalancedEquationApplet.TILE_SIZE) {
				error = true;
				errorMessage = "You can't multiply by {p0} because it is too big for the scale.";
			}

			if (!error) {
								
				// Multiply coefficient X on left
				int additionToCoefficient = this.state.coefficientX * absoluteMultiplier - this.state.coefficientX;
				// The piece count added is c*|m| - c. For coefficientX=2 and multiplier 3 that is
				// 6-2=4 new X pieces, and the coefficient becomes 6; a multiplier of 1 adds
				// nothing.
				this.state.coefficientX = this.state.coefficientX * multiplier;
				for (int i=0; i < additionToCoefficient; i++) {
					
					LabelPiece newPiece = new LabelPiece(this, this.variableImage, true);
					this.balance.addPiece(newPiece, true);
					this.addShape(newPiece);
				}
				
				// Multiply constants on left
				additionToCoefficient = this.state.constantLeft * absoluteMultiplier - this.state.constantLeft;
				this.state.constantLeft = this.state.constantLeft * multiplier;
				for (int i=0; i < additionToCoefficient; i++) {
					
					// Add on left
					ImagePiece newPiece = new ImagePiece(this, this.unitImage, true);
					this.balance.addPiece(newPiece, true);
					this.addShape(newPiece);
				}
				
			
				// Multiply coefficient X on right
				additionToCoefficient = this.state.coefficientY * absoluteMultiplier - this.state.coefficientY;
				this.state.coefficientY = this.state.coefficientY * multiplier;
				for (int i=0; i < additionToCoefficient; i++) {
					
					LabelPiece newPiece = new LabelPiece(this, this.variableImage, true);
					this.balance.addPiece(newPiece, false);
					this.addShape(newPiece);
				}
				
				// Multiply constants on right
				additionToCoefficient = this.state.constantRight * absoluteMultiplier - this.state.constantRight;
				this.state.constantRight = this.state.constantRight * multiplier;
				for (int i=0; i < additionToCoefficient; i++) {
					
					// Add on right
					ImagePiece newPiece = new ImagePiece(this, this.unitImage, true);
					this.balance.addPiece(newPiece, false);
					this.addShape(newPiece);
				}

				// Pieces are added without pauses, so a single redraw shows the result.
				this.redraw();
			}
		}
		
		if (error) {
			this.messageLabel.setTextColor(this.errorColor);
			if (isVariable) {
				this.messageLabel.setText(errorMessage);
			} else {
				// The multiplier is passed with the "too big" template; the X case uses plain
				// text.
				this.messageLabel.setFormattedText(errorMessage, multiplier);
			}
		}
		
		return error;
	}	
	
	/**
	 * Divides every count on both pans by divisor, removing pieces for the shrinkage. Dividing by
	 * X or by zero is refused, as is any divisor that does not divide all four counts evenly.
	 * Returns true on error with a message set but not shown.
	 */
	private final boolean divideBothSides(boolean isVariable, int variableQuantity, int divisor) {
		
		boolean error = false;
		String errorMessage  = "";
		int absoluteDivisor = Math.abs(divisor);
		
		if (isVariable) {
			
			error = true;
			errorMessage = "You can't divide this equation by X.";
			
		} else if (divisor == 0) {
				
				// Zero is tested before any modulus below, so that path never evaluates % 0.
				error = true;
				errorMessage = "You can't divide by 0.";		
		} else if (this.state.coefficientX % absoluteDivisor != 0 || this.state.constantLeft % absoluteDivisor != 0
				|| this.state.coefficientY % absoluteDivisor != 0 || this.state.constantRight % absoluteDivisor != 0) {
			
			// All four counts must be multiples. With 4X+6 on the left and 10 on the right, 2
			// passes; 4 fails because 6%4=2. A count of 0 always passes and loses nothing.
			error = true;
			errorMessage = "Dividing both sides by {p0} won't simplify the equation.";
		}
			
		if (!error) {

			// Divide coefficient X from left
			int amountRemoved = Math.abs(this.state.coefficientX - (this.state.coefficientX / absoluteDivisor));
			// For coefficientX=4 and divisor 2, amountRemoved is |4-2|=2, so two X pieces come off
			// the left and the coefficient becomes 2.
			this.state.coefficientX = this.state.coefficientX / divisor;
			for (int i=0; i < amountRemoved; i++) {
				
				// Remove an X from left pan
				this.balance.removePiece("variable", true);
			}
			
			// Divide constants from left
			amountRemoved = Math.abs(this.state.constantLeft - (this.state.constantLeft / absoluteDivisor));
			this.state.constantLeft = this.state.constantLeft / divisor;
			for (int i=0; i < amountRemoved; i++) {
				
				this.balance.removePiece("constant", true);
			}
			
			// Divide coefficient X from right
			amountRemoved = Math.abs(this.state.coefficientY - (this.state.coefficientY / divisor));
			this.state.coefficientY = this.state.coefficientY / divisor;
			for (int i=0; i < amountRemoved; i++) {
				
				this.balance.removePiece("variable", false);
			}
			
			// Divide constants from right
			amountRemoved = Math.abs(this.state.constantRight - (this.state.constantRight / absoluteDivisor));
			this.state.constantRight = this.state.constantRight / divisor;
			for (int i=0; i < amountRemoved; i++) {
				
				this.balance.removePiece("constant", false);
			}
			
			// Removals happen without pauses, so one redraw shows the divided pans.
			this.redraw();
		}
		
		if (error) {
			this.messageLabel.setTextColor(this.errorColor);
			// These two messages have no placeholder; the others are formatted with the absolute
			// divisor.
			if (isVariable || divisor == 0) {
				this.messageLabel.setText(errorMessage);
			} else {
				this.messageLabel.setFormattedText(errorMessage, absoluteDivisor);
			}
		}
		
		return error;
	}		
	
	/**
	 * Lays out the instruction and equation labels, the balance, Continue, the message line and
	 * the three bottom buttons. It creates balance and equationLabel, which buildPieceBoxes and
	 * buildOperationButtons read, so it must run before them.
	 */
	protected void buildControls() {	
		
		Font2 smallFont = new Font2("Sans Serif", 1, 15);
		Font2 labelFont = new Font2("Sans Serif", 0, 18);
		Font2 equationFont = new Font2("Serif", 1, 24);
		Font2 errorFont = new Font2("Sans Serif", 1, 15);
		
		// Get the extents of the panel
		Rect whole = ((Widget)this).getArea();
		
		// Set default button dimensions
		int buttonWidth = 150;
		// Shared size for the Continue and bottom-row buttons.
		int buttonHeight = 25;
		int margin = 15;
		
		// Define instruction display
		this.instructionLabel = new TextBox(this);
		((Widget)this.instructionLabel).place(15, 2, ((Widget)this).areaWidth() - 30, 60);
		(this.instructionLabel).setFont(labelFont);
		(this.instructionLabel).setTextColor(Color2.text);
		(this.instructionLabel).setCentered(true);
		(this.instructionLabel).setWrapping(false);
		((Widget)this.instructionLabel).setBorderStyle(BorderStyle.FLAT);
		((Widget)this.instructionLabel).setFill(this.palette);
		// Starts on the building-phase instruction; startSolving swaps in the solving text.
		this.instructionLabel.setText(this.defaultInstruction);
		
		this.equationLabel = new TextBox(this);
		((Widget)this.equationLabel).place((whole.width / 2) - 125, ((Widget)this.instructionLabel).getArea().y + ((Widget)this.instructionLabel).getArea().height, 250, 35);
		(this.equationLabel).setFont(equationFont);
		(this.equationLabel).setTextColor(Color2.text);
		(this.equationLabel).setCentered(true);
		((Widget)this.equationLabel).setBorderStyle(BorderStyle.FLAT);
		(this.equationLabel).setWrapping(false);
		((Widget)this.equationLabel).setFill(this.palette);
		
		// Build the balancing scale
		// Set its bounds to be centered horizontally 
		int w = 500;
		// A 500-wide area centred horizontally, starting 65 down and ending 85 above the bottom
		// edge (65 + height - 150).
		Rectangle balanceExtents = this.toExtent(new Rect((((Widget)this).areaWidth() / 2) - (w / 2), 65, w, ((Widget)this).areaHeight() - 150));
		// The balance is given TILE_SIZE slots per pan and PAN_SIZE from the applet.
		this.balance = new Balance(this, balanceExtents, BalancedEquationApplet.TILE_SIZE, 40, 
				32, BalancedEquationApplet.PAN_SIZE, 30, 30);
		
		// Finish the balance status section
		Rect pound = this.toRect(this.balance.getBounds());
		
		// Continue sits under the balance bounds, overlapping them by 4 pixels.
		this.continueButton = new Button(this, "Continue");
		(this.continueButton).place((((Widget)this).areaWidth() / 2) - (buttonWidth / 2), 
				pound.y + pound.height - 4, buttonWidth, buttonHeight);
		(this.continueButton).setImages(((Widget)this).loadImage("BlankBtn_150_N.gif"), ((Widget)this).loadImage("BlankBtn_150_D.gif"));
		((Widget)this.continueButton).setFill(((Widget)this).getFill());
		((Widget)this.continueButton).setFont(smallFont);
		(this.continueButton).addButtonListener(this);
		
		int regular = 64;
		// The message line sits 64 pixels above the bottom edge with 40 pixels of inset on each
		// side, and starts hidden.
		this.messageLabel = new TextBox(this);
		((Widget)this.messageLabel).place(40, whole.height - regular, whole.width - 80, 36);
		this.messageLabel.setFont(errorFont);
		this.messageLabel.setWrapping(false);
		this.messageLabel.setMargin(new Margin(5, 13));
		this.messageLabel.setCentered(true);
		((Widget)this.messageLabel).setBorderStyle(BorderStyle.FLAT);
		((Widget)this.messageLabel).setFill(this.palette);
		((Widget)this.messageLabel).setShown(false);
		
		// Center buttons horizontally
		int buttonCount = 3;
		// Centres three buttons with 15-pixel gaps. For an 800-wide panel,
		// startX=(800-450-30)/2=160, and the buttons start at 160, 325 and 490.
		int startX = (((Widget)this).areaWidth() - (buttonCount * buttonWidth) - (margin * (buttonCount - 1))) / 2;
		// The bottom row sits 3 pixels above the panel's bottom edge.
		int gapY = ((Widget)this).areaHeight() - buttonHeight - 3;
		
		// Add 'clear' button at the bottom
		this.clearButton = new Button(this, "Clear");
		(this.clearButton).place(startX , gapY, buttonWidth, buttonHeight);
		(this.clearButton).setImages(((Widget)this).loadImage("BlankBtn_150_N.gif"), ((Widget)this).loadImage("BlankBtn_150_D.gif"));
		((Widget)this.clearButton).setFill(((Widget)this).getFill());
		((Widget)this.clearButton).setFont(smallFont);
		(this.clearButton).addButtonListener(this);
		
		// Add 'create problem' button at the bottom
		startX += buttonWidth + margin;
		this.createProblemButton = new Button(this, "Create Problem");
		(this.createProblemButton).place(startX, gapY, buttonWidth, buttonHeight);
		(this.createProblemButton).setImages(((Widget)this).loadImage("BlankBtn_150_N.gif"), ((Widget)this).loadImage("BlankBtn_150_D.gif"));
		((Widget)this.createProblemButton).setFill(((Widget)this).getFill());
		((Widget)this.createProblemButton).setFont(smallFont);
		(this.createProblemButton).addButtonListener(this);
		
		// Add 'new problem' button at the bottom
		int loose = 150;
		// New Problem is the third slot, using its own width value, which equals buttonWidth here.
		startX += buttonWidth + margin;
		this.newProblemButton = new Button(this, "New Problem");
		(this.newProblemButton).place(startX, gapY, loose, buttonHeight);
		(this.newProblemButton).setImages(((Widget)this).loadImage("BlankBtn_150_N.gif"), ((Widget)this).loadImage("BlankBtn_150_D.gif"));
		((Widget)this.newProblemButton).setFill(((Widget)this).getFill());
		((Widget)this.newProblemButton).setFont(smallFont);
		(this.newProblemButton).addButtonListener(this);
		
		// Add the hint overlay
		this.hintOverlay = new Overlay(this, whole.placedAt(0,0).toPoint().offset(40, 65));
	}

	/**
	 * Builds the whole board once. Controls come first because the bins and operation row are
	 * positioned from widgets it creates. The choice panel is added next, and a problem is
	 * requested last, after every control exists.
	 */
	public void setupComponent() {
		
		((Widget)this).setFill(this.palette);
		// The order of these three calls matters: later ones read balance and equationLabel.
		this.buildControls();
		this.buildPieceBoxes();
		this.buildOperationButtons();
		
		// Panel for choosing a new problem, hidden until requested
		this.choicePanel = new EquationScreen(this, false);
		((Widget)this.choicePanel).place(30, 70, ((Widget)this).areaWidth() - 60, ((Widget)this).areaHeight() - 180);
		this.choicePanel.setShown(false);
		
		// Runs only after every widget above is in place.
		this.applet.newProblem();
	}

	/**
	 * Places the unit bin above the variable bin, both centred on the balance's horizontal
	 * midpoint.
	 */
	protected void buildPieceBoxes() {
		
		((Widget)this).getArea();
		Rect pound = this.toRect(this.balance.getBounds());
		
		int boxWidth = 62;
		int boxHeight = 41;
		
		// Stack the unit box above the variable box, centered over the balance
		int boxX = pound.x + pound.width / 2 - boxWidth / 2;
		// The top bin starts boxHeight/2 = 20 pixels below the equation label.
		int boxY = ((Widget)this.equationLabel).getArea().y + ((Widget)this.equationLabel).getArea().height + boxHeight / 2;
		
		this.unitBox = new PieceDispenser(this, this.toExtent(new Rect(boxX, boxY, boxWidth, boxHeight)), "UnitBox.gif", true);
		
		// The variable bin starts one box height (41) lower, directly under the unit bin.
		Rectangle variableExtents = this.toExtent(new Rect(boxX, boxY + boxHeight, boxWidth, boxHeight));
		this.variableBox = new ExtendedPiece(this, variableExtents, "VarBox.gif", true);
	}

	/**
	 * Builds the mode 2 widgets: history panel, status label, four toggle buttons, prompt, entry
	 * field and Go, all hidden until startSolving shows them.
	 */
	protected void buildOperationButtons() {

		// Get the extents of the panel
		Rect whole = ((Widget)this).getArea();
		
		// Add equation status feedback display
		this.feedbackPanel = new HistoryPanel(this);
		((Widget)this.feedbackPanel).place((whole.width / 2) - 80, ((Widget)this.equationLabel).getArea().y + ((Widget)this.equationLabel).getArea().height, 160, 85);
		((Widget)this.feedbackPanel).setShown(false);
		
		// Add equation status display
		this.equationStatusLabel = new TextBox(this);
		((Widget)this.equationStatusLabel).place((whole.width / 2) - 125, 
				((Widget)this).areaHeight() - 200, 250, 35);
		(this.equationStatusLabel).setFont(new Font2("TimesRoman", 1, 24));
		(this.equationStatusLabel).setTextColor(Color2.success);
		(this.equationStatusLabel).setCentered(true);
		((Widget)this.equationStatusLabel).setBorderStyle(BorderStyle.FLAT);
		(this.equationStatusLabel).setWrapping(false);
		((Widget)this.equationStatusLabel).setFill(this.palette);

		// Add the operation buttons
		int buttonWidth = 41;
		int buttonHeight = 35;
		int margin = 0;
		
		// Center buttons horizontally
		int buttonCount = 4;
		// Four 41-wide buttons with no gaps are centred: startX=(W-164)/2.
		int startX = (((Widget)this).areaWidth() - (buttonCount * buttonWidth) - (margin * (buttonCount - 1))) / 2;
		// The button row ends 34 pixels above the status label (gapY = statusY - 70 + 1), leaving
		// room for the entry row between them.
		int gapY = ((Widget)this.equationStatusLabel).getArea().y - (2 * buttonHeight) + 1;
		
		// Add the add button
		this.addButton = new Button(this);
		(this.addButton).place(startX, gapY, buttonWidth, buttonHeight);
		(this.addButton).setImages(((Widget)this).loadImage("BtnPlus_N.gif"), ((Widget)this).loadImage("BtnPlus_D.gif"));
		((Widget)this.addButton).setFill(((Widget)this).getFill());
		((Widget)this.addButton).setShown(false);
		(this.addButton).setToggle(true);
		(this.addButton).addButtonListener(this);
		
		// Add the subtract button
		startX += buttonWidth + margin;
		this.subtractButton = new Button(this);
		(this.subtractButton).place(startX, gapY, buttonWidth, buttonHeight);
		(this.subtractButton).setImages(((Widget)this).loadImage("BtnMinus_N.gif"), ((Widget)this).loadImage("BtnMinus_D.gif"));
		((Widget)this.subtractButton).setFill(((Widget)this).getFill());
		((Widget)this.subtractButton).setShown(false);
		(this.subtractButton).setToggle(true);
		(this.subtractButton).addButtonListener(this);
		
		// Add the multiply button
		startX += buttonWidth + margin;
		this.multiplyButton = new Button(this);
		(this.multiplyButton).place(startX, gapY, buttonWidth, buttonHeight);
		(this.multiplyButton).setImages(((Widget)this).loadImage("BtnMult_N.gif"), ((Widget)this).loadImage("BtnMult_D.gif"));
		((Widget)this.multiplyButton).setFill(((Widget)this).getFill());
		((Widget)this.multiplyButton).setShown(false);
		(this.multiplyButton).setToggle(true);
		(this.multiplyButton).addButtonListener(this);
		
		// Add the divide button
		startX += buttonWidth + margin;
		this.divideButton = new Button(this);
		(this.divideButton).place(startX, gapY, buttonWidth, buttonHeight);
		(this.divideButton).setImages(((Widget)this).loadImage("BtnDiv_N.gif"), ((Widget)this).loadImage("BtnDiv_D.gif"));
		((Widget)this.divideButton).setFill(((Widget)this).getFill());
		((Widget)this.divideButton).setShown(false);
		(this.divideButton).setToggle(true);
		(this.divideButton).addButtonListener(this);
		
		// The entry row starts where the button row ends.
		int rowY = gapY + buttonHeight;
		
		// Add the operation amount entry
		Font2 inputFont = new Font2("Sans Serif", 1, 14);
		int labelWidth = 230;
		int labelHeight = 32;
		int entryWidth = 40;
		int entryHeight = 32;
		int goButtonWidth = 70;
		int goButtonHeight = 25;
		// The prompt, field and Go, 230+40+70 wide, are placed around the panel's centre line.
		startX = (((Widget)this).areaWidth() / 2) - (labelWidth / 2) - (entryWidth / 2) - (goButtonWidth / 2);
		gapY = rowY;
		margin = 2;
		this.operationLabel = new TextLabel(this);
		((Widget)this.operationLabel).place(startX, gapY, labelWidth, labelHeight);
		((Widget)this.operationLabel).setFont(inputFont);
		((Widget)this.operationLabel).setShown(false);
		this.operationLabel.alignRight();
		
		startX += labelWidth + margin;
		this.quantityField = new KeyEvent(this);
		((Widget)this.quantityField).place(startX, gapY, entryWidth, entryHeight);
		((Widget)this.quantityField).setFont(inputFont);
		((Widget)this.quantityField).setFill(Color2.entry);
		this.quantityField.addKeyListener(this);
		((Widget)this.quantityField).setShown(false);
		
		startX += entryWidth + margin;
		Font2 buttonFont = new Font2("Sans Serif", 1, 15);
		// (entryHeight - buttonHeight)/2 is (32-35)/2 = -1 in integer division, so Go sits 1 pixel
		// lower than the field.
		gapY = gapY - ((entryHeight - buttonHeight) / 2);
		this.goButton = new Button(this, "Go!");
		(this.goButton).place(startX, gapY, goButtonWidth, goButtonHeight);
		(this.goButton).setImages(((Widget)this).loadImage("BlankBtn_70_N.gif"), ((Widget)this).loadImage("BlankBtn_70_D.gif"));
		((Widget)this.goButton).setFill(((Widget)this).getFill());
		((Widget)this.goButton).setFont(buttonFont);
		((Widget)this.goButton).setShown(false);
		(this.goButton).addButtonListener(this);
	}
	
	/**
	 * Called during a drag; highlights the hint overlay while the dragged tile's body centre lies
	 * inside it. Shapes other than Tile leave the highlight as it was.
	 */
	public void transforming(Shape plastic) {
		
		// instanceof is already false for null, so the null test adds nothing to the outcome.
		if (plastic != null && plastic instanceof Tile) {

			if (this.hintOverlay.covers(((Tile) plastic).getBody().getCenter())) {
				this.hintOverlay.setHighlighted(true);
			} else {
				this.hintOverlay.setHighlighted(false);
			}
		}
	}
	
	/** Whether the two pans of the scale are balanced.
	 */
	public boolean isBalanced() {
		return this.balance.checkBalance();
	}
	
	/** Clear the scale.
	 */
	public void clearScale() {
		this.balance.startAnimation();
	}
	
	/**
	 * Sets up the board before any widgets exist; setupComponent builds those later.
	 */
	public EquationBuilder(MApplet applet) {
		
		super(applet);
		// Fixes the board's coordinate range used by toExtent and toRect in the layout code.
		this.setCoordinateRange(0.0, 100.0, 0.0);
		this.setTransformationListener(this);
		this.setMultiSelect(false);
		this.setDragEnabled(true);
		
		// Throws ClassCastException if given any MApplet other than BalancedEquationApplet.
		this.applet = (BalancedEquationApplet) applet;
		
		// Both images are loaded once and reused for every piece the bins and operations create.
		this.unitImage = this.loadImage("BlkUnit.gif");
		this.variableImage = this.loadImage("BlkVari.gif");
		
	}
}
