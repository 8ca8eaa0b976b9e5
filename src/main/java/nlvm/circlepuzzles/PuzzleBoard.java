/*
 * Runs a puzzle of seven overlapping circles in a ring, where each circle must hold three pieces
 * whose values add up to the mode. setupComponent builds the circles, their fourteen slots, the
 * bridge highlights and the neighbor ring, then calls newPuzzle, which makes fourteen pieces,
 * fixes five of them in slots from a random table row and scatters the other nine over nine homes.
 * While a piece is dragged, transforming tints circles and shows bridges that could take it;
 * endTransformation snaps it into circle slots or sends it back, then starts a flashing
 * celebration once every circle's sum is correct.
 */
package nlvm.circlepuzzles;

import matti.geom.IntPoint;
import matti.geom.Point;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Image2;
import matti.gui.MApplet;
import matti.gui.control.Button;
import matti.gui.control.ButtonListener;
import matti.gui.control.Clickable;
import matti.gui.TextLabel;
import matti.world.Transformable;
import matti.world.TransformationListener;
import matti.world.WorldCanvas;
import matti.world.WorldObject;

public class PuzzleBoard extends WorldCanvas implements ButtonListener, TransformationListener {

  protected Color2 backgroundColor = new Color2(231, 231, 231);

  /**
   * Circles in ring order; each next center is the previous one rotated by the same angle step.
   */
  protected PuzzleCircle []       circles;
  /**
   * lowerHighlights[i] bridges circle i and circle i+1, wrapping from the last circle to the
   * first.
   */
  protected SegmentHighlight []   lowerHighlights;
  /**
   * upperHighlights[i] is a bent connector through circles i-1, i and i+1, wrapping at both ends.
   */
  protected SegmentHighlight []   upperHighlights;
  /**
   * slots[2i] and slots[2i+1] are anchors 0 and 1 of circle i: the odd slot is where a piece in
   * the part no neighbor covers is snapped, the even one where a piece on the overlap with the
   * previous circle is snapped.
   */
  protected Point []            slots;
  protected Point []            pieceHomes;

  // Each row is a puzzle.  puzzleCircles holds the pieces that are fixed
	// in slots 7, 5, 1, 13 and 10; pieceOrder holds the remaining pieces,
	// which are shuffled into the piece homes.
	protected int [][] puzzleCircles;
	protected int [][] pieceOrder;

  protected CircleLabel [] pieces;
  protected int puzzleIndex = 0;
  protected int circleCount;
  protected ConnectorBuilder highlightFactory;
  /**
   * Equation text drawn near the bottom right; any pointer move clears it.
   */
  protected String message = null;
  /**
   * Where the dragged piece was when its drag began.
   */
  protected Point lastPoint = null;
  protected Button extraButton;

  /**
   * The puzzle type: it picks the piece values, the solved colour and the instruction text, and
   * each circle is built with it as its target sum.
   */
  private int mode;
  private TextLabel instructions;
  private Image2 backgroundImage;
  /**
   * While set, draw paints solved circles' bridges in the flash colour on even frame values.
   */
  private boolean celebrating;
  private int frame;


  public void beginTransformation(Transformable piece) {
    CircleLabel cl = (CircleLabel)piece;

    // Saved so endTransformation can return the piece here when it is dropped over a circle with
    // no free slot for it.
    lastPoint = ((WorldObject)cl).getTransform();

    if (cl == null) {

      for (int i=0; i<circleCount; i++) {
        if (circles[i].isOnlyInMiddle(lastPoint)) {
          message = circles[i].buildEquation();
        }
      }
    }
    else
      cl.flushPending();
  }


  public void buttonPressed(Clickable a) {
  }


  /**
   * Any button this board listens to deals a new puzzle; circles are emptied first so they keep no
   * pieces from the old deal.
   */
  public void buttonReleased(Clickable a) {
    clearPieces();
    repaint();
    newPuzzle();
  }


