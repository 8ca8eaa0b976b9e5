/*
 * Builds the fraction pieces screen and keeps its controls in step with the editor board.
 * initialize lays out the board, the Whole and Show Labels check boxes, the Circles/Squares
 * radios, the piece palette, a color picker and a Clear button, and registers listeners on them.
 * circleMode picks which set showPieceSet feeds the palette, circle sectors through populatePieces
 * or square pieces through populateSectorPieces, and which dial call the board gets. A mode switch
 * clears and rebuilds the palette and empties the board; any check box change resends all three
 * options.
 */
package nlvm.fractionpieces;

import matti.geom.Margin;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.gui.Border;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.CheckBox;
import matti.gui.controls.CheckBoxListener;
import matti.gui.controls.Clickable;
import matti.gui.controls.ColorPicker;
import matti.gui.controls.MouseEvent;
import matti.gui.controls.PickerListener;
import matti.gui.controls.RadioButton;
import matti.gui.controls.RadioGroup;
import matti.gui.controls.RadioListener;
import matti.gui.util.GuiSettings;
import matti.text.TextLabel;

public class FractionPiecesApplet extends MApplet implements ButtonListener, RadioListener, CheckBoxListener, PickerListener {
  private FractionEditor board;
  private FractionPiece2 palette = null;
  final int slots = 4;
  /**
   * True selects the circle sector set and board.setDialOptions; false selects the square set and
   * setDialOptionsAndRepaint.
   */
  private boolean circleMode = true;
  private RadioButton circlesRadio;
  private RadioButton squaresRadio;
  private RadioGroup radioGroup;
  private CheckBox wholeLeft;
  private CheckBox wholeRight;
  private CheckBox showLabels;
  ColorPicker colorPicker;
  private Button    clearButton;
  /**
   * Ten swatches shared by the picker and the pieces: populatePieces uses indices 0 to 9 once
   * each, while the twelve square pieces run 0 to 9 and wrap back to 0 and 1 for sa.1/2 and
   * sb.1/2.
   */
  private Color2[]  pieceColors = {
    new Color2(255, 128, 65), // dark orange
    new Color2(0, 0, 0), // black
    new Color2(1, 2, 253), // blue
    new Color2(126, 65, 2), // brown
    new Color2(1, 127, 1), // dark green
    new Color2(255, 255, 0), // yellow
    new Color2(200, 200, 200), // gray
    new Color2(255, 0, 254), // magenta
    new Color2(2, 255, 130), // aqua
    new Color2(254, 0, 0) // red
  };
  /**
   * Read once from the picker's initial selection; createColorPicker registers board, not this
   * field's owner, as the picker's color listener.
   */
  Color2 currentColor;
  /* Sizes */
  int         boardWidth;
  int         boardHeight;
  int         boardLeft;
  int spacing;
  int margin;
  int padding;

  Rectangle   extent;

  public FractionPiecesApplet() {
    // Set in the constructor, before initialize builds any control.
    GuiSettings.enabled = true;
  }

