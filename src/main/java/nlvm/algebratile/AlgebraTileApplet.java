/*
 * Builds an algebra-tile workspace with a clear button, seven tile buttons and two sliders that
 * set the sizes of the x and y tiles. Button releases and the loader's addTile calls both create
 * tiles through the TileFactory, give them a color and the edges they may stretch, and add them to
 * the TileWorkspace. Moving a slider updates xValue or yValue and resizes the tiles already on the
 * board. The saver reads these two sizes through getXValue and getYValue, and setValues lets a
 * loaded configuration change them together with the sliders. initialize must run before any event
 * or addTile call, because it creates the board, factory, buttons and sliders those calls use.
 */
package nlvm.algebratile;

import java.util.Enumeration;

import matti.board.PolygonShape;
import matti.geom.Point;
import matti.f.ElementEnumeration;
import matti.f.RandomUtil;
import matti.gui.Color2;
import matti.gui.MApplet;
import matti.gui.Picture;
import matti.gui.b.EquationPanel;
import matti.gui.b.GraphElement;
import matti.gui.b.PointsListener;
import matti.gui.c.Button;
import matti.gui.c.ButtonListener;
import matti.gui.c.Clickable;

/**
 * The main applet class for the Algebra Tile applet.
 */

public class AlgebraTileApplet extends MApplet implements ButtonListener, 
  PointsListener {

  /**
   * Holds the tiles; created in initialize and filled by buttonReleased and addTile.
   */
  TileWorkspace board;
  Button clearButton;
  Button unitButton;
  Button fiveUnitButton;
  Button xButton;
  Button yButton;
  Button xSquaredButton;
  Button ySquaredButton;
  Button xyButton;
  EquationPanel xSlider;  // a slider for choosing the size of the x-tile
  EquationPanel ySlider;  // a slider for choosing the size of the y-tile
  /**
   * Built in initialize from the board, so every tile it makes belongs to that board's world.
   */
  TileFactory tileFactory;

  /* The variables xValue and yValue hold the sizes of the extendable tiles.
   */

  int xValue, yValue;   
  // size of the x and y tiles.
  // Values will range from 33 to 200.

  Color2 blueColor = new Color2(128, 191, 255);
  /**
   * Green marks the unit tiles, pink the x tiles, blue the y tiles and purple the xy tile, on both
   * buttons and tiles.
   */
  Color2 greenColor = new Color2(64, 191, 128);
  Color2 purpleColor = new Color2(191, 128, 191);
  Color2 pinkColor = new Color2(255, 64, 128);

  /**
   * Button images loaded in initialize; the x, y, squared and xy tiles reuse them so each tile
   * shows its button's picture, while unit tiles get no image.
   */
  Picture fiveImage, oneImage, xImage, xSquaredImage, xyImage, yImage, ySquaredImage;


  /**
   * Pressing a slider point does nothing; tiles are resized in sliderChanged.
   */
  public void pointPressed(GraphElement point) {
  }

  public void buttonPressed(Clickable source) {
  }

  /**
   * Reads both sliders first so a new tile uses the current sizes, then matches the source by
   * reference against each button; a source that matches none only causes the closing refresh.
   */
  public void buttonReleased(Clickable source) {

    // The cast drops any fraction, so a slider at 57.9 gives a size of 57.
    xValue = (int)xSlider.getValue();
    yValue = (int)ySlider.getValue();

    if (source == clearButton) {
      board.resetHandles();
      board.removeAllShapes();
      board.redraw();
    }


    else if (source == unitButton) {
      // A fixed 25 by 25 square with no stretch directions, so the sliders never change its size.
      AlgebraTile tile = tileFactory.
        createTile(25, 25, 1, "1", null);
      tile.setColor(greenColor);
      board.addTile(tile);
      board.redraw();
    }


    else if (source == fiveUnitButton) {
      AlgebraTile tile = tileFactory.
        createTile(25, 25, 5, "5", null);
      tile.setColor(greenColor);
      board.addTile(tile);
      board.redraw();
    }



    else if (source == xButton) {
      // 25 wide and xValue tall, and allowed to stretch to the right.
      AlgebraTile tile = tileFactory.
        createTile(25, xValue, 1, "x", xImage);
      tile.allowExtendRight();
      tile.setColor(pinkColor);
      board.addTile(tile);
      board.redraw();
    }


    else if (source == yButton) {
      AlgebraTile tile = tileFactory.
        createTile(25, yValue, 1, "y", yImage);
      tile.allowExtendLeft();
      tile.setColor(blueColor);
      board.addTile(tile);
      board.redraw();
    }


    else if (source == xSquaredButton) {
      // A square of side xValue that may stretch right and down, the directions resizeRightOrDown
      // works in when the x slider moves.
      AlgebraTile tile = tileFactory.
        createTile(xValue, xValue, 1, "x^2", xSquaredImage);
      tile.allowExtendRight();
      tile.allowExtendDown();
      tile.setColor(pinkColor);
      board.addTile(tile);
      board.redraw();
    }


    else if (source == ySquaredButton) {
      // Stretches left and up, matching resizeLeftOrUp, which runs when the y slider moves.
      AlgebraTile tile = tileFactory.
        createTile(yValue, yValue, 1, "y^2", ySquaredImage);
      tile.allowExtendLeft();
      tile.allowExtendUp();
      tile.setColor(blueColor);
      board.addTile(tile);
      board.redraw();
    }


    else if (source == xyButton) {
      AlgebraTile tile = tileFactory.
        createTile(xValue, yValue, 1, "x*y", xyImage);
      tile.allowExtendDown();
      tile.allowExtendLeft();
      tile.setColor(purpleColor);
      board.addTile(tile);
      board.redraw();
    }

    // Runs after every release, including one from a source that matched no button.
    this.refresh();

  } // end of button events


  public void pointReleased(GraphElement point) {


    this.refresh();
  }


  /**
   * The saver needs access to the tiles in the workspace.
   */
  public ElementEnumeration getTiles() {
    // The saver reads type, tray and position from each element of this list.
    return board.elementList();
  }


  /**
   * Returns the size last read from the slider or accepted by setValues; the saver writes it as
   * xval.
   */
  public int getXValue( ) {
    return xValue;
  }


  public int getYValue( ) {
    return yValue;
  }

  /**
   * Lays out the workspace above a row of buttons, with the x and y sliders just beneath their
   * buttons; every button and slider reports its events to this applet.
   */
  protected void initialize() {

    board = new TileWorkspace(this);

    // The board fills the applet less a 5-pixel margin and 56 pixels at the bottom for buttons and
    // sliders; in a 550 by 400 applet it is 540 by 344 at (5, 5).
    board.place(5, 5, width - 10, height - 56);
    board.setTrashImages(board.
      loadImage("trash_n.gif"),
      board.loadImage("trash_d.gif"));

    tileFactory = new TileFactory(board);

    // Eight equal columns: at width 550 the spacing is 550 / 8 = 68 with integer division, so
    // buttons start at x = 12, 80, 148 and onward, at y = 352.
    int buttonSpacing = width / 8,
      buttonHeight = 24,

      // place buttons below the workspace
      x = 12,
      y = height - 48;

    // leave the button a little wider than normal
    clearButton = new Button(this, "Clear");
    // Moved 6 left and made 65 wide, so for x = 12 the clear button spans 6 to 71.
    clearButton.place(x - 6,
      y,
      65,
      buttonHeight);
    clearButton.addButtonListener(this);
    x += buttonSpacing;

    unitButton = new Button(this);
    oneImage = unitButton.loadImage("1.gif");
    unitButton.setImage(oneImage);
    unitButton.place(x, y, 40, buttonHeight);
    unitButton.setButtonColor(greenColor);
    unitButton.addButtonListener(this);
    x += buttonSpacing;

    fiveUnitButton = new Button(this);
    fiveImage = fiveUnitButton.loadImage("5.gif");
    fiveUnitButton.setImage(fiveImage);
    fiveUnitButton.place(x, y, 40, buttonHeight);
    fiveUnitButton.setButtonColor(greenColor);
    fiveUnitButton.addButtonListener(this);
    x += buttonSpacing;

    xButton = new Button(this);
    xImage = xButton.loadImage("x.gif");
    xButton.setImage(xImage);
    xButton.place(x, y, 40, buttonHeight);
    xButton.setButtonColor(pinkColor);
    xButton.addButtonListener(this);

    xSlider = new EquationPanel(this);
    xSlider.place(x - 15, y + buttonHeight + 1,
      70, 20);
    // The range 33 to 200 matches the bounds setValues accepts.
    xSlider.setRange(33.0, 200.0);
    // xValue already holds the random size chosen in the constructor, so the slider starts there.
    xSlider.setValue(xValue);
    xSlider.setSliderColor(pinkColor);
    xSlider.addPointsListener(this);
    x += buttonSpacing;

    yButton = new Button(this);
    yImage = yButton.loadImage("y.gif");
    yButton.setImage(yImage);
    yButton.place(x, y, 40, buttonHeight);
    yButton.setButtonColor(blueColor);
    yButton.addButtonListener(this);

    ySlider = new EquationPanel(this);
    ySlider.place(x - 5, y + buttonHeight + 1,
      70, 20);
    ySlider.setRange(33.0, 200.0);
    ySlider.setValue(yValue);
    ySlider.setSliderColor(blueColor);
    ySlider.addPointsListener(this);

    x += buttonSpacing;

    xSquaredButton = new Button(this);
    xSquaredImage = xSquaredButton.loadImage("x2.gif");
    xSquaredButton.setImage(xSquaredImage);
    xSquaredButton.place(x, y, 40, buttonHeight);
    xSquaredButton.setButtonColor(pinkColor);
    xSquaredButton.addButtonListener(this);
    x += buttonSpacing;

    ySquaredButton = new Button(this);
    ySquaredImage = ySquaredButton.loadImage("y2.gif");
    ySquaredButton.setImage(ySquaredImage);
    ySquaredButton.place(x, y, 40, buttonHeight);
    ySquaredButton.setButtonColor(blueColor);
    ySquaredButton.addButtonListener(this);
    x += buttonSpacing;

    xyButton = new Button(this);
    xyImage = xyButton.loadImage("xy.gif");
    xyButton.setImage(xyImage);
    xyButton.place(x, y, 40, buttonHeight);
    xyButton.setButtonColor(purpleColor);
    xyButton.addButtonListener(this);


  }  // end of init

  /**
   * Rebuilds a tile from saved attributes: type picks the same size, color and stretch directions
   * as the matching button, and tray decides where it goes. Type and tray are compared ignoring
   * case and must not be null; an unknown type prints a message and adds nothing.
   */
  public void addTile(String type, String tray,
                      int x, int y,
                      boolean horizontal) {

    AlgebraTile tile = null;

    if (type.equalsIgnoreCase("unit")) {
      tile = tileFactory.createTile(25, 25, 1, "1", null);
      tile.setColor(greenColor);
    } 
    else if (type.equalsIgnoreCase("fiveunit")) {
      tile = tileFactory.createTile(25, 25, 5, "5", null);
      tile.setColor(greenColor);
    } 
    else if (type.equalsIgnoreCase("x")) {
      // Uses the current xValue, so setValues has to run before tiles are added for a loaded size
      // to take effect.
      tile = tileFactory.createTile(25, xValue, 1, "x", xImage);
      tile.allowExtendRight();
      tile.setColor(pinkColor);
    }
    else if (type.equalsIgnoreCase("y")) {
      tile = tileFactory.createTile(25, yValue, 1, "y", yImage);
      tile.allowExtendLeft();
      tile.setColor(blueColor);
    }         
    else if (type.equalsIgnoreCase("xsquared")) {
      tile = tileFactory.createTile(xValue, xValue, 1, "x^2", xSquaredImage);
      tile.allowExtendRight();
      tile.allowExtendDown();
      tile.setColor(pinkColor);
    }
    else if (type.equalsIgnoreCase("ysquared")) {
      tile = tileFactory.createTile(yValue, yValue, 1, "y^2", ySquaredImage);
      tile.allowExtendLeft();
      tile.allowExtendUp();
      tile.setColor(blueColor);
    }
    else if (type.equalsIgnoreCase("xy")) {
      tile = tileFactory.createTile(xValue, yValue, 1, "x*y", xyImage);
      tile.allowExtendDown();
      tile.allowExtendLeft();
      tile.setColor(purpleColor);
    }
    else {
      System.out.println("Unknown tile type");
    }

    if (tile != null) {
      board.addTile(tile);

      // For the two axis trays x, y and horizontal are not used; only the main tray takes a
      // position.
      if (tray.equalsIgnoreCase("xaxis")) {
        board.dragAlongAxis(tile, "xaxis");
      }
      else if (tray.equalsIgnoreCase("yaxis")) {
        board.dragAlongAxis(tile, "yaxis");
      }
      else { // tray is main

        // Offset is the main tray's lower left (the saver counts rows from there), plus its margin
        // and x, y both times the scale, plus half the tile's box. For example, corner (100, 50),
        // margin 5, scale 2, a 50 by 50 box and x = 10, y = 0 give (100+10+25+20, 50+10+25) =
        // (155, 85).
        Point offset = new Point(board.mainHandle.bounds.getLeft(),
          board.mainHandle.bounds.getBottom()).
          translate((double)board.mainHandle.MARGIN *
          board.getScale(),
          (double)board.mainHandle.MARGIN *
          board.getScale()).
          translate(((PolygonShape)tile).
          getBoundingBox().getWidth()/2.0,
          ((PolygonShape)tile).
          getBoundingBox().getHeight()/2.0).
          translate((double)x * board.getScale(),
          (double)y * board.getScale())
          ;

        // rotate tile into correct orientation

        if (horizontal) {
          // The saver writes horizontal='false' only for tiles not in horizontal layout, so a tile
          // saved without that attribute arrives here as horizontal.
          tile.rotateIfNeeded(offset);
        }
        else {
          tile.rotateUnlessNeeded(offset);
        }

        // setPosition runs after the move to the main tray, so the computed offset is the last
        // position this method sets.
        board.dragAlongAxis(tile, "main");

        ((PolygonShape)tile).setPosition(offset);
      }
    }
  }


  /**
   * The loader calls this before loading a configuration and on reset.
   */
  public void clearBoard() {
    board.refreshHandles();
    // The tiles go too, so a loaded configuration replaces what was on the board.
    board.removeAllShapes();
  }

  /**
   * Bounds are inclusive: 33 and 200 are accepted, matching the slider range. A refused value
   * leaves the current size and slider unchanged.
   */
  public void setValues(int xValue, int yValue) {
    // Each value is checked on its own, so an out-of-range x still lets a valid y through.
    if (xValue >= 33 && xValue <= 200) {
      this.xValue = xValue;
      xSlider.setValue(xValue);
    }
    if (yValue >= 33 && yValue <= 200) {
      this.yValue = yValue;
      ySlider.setValue(yValue);
    }
  }


  // sliders have changed position
  public void sliderChanged(GraphElement slider) {

    // Only the slider that moved is applied: the x slider resizes every tile with
    // resizeRightOrDown, which also receives a fresh enumeration of all tiles, and the y slider
    // uses resizeLeftOrUp.
    if (slider == xSlider) {
      xValue = (int)slider.getValue();
      Enumeration tiles = board.elements();
      while(tiles.hasMoreElements()) {
        AlgebraTile tile = (AlgebraTile)tiles.nextElement();
        tile.resizeRightOrDown(xValue, board.elements());
      }
      board.redraw();

    } 
    else if (slider == ySlider) {
      yValue = (int)slider.getValue();

      Enumeration tiles = board.elements();
      while(tiles.hasMoreElements()) {
        AlgebraTile tile = (AlgebraTile)tiles.nextElement();
        tile.resizeLeftOrUp(yValue);
      }
      board.redraw();
    }

    Enumeration tiles = board.elements();
    while (tiles.hasMoreElements()) {
      AlgebraTile tile = (AlgebraTile)tiles.nextElement();
    }

  } // end of sliderChanged


  public void refresh() {
    board.redraw();
  }

  /**
   * Starts with a random x between 33 and 88 and y at 2.25 times it, truncated; x = 40 gives y =
   * 90, and x = 88 would give 198, still under the slider's cap of 200.
   */
  public AlgebraTileApplet() {
    setSize( 550, 400 );

    xValue = RandomUtil.randomInt(33, 88);
    yValue = (int)(2.25 * xValue);
  }

}