  /**
   * Paints in layers: background image, bridges of solved circles, bridges under a dragged piece,
   * then circles and pieces through super.draw, and the equation message last, on top.
   */
  protected void draw(Graphics2 g) {

    if (backgroundImage != null)
      g.drawImage(backgroundImage, new IntPoint(-3, 11));

    for (int i=0; i<circleCount; i++) {
      if (circles[i].isSumCorrect()) {
        for (int ii=0; ii<circleCount; ii++) {
          // For each solved circle, the first upper bridge whose center falls inside it picks what
          // to paint: that upper bridge, the lower bridge with the same index and the lower bridge
          // before it.
          if (circles[i].shape.contains(toWorld(upperHighlights[ii].piece.getCenter()))) {

            // highlight circles when display celebrates

            Color2 color;
            // Even frame values flash while celebrating; otherwise the colour follows the mode,
            // and modes other than 0, 3 and 21 share one colour.
            if (celebrating & (frame % 2 == 0))
              color = Color2.FLASH;
            else {
              switch (mode) {
              case 0:color = Color2.SOLVED_INTEGER;
                break;
              case 3:color = Color2.SOLVED_DECIMAL;
                break;
              case 21:color = Color2.SOLVED_WHOLE;
                break;
              default:color = Color2.SOLVED_OTHER;
                break;
              }
            }

            lowerHighlights[(ii%circleCount)].drawInColor(g, color);
            upperHighlights[(ii%circleCount)].drawInColor(g, color);

            // Adding circleCount before the modulo keeps the index non-negative: ii 0 gives 6, the
            // bridge from the last circle back to the first.
            lowerHighlights[((ii+circleCount-1)%circleCount)].drawInColor(g, color);
            break;
          }
        }
      }
    }

    // draw the visible highlights

    for(int i=0; i<circleCount; i++) {
      Color2 color = Color2.HOVER;

      if (lowerHighlights[i].isVisible())
        lowerHighlights[i].drawInColor(g, color);

      if (upperHighlights[i].isVisible()) {
        upperHighlights[i].drawInColor(g, color);
      }
    }

    // draw the the puzzle pieces and circles

    super.draw(g);

    // draw the message

    if (message != null) {
      g.setColor(Color2.FOREGROUND);
      g.drawString(message, new IntPoint(410, 420));
    }
  }

  protected void placePieceInSlot(CircleLabel piece, int slot) {
    ((WorldObject)piece).setTransform(slots[slot]);

    // Each circle whose region holds the slot position and has that slot free claims the piece, so
    // a slot on an overlap is recorded in both circles.
    for (int i=0; i<circleCount; i++)
      circles[i].placePiece(piece);
  }


  // Called when a drag ends: places the piece in a free circle slot if possible

  public void endTransformation(Transformable piece) {
    // Every circle is reset to idle and offered the piece; a piece on an overlap lies in region 2
    // of one circle and region 0 of the next, so both record it.
    CircleLabel cl = (CircleLabel)piece;

    boolean anycircles = false;
    // becalm stays true only while the piece's outline touches no circle, so a piece dropped in
    // open space stays where it lands.
    boolean becalm = true;
    for (int i=0; i<circleCount; i++) {
      // set stuff back to idle

      circles[i].setIdleColor(backgroundColor);
      lowerHighlights[i].setVisible(false);
      upperHighlights[i].setVisible(false);

      anycircles |= circles[i].placePiece(cl);
      becalm &= !circles[i].touchesPiece(cl);
    }

    // if the piece touches a circle but found no free slot put it back where it came from

    if (!anycircles && !becalm)
      ((WorldObject)cl).setTransform(lastPoint);

    // check to see if the puzzle is complete

    for (int i=0; i<circleCount; i++)
      if (!circles[i].isSumCorrect())
        return;

    // the puzzle is solved.  flash the solved circles.

    celebrating = true;
    // Requests a repaint for each frame value from 0 to 19; draw reads frame to choose between the
    // flash and solved colours.
    for (frame = 0; frame < 20; ++frame) {
      repaint();
    }
  }


  public void pointerMoved(Point point) {
    // Clear the equation message.

    super.pointerMoved(point);
    message = null;
  }