  /**
   * Sizes come from the applet's width and height. With width 640 and height 480, boardWidth is
   * 485 and boardHeight 390, so the board spans x 130 to 615 and y 10 to 400; the fixed check box
   * row at y 420 clears the board only while height is under 500.
   */
  @Override
protected void initialize() {
    /* Sizes */
    boardWidth  = width - 155;
    boardHeight = height - 90;
    boardLeft   = 130;
    Font2 smallerFont = new Font2("SansSerif", 0, 12);

    board       = new FractionEditor(this);
    board.setBounds(boardLeft, 10, boardWidth, boardHeight);
    board.setBackgroundColor(Color2.DEFAULT);
    board.setBorder(Border.LINE);
    addComponent(board);

    // Set up the Whole options
    wholeLeft   = new CheckBox(this, "Whole");
    wholeLeft.setSelected(true);
    // Matches the initial check box states, left Whole checked and right unchecked, so board and
    // controls agree before any event.
    board.setDialOptions(true, false, circleMode); // Circle Mode
    wholeLeft.setFont(smallerFont);
    // The box is exactly as wide as its text, measured after the smaller font is set.
    int labelWidth = wholeLeft.getTextBounds().getPixelWidth();
    wholeLeft.setBounds(boardLeft + 25, 420, labelWidth, 20);
    wholeLeft.addCheckBoxListener(this);

    wholeRight  = new CheckBox(this, "Whole");
    wholeRight.setFont(smallerFont);
    int rightWidth = wholeRight.getTextBounds().getPixelWidth();
    // Puts the right box 50 pixels past the board's midline; with boardWidth 485 that is 130 + 242
    // + 50 = 422, using integer division.
    wholeRight.setBounds(boardLeft + (boardWidth / 2) + 50, 420, rightWidth, 20);
    wholeRight.addCheckBoxListener(this);

    showLabels  = new CheckBox(this, "Show Labels");
    showLabels.setBounds(5, 450, 165, 20);
    showLabels.setFont(smallerFont);
    showLabels.addCheckBoxListener(this);

    TextLabel label = new TextLabel(this, "Fraction Pieces");
    label.setBounds(5, 10, 122, 50);
    label.setBackgroundColor(getBackgroundColor());
    label.setBorder(Border.NONE);
    label.setBordered(false);
    label.setMargin(new Margin(5, 15));
    label.setFont(new Font2("SansSerif", 1, 18));
    label.setCentered(true);

    // squares radio
    squaresRadio = new RadioButton(this, "Squares");
    squaresRadio.setBounds(5, 61, 125, 20);
    squaresRadio.setFont(smallerFont);
    squaresRadio.setSelected(false);
    squaresRadio.addRadioListener(this);
    // circles radio
    circlesRadio = new RadioButton(this, "Circles");
    circlesRadio.setBounds(5, 81, 125, 20);
    circlesRadio.setFont(smallerFont);
    circlesRadio.setSelected(true);
    circlesRadio.addRadioListener(this);
    // radio group
    radioGroup  = new RadioGroup();
    // radioSelected acts only on a radio that reports itself selected.
    radioGroup.add(squaresRadio);
    radioGroup.add(circlesRadio);

    // The palette must exist before showPieceSet runs, and showPieceSet reads boardWidth, so the
    // size fields set above must come first.
    palette     = new FractionPiece2(this);
    showPieceSet();
    palette.setTarget(board);

    createColorPicker();
    // Must follow createColorPicker, which is what creates colorPicker.
    currentColor = colorPicker.getSelectedColor();
    //
    clearButton = new Button(this, "Clear");
    // The top is boardHeight + 10 - 25, so the 25-pixel button ends at boardHeight + 10, the
    // board's bottom edge (400 for height 480).
    clearButton.setBounds(4, boardHeight + 10 - 25, 122, 25);

    clearButton.setImages("BlankBtn_120_N.gif", "BlankBtn_120_D.gif");
    clearButton.setFont(new Font2("SansSerif", 1, 13));
    clearButton.setBackgroundColor(getBackgroundColor());
    clearButton.addButtonListener(this);
  }

  /**
   * Shared by Clear and both radio branches: it clears the board's shapes, resets its phase to 0.0
   * and redraws.
   */
  private final void resetBoard() {
    board.clearShapes();
    board.setPhase(0.0);
    board.redraw();
  }

  private final void createColorPicker() {
    colorPicker = new ColorPicker(this, pieceColors);
    // Spans from x 180 to 10 pixels short of the right edge, in the bottom 50 pixels;
    // setColumns(10) matches the ten entries of pieceColors.
    colorPicker.setBounds(180, height - 50, width - 190, 45);
    colorPicker.setColumns(10);
    colorPicker.setInitialOffset(48, 26);
    colorPicker.setSpacing(3, 3);
    colorPicker.setFramed(false);
    // board must already exist here, since it is registered as the listener.
    colorPicker.addColorListener(board);
  }

  // This method responds to the Whole and Show Labels options
  public void checkBoxChanged(CheckBox source) {
    // The source is ignored: any of the three boxes resends the label flag and both Whole states,
    // so the board always gets the full current option set.
    board.setShowLabel(showLabels.isSelected());

    if (circleMode == true) {
      board.setDialOptions(wholeLeft.isSelected(), wholeRight.isSelected(), circleMode);
    }
    else {
      board.setDialOptionsAndRepaint(wholeLeft.isSelected(), wholeRight.isSelected(), circleMode);
    }
  }

  public void buttonPressed(Clickable c) {
  }

  // Do action here rather than in buttonPressed
  public void buttonReleased(Clickable c) {
    // Only clearButton is handled; any other Clickable is ignored.
    if (c == clearButton) {
      resetBoard();
    }
  }

