/*
 * Builds a 550 by 436 applet holding a puzzle board, a New Game button and a logo, taking the
 * board's mode from the puzzle_type parameter. The applet listens to the board: hovering a piece
 * highlights it, dragging recolours it active until the drag ends, and releasing New Game clears
 * the circles and deals a new puzzle.
 */
package nlvm.circlepuzzles;

import matti.geom.Point;
import matti.gui.Color2;
import matti.gui.Logo;
import matti.gui.MApplet;
import matti.gui.control.Button;
import matti.gui.control.ButtonListener;
import matti.gui.control.Clickable;
import matti.world.MouseOverListener;
import matti.world.Transformable;
import matti.world.TransformationListener;

public class CirclePuzzlesApplet extends MApplet implements TransformationListener, MouseOverListener, ButtonListener {

  protected PuzzleBoard board;
  Button newGameButton;

  public void beginTransformation(Transformable piece) {
    // The cast assumes every transformable the board reports is a CircleLabel; any other kind
    // throws ClassCastException.
    CircleLabel cl = (CircleLabel)piece;
    cl.setColour(Color2.ACTIVE);
  }

  public void buttonPressed(Clickable c) {
  }

  public void buttonReleased(Clickable c) {
    if (c == newGameButton) {
      // Circles must drop the old pieces before newPuzzle replaces the pieces array.
      board.clearPieces();
      board.newPuzzle();
    }
  }

  public void endTransformation(Transformable piece) {
    CircleLabel cl = (CircleLabel)piece;
    cl.setColour(Color2.FOREGROUND);
  }

  protected void initialize() {
    // A missing or non-numeric parameter makes parseInt throw, and the catch leaves the default
    // 21.
    int puzzleType = 21;
    try {
      String puzzleTypeStr = getParameter("puzzle_type");
      puzzleType = Integer.parseInt(puzzleTypeStr);
    }
    catch (Throwable ex) {
    }

    newGameButton = new Button(this, "New Game");
    newGameButton.setArea(192, 398, 150, 30);
    newGameButton.addButtonListener(this);

    board = new PuzzleBoard(this, puzzleType);
    board.setArea(8, 8, 534, 384);
    board.addMouseOverListener(this);
    board.addTransformationListener(this);
    board.setActive(true);

    Logo label = new Logo(this);
    label.setArea(20, height-40, 26, 30);
  }

  public void mouseEntered(Transformable piece, Point position) {
    CircleLabel cl = (CircleLabel)piece;
    cl.setHighlighted(true);
  }

  public void mouseExited(Transformable piece, Point position) {
    CircleLabel cl = (CircleLabel)piece;
    cl.setHighlighted(false);
  }

  public void mouseMoved(Transformable piece, Point position) {
  }

  public void transforming(Transformable piece) {
  }

  public CirclePuzzlesApplet() {
    setSize(550, 436);
  }

}