  protected void newPuzzle() {
    // Piece values depend on mode: 0 gives -6 to 7, 3 gives 0.4 to 1.7 in steps of 0.1, 99 gives 9
    // to 61 in steps of 4, any other mode 1 to 14. The default label's place in the switch does
    // not matter, so 99 still reaches its own case.
    int kTotalPieceCount = 14;

    clearLabels();

    pieces = new CircleLabel[kTotalPieceCount];

    for (int pieceIndex=0; pieceIndex<kTotalPieceCount; ++pieceIndex) {
      switch (mode) {
      case 0:pieces[pieceIndex] = new CircleLabel(this, pieceIndex-6, 0);
        break;
      case 3:pieces[pieceIndex] = new CircleLabel(this, (pieceIndex+4)/10.0, 3);
        break;
      default:pieces[pieceIndex] = new CircleLabel(this, pieceIndex + 1, 21);
        break;
      case 99:pieces[pieceIndex] = new CircleLabel(this, (pieceIndex - 6) * 4 + 33, mode);
        break;
      }
      
      // Add the pieces to the puzzle board.
      
      addObject(pieces[pieceIndex]);
    }

    // choose a puzzle

    puzzleIndex = (int)(Math.random() * puzzleCircles.length);

    // The row's five fixed pieces go to slots 7, 5, 1, 13 and 10 and cannot be dragged; the first
    // four are anchor 1 of circles 3, 2, 0 and 6, while slot 10 is anchor 0 of circle 5.
    placePieceInSlot(pieces[puzzleCircles[puzzleIndex][0]], 7);
    pieces[puzzleCircles[puzzleIndex][0]].setDraggable(false);
    placePieceInSlot(pieces[puzzleCircles[puzzleIndex][1]], 5);
    pieces[puzzleCircles[puzzleIndex][1]].setDraggable(false);
    placePieceInSlot(pieces[puzzleCircles[puzzleIndex][2]], 1);
    pieces[puzzleCircles[puzzleIndex][2]].setDraggable(false);
    placePieceInSlot(pieces[puzzleCircles[puzzleIndex][3]], 13);
    pieces[puzzleCircles[puzzleIndex][3]].setDraggable(false);
    placePieceInSlot(pieces[puzzleCircles[puzzleIndex][4]], 10);
    pieces[puzzleCircles[puzzleIndex][4]].setDraggable(false);

    initPieceHomes();

    // valid marks homes already taken, so no two loose pieces share one.
    boolean [] valid = new boolean[9];
    for (int i=0; i<9; i++)
      valid[i] = false;

    for (int i=0; i<9; i++) {
      // The first guess falls in 0 to 7 and every retry in 0 to 8; each of the nine pieces redraws
      // until it hits an unmarked home, so the last piece loops until it finds the single home
      // left.
      int idx = (int)(Math.random() * 8);
      while (true) {
        // look for a home not yet occupied

        while (valid[idx]) {
          idx = (int)(Math.random() * 9);
        }

        // move the piece to that home

        ((WorldObject)pieces[pieceOrder[puzzleIndex][i]]).setTransform(pieceHomes[idx]);
        valid[idx] = true;
        break;
      }
    }

    // no longer celebrating

    celebrating = false;

    // Cause scene to be redrawn.

    repaint();
  }


  /**
   * Uses fixed counts matching circleCount and the fourteen pieces of newPuzzle; pieces must
   * already hold fourteen entries.
   */
  public void clearPieces() {
    for (int i=0; i<7; i++)
      for (int j=0; j<14; j++)
        circles[i].removePiece(pieces[j]);
  }


  /**
   * Homes sit from 4.5 to 23 world units below getTop(), at x between 10 and 21.
   */
  public void initPieceHomes() {
    pieceHomes = new Point[9];
    pieceHomes[0] = new Point(10, getTop() - 4.5);
    pieceHomes[1] = new Point(16, getTop() - 7.5);
    pieceHomes[2] = new Point(20, getTop() - 5.0);

    pieceHomes[3] = new Point(12, getTop() - 9.0);
    pieceHomes[4] = new Point(19, getTop() - 12.0);
    pieceHomes[5] = new Point(17, getTop() - 17.0);

    pieceHomes[6] = new Point(21, getTop() - 16.0);
    pieceHomes[7] = new Point(14, getTop() - 22.0);
    pieceHomes[8] = new Point(21, getTop() - 23.0);
  }