  /**
   * Both branches keep the same order: set circleMode first so showPieceSet builds the new set,
   * reset the dial options and the Whole boxes to left-only, clear the palette's old buttons
   * before repopulating, and finish with resetBoard so pieces of the old kind leave the board. A
   * radio reported as deselected passes neither test and changes nothing.
   */
  public void radioSelected(RadioButton radio) {
    // switch to circle pieces
    if (radio == circlesRadio && radio.isSelected() == true) {
      circleMode = true;
      board.setDialOptions(true, false, circleMode);
      wholeLeft.setSelected(true);
      wholeRight.setSelected(false);
      palette.clearButtons();
      palette.redraw();
      showPieceSet();
      resetBoard();
    }
    // switch to square pieces
    else if (radio == squaresRadio && radio.isSelected() == true) {
      circleMode = false;
      board.setDialOptionsAndRepaint(true, false, circleMode);
      wholeLeft.setSelected(true);
      wholeRight.setSelected(false);
      palette.clearButtons();
      palette.redraw();
      showPieceSet();
      resetBoard();
    }
  }

  @Override
public void colorSelected(Color2 color) {
  }

  /**
   * Adds ten circle pieces from 1/12 down to the whole. Each outline is a two-point polygon, the
   * center (0,0) and a point on the unit circle at the piece's central angle 2π/k, with parts set
   * to k, index 0 and colors 0 to 9 in order.
   */
  public void populatePieces(int slots,
                              int border,
                              int paletteTop,
                              int pieceWidth,
                              int pieceHeight) {
    double rad = 1.00;
    int k = 0;
    double inc;
    Point[] shape4;
    FractionPiece piece4;

    ///////////////////////////////////////////////////////////
    // 1/12
    shape4 = new Point[2];

    // k is both the label's denominator and the parts count; inc is one piece's central angle,
    // 2π/12 ≈ 0.5236 rad (30 degrees) here.
    k = 12;
    inc = 2 * Math.PI / k;
    shape4[0] = new Point(0, 0);
    // With rad 1.0 the rim point for 1/12 is (cos 30°, sin 30°) ≈ (0.866, 0.5).
    shape4[1] = new Point(rad * Math.cos(inc), rad * Math.sin(inc));

    piece4 = new FractionPiece("1/12",
                                new Polygon(shape4),
                                0,
                                pieceColors[0],
                                k);
    palette.layoutPiece(piece4);

    // 1/10
    shape4 = new Point[2];

    k = 10;
    inc = 2 * Math.PI / k;
    shape4[0] = new Point(0, 0);
    shape4[1] = new Point(rad * Math.cos(inc), rad * Math.sin(inc));

    piece4 = new FractionPiece("1/10",
                                new Polygon(shape4),
                                0,
                                pieceColors[1],
                                k);
    palette.layoutPiece(piece4);

    // 1/9
    shape4 = new Point[2];

    k = 9;
    inc = 2 * Math.PI / k;
    shape4[0] = new Point(0, 0);
    shape4[1] = new Point(rad * Math.cos(inc), rad * Math.sin(inc));

    piece4 = new FractionPiece("1/9",
                                new Polygon(shape4),
                                0,
                                pieceColors[2],
                                k);
    palette.layoutPiece(piece4);

    // 1/8
    shape4 = new Point[2];

    k = 8;
    inc = 2 * Math.PI / k;
    shape4[0] = new Point(0, 0);
    shape4[1] = new Point(rad * Math.cos(inc), rad * Math.sin(inc));

    piece4 = new FractionPiece("1/8",
                                new Polygon(shape4),
                                0,
                                pieceColors[3],
                                k);
    palette.layoutPiece(piece4);
    ///////////////////////////////

    // 1/6
    shape4 = new Point[2];

    k = 6;
    inc = 2 * Math.PI / k;
    shape4[0] = new Point(0, 0);
    shape4[1] = new Point(rad * Math.cos(inc), rad * Math.sin(inc));

    piece4 = new FractionPiece("1/6",
                                new Polygon(shape4),
                                0,
                                pieceColors[4],
                                k);
    palette.layoutPiece(piece4);

    // 1/5
    shape4 = new Point[2];

    k = 5;
    inc = 2 * Math.PI / k;
    shape4[0] = new Point(0, 0);
    shape4[1] = new Point(rad * Math.cos(inc), rad * Math.sin(inc));

    piece4 = new FractionPiece("1/5",
                                new Polygon(shape4),
                                0,
                                pieceColors[5],
                                k);
    palette.layoutPiece(piece4);

    // 1/4
    shape4 = new Point[2];

    // For 1/4, inc is π/2 and the rim point is about (0, 1); cos returns a tiny nonzero value, not
    // exact 0.
    k = 4;
    inc = 2 * Math.PI / k;
    shape4[0] = new Point(0, 0);
    shape4[1] = new Point(rad * Math.cos(inc), rad * Math.sin(inc));

    piece4 = new FractionPiece("1/4",
                                new Polygon(shape4),
                                0,
                                pieceColors[6],
                                k);
    palette.layoutPiece(piece4);

    // 1/3
    shape4 = new Point[2];

    k = 3;
    inc = 2 * Math.PI / k;
    shape4[0] = new Point(0, 0);
    shape4[1] = new Point(rad * Math.cos(inc), rad * Math.sin(inc));

    piece4 = new FractionPiece("1/3",
                                new Polygon(shape4),
                                0,
                                pieceColors[7],
                                k);
    palette.layoutPiece(piece4);

    // 1/2
    shape4 = new Point[2];

    // For 1/2, inc is π and the rim point is about (-1, 0).
    k = 2;
    inc = 2 * Math.PI / k;
    shape4[0] = new Point(0, 0);
    shape4[1] = new Point(rad * Math.cos(inc), rad * Math.sin(inc));

    piece4 = new FractionPiece("1/2",
                                new Polygon(shape4),
                                0,
                                pieceColors[8],
                                k);
    palette.layoutPiece(piece4);

    // 1 whole
    shape4 = new Point[2];

    k = 1;
    // For the whole, inc is a full turn 2π, so the rim point comes back to about (1, 0), the same
    // as angle 0.
    inc = 2 * Math.PI / k;
    shape4[0] = new Point(0, 0);
    shape4[1] = new Point(rad * Math.cos(inc), rad * Math.sin(inc));

    piece4 = new FractionPiece("1",
                                new Polygon(shape4),
                                0,
                                pieceColors[9],
                                k);
    palette.layoutPiece(piece4);

    // Place the palette and lay out its pieces
    palette.setArea(slots,
                           paletteTop,
                           border,
                           pieceHeight);
    // Runs after setArea and all ten layoutPiece calls; showPieceSet supplies slots 8, top 110,
    // border 120 and height - 220, the values the square set also passes to setArea.
    palette.finishLayout();
    palette.redraw();

  }