  /**
   * Each of the seven rows lists five fixed and nine loose pieces that together name every index 0
   * to 13 exactly once. The arrays must already be 7 by 5 and 7 by 9, as the constructor makes
   * them.
   */
  public void initPuzzleTables() {

    puzzleCircles[0][0] = 6;
    puzzleCircles[0][1] = 9;
    puzzleCircles[0][2] = 11;
    puzzleCircles[0][3] = 5;
    puzzleCircles[0][4] = 2;

    pieceOrder[0][0] = 0;
    pieceOrder[0][1] = 1;
    pieceOrder[0][2] = 3;
    pieceOrder[0][3] = 4;
    pieceOrder[0][4] = 7;
    pieceOrder[0][5] = 8;
    pieceOrder[0][6] = 10;
    pieceOrder[0][7] = 12;
    pieceOrder[0][8] = 13;

    puzzleCircles[1][0] = 9;
    puzzleCircles[1][1] = 10;
    puzzleCircles[1][2] = 5;
    puzzleCircles[1][3] = 3;
    puzzleCircles[1][4] = 4;

    pieceOrder[1][0] = 0;
    pieceOrder[1][1] = 1;
    pieceOrder[1][2] = 2;
    pieceOrder[1][3] = 6;
    pieceOrder[1][4] = 7;
    pieceOrder[1][5] = 8;
    pieceOrder[1][6] = 11;
    pieceOrder[1][7] = 12;
    pieceOrder[1][8] = 13;

    puzzleCircles[2][0] = 10;
    puzzleCircles[2][1] = 11;
    puzzleCircles[2][2] = 3;
    puzzleCircles[2][3] = 12;
    puzzleCircles[2][4] = 8;

    pieceOrder[2][0] = 0;
    pieceOrder[2][1] = 1;
    pieceOrder[2][2] = 2;
    pieceOrder[2][3] = 4;
    pieceOrder[2][4] = 5;
    pieceOrder[2][5] = 6;
    pieceOrder[2][6] = 7;
    pieceOrder[2][7] = 9;
    pieceOrder[2][8] = 13;

    puzzleCircles[3][0] = 11;
    puzzleCircles[3][1] = 5;
    puzzleCircles[3][2] = 12;
    puzzleCircles[3][3] = 6;
    puzzleCircles[3][4] = 1;

    pieceOrder[3][0] = 0;
    pieceOrder[3][1] = 2;
    pieceOrder[3][2] = 3;
    pieceOrder[3][3] = 4;
    pieceOrder[3][4] = 7;
    pieceOrder[3][5] = 8;
    pieceOrder[3][6] = 9;
    pieceOrder[3][7] = 10;
    pieceOrder[3][8] = 13;

    puzzleCircles[4][0] = 5;
    puzzleCircles[4][1] = 3;
    puzzleCircles[4][2] = 6;
    puzzleCircles[4][3] = 9;
    puzzleCircles[4][4] = 7;

    pieceOrder[4][0] = 0;
    pieceOrder[4][1] = 1;
    pieceOrder[4][2] = 2;
    pieceOrder[4][3] = 4;
    pieceOrder[4][4] = 8;
    pieceOrder[4][5] = 10;
    pieceOrder[4][6] = 11;
    pieceOrder[4][7] = 12;
    pieceOrder[4][8] = 13;

    puzzleCircles[5][0] = 3;
    puzzleCircles[5][1] = 12;
    puzzleCircles[5][2] = 9;
    puzzleCircles[5][3] = 10;
    puzzleCircles[5][4] = 0;

    pieceOrder[5][0] = 1;
    pieceOrder[5][1] = 2;
    pieceOrder[5][2] = 4;
    pieceOrder[5][3] = 5;
    pieceOrder[5][4] = 6;
    pieceOrder[5][5] = 7;
    pieceOrder[5][6] = 8;
    pieceOrder[5][7] = 11;
    pieceOrder[5][8] = 13;

    puzzleCircles[6][0] = 12;
    puzzleCircles[6][1] = 6;
    puzzleCircles[6][2] = 10;
    puzzleCircles[6][3] = 11;
    puzzleCircles[6][4] = 13;

    pieceOrder[6][0] = 0;
    pieceOrder[6][1] = 1;
    pieceOrder[6][2] = 2;
    pieceOrder[6][3] = 3;
    pieceOrder[6][4] = 4;
    pieceOrder[6][5] = 5;
    pieceOrder[6][6] = 7;
    pieceOrder[6][7] = 8;
    pieceOrder[6][8] = 9;
  }