  /**
   * pieceWidth is width - boardWidth - 35, and since boardWidth is width - 155 it always equals
   * 120; pieceHeight is height - 220, 260 for height 480. The palette top of 110 sits just below
   * the Circles radio, which ends at y 101.
   */
  public void showPieceSet() {
    int slots = 8;
    int paletteTop = 110;

    int pieceWidth = width - boardWidth - 35;
    int pieceHeight = height - 220;
    palette.setColumns(2);

    // 2 types of pieces: circle pieces & square pieces
    if (circleMode) {
      populatePieces(slots,
                      pieceWidth,
                      paletteTop,
                      pieceWidth,
                      pieceHeight);
    }
    // The two tests are exclusive, so exactly one set is built.
    if (!circleMode) {
      // pieceWidth is passed twice, so inside populateSectorPieces pieceHeight is 120 and dX is
      // height - 220; setArea then receives 8, 110, 120 and height - 220, the same as the circle
      // path.
      populateSectorPieces(slots, pieceWidth, paletteTop,
                           pieceWidth, pieceHeight);
    }
  }

  // Square pieces built from rectangles and right triangles
  public void populateSectorPieces(int numPiecesPerRow, int pieceWidth, int paletteTop,
                                    int pieceHeight, int dX) {

    // Each of the twelve square pieces has an area equal to its fraction of a unit square. s.3/8
    // is a trapezoid with vertical sides 1.0 and 0.5 at x -0.55 and -0.05, 0.5 apart, so its area
    // is 0.5 × (1.0 + 0.5) / 2 = 0.375. The four-argument constructor leaves parts at 0, and
    // pieces go through refreshPiece, not layoutPiece.
    Point[] shape = new Point[4];
    shape[0] = new Point( -0.55, -0.10);
    shape[1] = new Point( -0.05, 0.40);
    shape[2] = new Point( -0.05, 0.90);
    shape[3] = new Point( -0.55, 0.90);
    FractionPiece piece = new FractionPiece("s.3/8",
                                             new Polygon(shape),
                                             0,
                                             pieceColors[0]);
    palette.refreshPiece(piece);

    shape = new Point[4];
    shape[0] = new Point( -0.4444, 0.30);
    shape[1] = new Point( -0.1111, 0.30);
    shape[2] = new Point( -0.1111, 0.55);
    shape[3] = new Point( -0.4444, 0.55);
    // s.1/12 keeps the 0.3333 width of s.1/6 but is only 0.25 high, half its 0.3333 × 0.5 area.
    piece = new FractionPiece("s.1/12",
                               new Polygon(shape),
                               0,
                               pieceColors[1]);
    palette.refreshPiece(piece);

    shape = new Point[4];
    shape[0] = new Point( -0.40, 0.15);
    shape[1] = new Point( -0.20, 0.15);
    shape[2] = new Point( -0.20, 0.65);
    shape[3] = new Point( -0.40, 0.65);
    // s.1/10 is 0.2 × 0.5 = 0.1, half of the 0.2 × 1.0 s.1/5.
    piece = new FractionPiece("s.1/10",
                               new Polygon(shape),
                               0,
                               pieceColors[2]);
    palette.refreshPiece(piece);

    shape = new Point[4];
    shape[0] = new Point( -0.40, 0.15);
    shape[1] = new Point( -0.15, 0.15);
    shape[2] = new Point( -0.15, 0.65);
    shape[3] = new Point( -0.40, 0.65);
    piece = new FractionPiece("sa.1/8",
                               new Polygon(shape),
                               0,
                               pieceColors[3]);
    palette.refreshPiece(piece);

    shape = new Point[3];
    shape[0] = new Point( -0.55, 0.15);
    shape[1] = new Point( -0.05, 0.65);
    shape[2] = new Point( -0.55, 0.65);
    // sb.1/8 is a right triangle with legs 0.5 and 0.5, area 0.125, matching the 0.25 × 0.5
    // rectangle sa.1/8.
    piece = new FractionPiece("sb.1/8",
                               new Polygon(shape),
                               0,
                               pieceColors[4]);
    palette.refreshPiece(piece);

    shape = new Point[4];
    shape[0] = new Point( -0.4444, 0.15);
    shape[1] = new Point( -0.1111, 0.15);
    shape[2] = new Point( -0.1111, 0.65);
    shape[3] = new Point( -0.4444, 0.65);
    piece = new FractionPiece("s.1/6",
                               new Polygon(shape),
                               0,
                               pieceColors[5]);
    palette.refreshPiece(piece);

    shape = new Point[4];
    shape[0] = new Point( -0.40, -0.10);
    shape[1] = new Point( -0.20, -0.10);
    shape[2] = new Point( -0.20, 0.90);
    shape[3] = new Point( -0.40, 0.90);
    piece = new FractionPiece("s.1/5",
                               new Polygon(shape),
                               0,
                               pieceColors[6]);
    palette.refreshPiece(piece);

    shape = new Point[4];
    shape[0] = new Point( -0.40, -0.10);
    shape[1] = new Point( -0.15, -0.10);
    shape[2] = new Point( -0.15, 0.90);
    shape[3] = new Point( -0.40, 0.90);
    piece = new FractionPiece("sa.1/4",
                               new Polygon(shape),
                               0,
                               pieceColors[7]);
    palette.refreshPiece(piece);

    shape = new Point[3];
    shape[0] = new Point( -0.50, -0.10);
    shape[1] = new Point(0.00, -0.10);
    shape[2] = new Point( -0.50, 0.90);
    piece = new FractionPiece("sb.1/4",
                               new Polygon(shape),
                               0,
                               pieceColors[8]);
    palette.refreshPiece(piece);

    shape = new Point[4];
    shape[0] = new Point( -0.4444, -0.10);
    shape[1] = new Point( -0.1111, -0.10);
    shape[2] = new Point( -0.1111, 0.90);
    shape[3] = new Point( -0.4444, 0.90);
    piece = new FractionPiece("s.1/3",
                               new Polygon(shape),
                               0,
                               pieceColors[9]);
    palette.refreshPiece(piece);

    shape = new Point[4];
    shape[0] = new Point( -0.50, -0.10);
    shape[1] = new Point(0.00, -0.10);
    shape[2] = new Point(0.00, 0.90);
    shape[3] = new Point( -0.50, 0.90);
    piece = new FractionPiece("sa.1/2",
                               new Polygon(shape),
                               0,
                               pieceColors[0]);
    palette.refreshPiece(piece);

    // sb.1/2 has legs 1.0 and 1.0, area 0.5, the same as the 0.5 × 1.0 rectangle sa.1/2.
    shape = new Point[3];
    shape[0] = new Point( -0.80, -0.10);
    shape[1] = new Point(0.20, -0.10);
    shape[2] = new Point(0.20, 0.90);
    piece = new FractionPiece("sb.1/2",
                               new Polygon(shape),
                               0,
                               pieceColors[1]);
    palette.refreshPiece(piece);

    palette.setArea(numPiecesPerRow,
                                paletteTop, pieceWidth, dX);
    // The square buttons are 55 by 41, so two columns of six fit the palette; setArea gives the
    // circle set its own size back.
    palette.setButtonSize(55, 41);
    palette.finishLayout();
    palette.redraw();
  }

  @Override
public void eventOccurred(MouseEvent event) {
  }
}