  protected void setupComponent() {

    backgroundImage = loadImage("circle14bkg.gif");

    Point origin = new Point(7, 0);

    // A negative step of a seventh of a full turn spaces successive circles around the ring; each
    // circle also gets the step to place its anchors.
    double angle = -2 * Math.PI / circleCount;
    double diameter = 4.7;

    // Add the circles to the puzzle board scene.

    for (int i=0; i<circleCount; ++i) {
      circles[i] = new PuzzleCircle(origin, diameter, angle, mode);
      origin = origin.rotate(angle);  // rotate origin
    }

    // The slots are the first two anchors of each circle.

    for (int i=0; i<circleCount; i++) {
      // Circle i owns slots 2i and 2i+1, so circle 3 owns slots 6 and 7.
      slots[2*i] = circles[i].pieceAnchors[0];
      slots[2*i+1] = circles[i].pieceAnchors[1];
    }

    // The highlight builder constructs the highlights for
    // the top and bottom bridges between adjacent circles

    highlightFactory = new ConnectorBuilder(this);

    for (int i=0; i<circleCount-1; i++) {
      lowerHighlights[i] = highlightFactory.buildConnector(circles[i].shape.center, circles[i+1].shape.center, diameter);
      if (i==0)
        upperHighlights[i] = highlightFactory.buildConnectorWithBend(circles[circleCount-1].shape.center, circles[0].shape.center, circles[1].shape.center, diameter);
      else
        upperHighlights[i] = highlightFactory.buildConnectorWithBend(circles[i-1].shape.center, circles[i].shape.center, circles[i+1].shape.center, diameter);
    }

    // close the ring between the last and the first circle

    lowerHighlights[circleCount-1] = highlightFactory.buildConnector(circles[circleCount-1].shape.center, circles[0].shape.center, diameter);
    // The last lower bridge joins circle 6 to circle 0, and its upper bridge bends through circles
    // 5, 6 and 0.
    upperHighlights[circleCount-1] = highlightFactory.buildConnectorWithBend(circles[circleCount-2].shape.center, circles[circleCount-1].shape.center, circles[0].shape.center, diameter);

    // define neighbors for the circles

    circles[0].setNeighbors(circles[circleCount-1], circles[1]);
    // Neighbors are previous and next around the ring; PuzzleCircle's region tests need them
    // before any piece is placed.
    for (int i=1; i<circleCount-1; i++) {
      circles[i].setNeighbors(circles[i-1], circles[i+1]);
    }
    circles[circleCount-1].setNeighbors(circles[circleCount-2], circles[0]);

    // the puzzle instructions

    instructions = new TextLabel();

    instructions.setFormattedText("Make every circle add up to {p0}", mode);
    instructions.setRect(5, 5, 520, 30);
    instructions.useFont(new Font2(21));
    instructions.setTextColor(Color2.TEXT);
    instructions.layoutText();

    // Add the instructions to the board.

    addLabel(instructions);

    // Set the initial puzzle scene.

    newPuzzle();
  }

  /**
   * Runs while a piece is dragged. A circle is tinted accent only when the piece lies where no
   * neighbor of it reaches and that slot is free; a bridge is shown only when the piece's screen
   * position hits it and no circle reports the piece's current slot as taken.
   */
  public void transforming(Transformable piece) {
    CircleLabel cl = (CircleLabel)piece;

    Object icon = null;

    for (int i=0; i<circleCount; i++) {
      if (circles[i].isOnlyInMiddle(((WorldObject)cl).getTransform()) && circles[i].canAcceptPiece(cl))
        circles[i].setIdleColor(Color2.ACCENT);
      else
        circles[i].setIdleColor(backgroundColor);
    }

    // show a highlight when the piece is over it and every circle can accept the piece

    for (int i=0; i<circleCount; i++) {

      boolean show = true;
      if (lowerHighlights[i].hitTest(toScreen(((WorldObject)cl).getTransform())))
        for (int j=0; j<circleCount && show; j++)
          show = circles[j].canAcceptPiece(cl);
      else
        show = false;

      lowerHighlights[i].setVisible(show);

      show = true;
      if (upperHighlights[i].hitTest(toScreen(((WorldObject)cl).getTransform())))
        for (int j=0; show && j<circleCount; j++)
          show = circles[j].canAcceptPiece(cl);
      else
        show = false;

      upperHighlights[i].setVisible(show);
    }
  }


  /**
   * Only sets the extent, allocates arrays for seven circles and fills the puzzle tables; circles,
   * slots and highlights stay empty until setupComponent builds them.
   */
  public PuzzleBoard(MApplet owner, int mode) {
    super(owner);

    this.mode = mode;

    // Set the background color.

    setBackgroundColor(backgroundColor);
    setSelectionEnabled(false);

    setFont(new Font2(45));

    // Register the puzzle board as a transformation listener to receive
    // notifications when drag and drop events occur in the puzzle.

    addTransformationListener(this);

    // Establish extent on scene coordinate axes.

    setExtent(-13, 25, -12.5);

    // Allocate the circles, highlights and slots.

    circleCount = 7;
    circles = new PuzzleCircle[circleCount];
    lowerHighlights = new SegmentHighlight[circleCount];
    upperHighlights = new SegmentHighlight[circleCount];
    slots = new Point[2 * circleCount];

    // Allocate the puzzle tables.

    puzzleCircles = new int[7][5];
    pieceOrder = new int[7][9];

    initPuzzleTables();
  }

}
