/*
 * Builds Pascal's triangle as a pyramid of hexagonal cells, with the root at the bottom and each
 * row stacked above it; a computed cell is 1 at either end of its row and otherwise the sum of the
 * two cells it rests on. buildTree creates the cells row by row through splitLevels and splitNode,
 * asking patternColor for each new cell's fill so the chosen pattern is painted as the tree grows.
 * Rows from startLevel up are left blank: clicking one moves a numeric answer field beside it, and
 * checkAnswer compares the typed number with the expected sum. setPattern and setColors only
 * change state, so buildTree must run afterwards.
 */
package nlvm.pascal;

import java.util.Enumeration;

import matti.geom.Point;
import matti.geom.Rectangle;
import matti.geom.Polygon;
import matti.geom.ScreenPoint;
import matti.geom.IntBox;
import matti.util.ObjectList;
import matti.util.ListEnumeration;
import matti.event.KeyEvent;
import matti.event.KeyListener;
import matti.gui.MApplet;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Scene;
import matti.gui.Graphics2;
import matti.gui.ViewMode;

public class PascalPatternPanel extends Scene implements KeyListener {
  /**
   * One preset color for the cell at a given row and column, consumed in order by nextEntryColor
   * when patternType is 7.
   */
  private class CellColor {
    int row, col;
    Color2 color;

    public CellColor(int row, int col, Color2 color) {
      this.row = row;
      this.col = col;
      this.color = color;
    }
  }

  /**
   * Bottom cell of the pyramid; null until buildTree has run, and clearTree and rebuildTree need
   * it set.
   */
  private Cell root = null;

  private Color2 selectedColor = Color2.HIGHLIGHT,
                 edgeColor = Color2.EDGE;

  private Font2 font = new Font2("TimesRoman", 0, 12);

  /**
   * Numeric input box created in setupComponent; it is moved beside a clicked cell in fill-in mode
   * and hidden when an answer is checked, the pattern changes or the panel deactivates.
   */
  private KeyEvent answerField;

  /**
   * levelCount is the number of rows built; rows whose level is below startLevel get computed
   * values, and the rest are left for the user.
   */
  private int levelCount, startLevel;

  private Point selectedPoint;

  private boolean fillInMode;

  private Color2 colors[];

  /**
   * scale divides the cell size and stays between 1 and 6 through zoomIn and zoomOut; patternType
   * picks the branch in patternColor, 0 meaning no coloring; modulus and remainder feed the
   * multiples, remainders and fibonacci patterns.
   */
  private int colorCount, scale = 1, patternType = 0, modulus, remainder;

  private ObjectList entries;

  /**
   * Cursor over entries, restarted by buildTree so each build replays the preset colors from the
   * first one.
   */
  private ListEnumeration entryEnumeration;
  private CellColor nextEntry;

  public void onInputChanged(KeyEvent question, int newLocation) {}

  public void addEntry(int row, int col, Color2 color) {
    entries.add(new CellColor(row, col, color));
  }

  public void buildTree() {
    boolean labelShown = (scale == 1);

    // Old cells are removed first so a rebuild does not stack a second pyramid on the first.
    if (root != null) {
      clearElements();
    }

    // The root hexagon's six vertices lie bigSpace from center at multiples of 60 degrees, so its
    // bounds are 2 * bigSpace wide; at scale 2 every cell is half the size it has at scale 1.
    double bigSpace = (26.0 * getUnitSize()) / (double)scale;
    Point drawRatio = toWorldRect(getViewBounds()).getCenter();
    Point xy = toWorldPoint(getViewOrigin());

    Point center = new Point(drawRatio.x - (bigSpace / 2.0), xy.y - (2.5));
    double angleBase = Math.PI / 3.0;

    double x = 0.0, y = 0.0, dx, dy;
    Point points[] = new Point[6];

    for (int i = 0; i < 6; i++) {
      dx = bigSpace * Math.cos((angleBase * (double)i) + angleBase);
      dy = bigSpace * Math.sin((angleBase * (double)i) + angleBase);

      x = center.x - dx;
      y = center.y - dy;

      points[i] = new Point(x, y);
    }

    Polygon aPoly = new Polygon(points);

    // The cursor must be reset before the root is made, because patternColor on the root already
    // consumes the first entry when patternType is 7.
    if (entries != null) {
      entryEnumeration = entries.enumerate();
      nextEntry = (CellColor) entryEnumeration.nextElement();
    }

    root = new Cell(this, null, aPoly, 0, 0, 1L, labelShown);
    // The root is row 0, column 0 with value 1; startLevel goes in as the last argument so the
    // fill-in pattern can compare rows against it.
    Color2 bg = patternColor(1L, 0, 0, startLevel);

    if (bg != Color2.NONE) {
      root.setFillColor(bg);
      root.setEdgeColor(edgeColor);
    }

    addElement(root);

    if (levelCount > 1) {
      splitLevels(root, 1, levelCount, startLevel, labelShown);
    }
  }

  public void onKeyTyped(KeyEvent question, char c) {}

  public void clearTree() {
    if (answerField != null) {
      answerField.setShown(false);
    }

    resetSubtree(root);

    selectedPoint = null;
    redraw();
  }

  private final void resetSubtree(Cell aCell) {
    // A cell can be reached twice, as the right child of one cell and the left child of its east
    // neighbour, so the cleared check keeps a shared subtree from being walked again.
    if (!aCell.isCleared()) {
      aCell.clear();

      if (aCell.getLeftChild() != null) {
        resetSubtree(aCell.getLeftChild());
      }

      if (aCell.getRightChild() != null) {
        resetSubtree(aCell.getRightChild());
      }
    }
  }

  public void disablePattern() {
    patternType = 0;
  }

  private final void splitNode(Cell aCell, boolean fabricated, int treeLevel, boolean labelShown) {
    Cell nextCell = null;

    Polygon aPoly = aCell.getPolygon(), newPoly;

    // Place the children above the cell, shifted left and right by half
    // its width, and color them if they are part of the current pattern.

    double halfWidth = (aPoly.getBounds().getWidth() / 2);

    // For every cell after the first in a row, the west neighbour's split already stored its right
    // child here through setNorth, so only the first cell of a row makes a new left child, always
    // in column 0.
    if (aCell.getLeftChild() == null) {
      newPoly = aPoly.translated(
          new Point(-halfWidth, -1.7 * halfWidth));

      // A computed edge cell gets value 1; otherwise the Cell constructor without a value is used
      // and the user supplies it.
      if (fabricated) {
        nextCell = new Cell(this, aCell, newPoly, 0, treeLevel, 1L, labelShown);
      }

      else {
        nextCell = new Cell(this, aCell, newPoly, 0, treeLevel, labelShown);
      }

      Color2 bg = patternColor(
          nextCell.getValue(), nextCell.getRow(), nextCell.getColumn(), startLevel);

      if (bg != Color2.NONE) {
        nextCell.setFillColor(bg);
        nextCell.setEdgeColor(edgeColor);
      }

      aCell.setNorth(nextCell);
      addElement(nextCell);
    }

    // The right child is shared with the next cell in the row, if any.

    if (aCell.getEast() != null) {
      newPoly = aPoly.translated(
          new Point(halfWidth, -1.7 * halfWidth));
      int col = aCell.getColumn() + 1;

      if (fabricated) {
        // An inner cell's value is the sum of the two cells it rests on, e.g. 3 and 3 give 6.
        nextCell = new Cell(this, aCell, newPoly, col, treeLevel,
                                  aCell.getValue() + aCell.getEast().getValue(), labelShown);
      }
      else {
        nextCell = new Cell(this, aCell, newPoly, col, treeLevel, labelShown);
      }

      Color2 bg = patternColor(
          nextCell.getValue(), nextCell.getRow(), nextCell.getColumn(), startLevel);

      if (bg != Color2.NONE) {
        nextCell.setFillColor(bg);
        nextCell.setEdgeColor(edgeColor);
      }

      // Linking the cell as the east neighbour's north lets that neighbour's own splitNode call
      // find it as its left child.
      aCell.setSouth(nextCell);
      aCell.getEast().setNorth(nextCell);
      addElement(nextCell);
    }
    else {
      // The last cell of a row has no east neighbour, so its right child ends the new row and,
      // when computed, is 1.
      newPoly = aPoly.translated(
          new Point(halfWidth, -1.7 * halfWidth));
      int col = aCell.getColumn() + 1;

      if (fabricated) {
        nextCell = new Cell(this, aCell, newPoly, col, treeLevel, 1L, labelShown);
      }
      else {
        nextCell = new Cell(this, aCell, newPoly, col, treeLevel, labelShown);
      }

      Color2 bg = patternColor(
          nextCell.getValue(), nextCell.getRow(), nextCell.getColumn(), startLevel);

      if (bg != Color2.NONE) {
        nextCell.setFillColor(bg);
        nextCell.setEdgeColor(edgeColor);
      }

      aCell.setSouth(nextCell);

      addElement(nextCell);
    }

    // The two children become neighbours so the next level can walk the new row eastward.
    aCell.getLeftChild().setEast(aCell.getRightChild());
    aCell.getRightChild().setWest(aCell.getLeftChild());
  }

  /**
   * addEntry calls that follow must come in the order buildTree creates cells, bottom row first
   * and left to right within a row, because nextEntryColor only advances on a match.
   */
  public void beginEntryMode() {
    entries = new ObjectList();
    patternType = 7;
  }

  private final void splitLevels(
      Cell firstCell, int treeLevel, int finalLevel, int boundaryLevel, boolean labelShown) {
    Cell aCell = firstCell;

    while (aCell != null) {
      // Rows below boundaryLevel are computed: with boundaryLevel 3, rows 1 and 2 get values and
      // rows from 3 up are left blank.
      splitNode(aCell, treeLevel < boundaryLevel, treeLevel, labelShown);
      aCell = aCell.getEast();
    }

    // Recursion continues from the new row's first cell until finalLevel rows exist; with
    // finalLevel 4 it runs for levels 1, 2 and 3.
    if (treeLevel + 1 < finalLevel) {
      splitLevels(firstCell.getLeftChild(), treeLevel + 1, finalLevel, boundaryLevel, labelShown);
    }
  }

  public void draw(Graphics2 g) {
    super.draw(g);

    // Draw focus lines through the selected cell
    //

    if (selectedPoint != null) {
      Rectangle viewRect = toWorldRect(getViewBounds());

      g.setColor(Color2.GUIDE);
      // A horizontal guide through the selected centroid, then a second guide tilted 30 degrees
      // from vertical that also passes through that point, extended a view height on each side so
      // both cross the visible area.
      g.drawLine(new Point(0.0, selectedPoint.y),
                 new Point(selectedPoint.x + viewRect.getWidth(),
                            selectedPoint.y));

      double xLower = selectedPoint.x -
                    ((selectedPoint.y + viewRect.getHeight()) *
                     Math.tan(Math.PI / 6.0));
      double xHigher = selectedPoint.x +
                    ((viewRect.getHeight() - selectedPoint.y) *
                     Math.tan(Math.PI / 6.0));

      g.drawLine(new Point(xLower, -viewRect.getHeight()),
                 new Point(xHigher, viewRect.getHeight()));
    }
  }

  public void checkAnswer(KeyEvent valueField) {
    ScreenPoint viewDim = getOffset();
    // The field's screen box is shifted back by the scene offset before conversion so it can be
    // compared with cell bounds in world coordinates.
    Rectangle selectedBox =
        toWorldRect(valueField.getScreenBounds().translate(new ScreenPoint(-viewDim.x, -viewDim.y)));

    Cell aCell = null;
    Enumeration iterator;

    // Find the cell that intersects the answer field's area
    // (world coordinates, not screen coordinates).

    iterator = getElements();

    while (iterator.hasMoreElements()) {
      Object o = iterator.nextElement();

      if (o instanceof Cell) {
        // When several cells overlap the field, the last one enumerated wins; if none does,
        // nothing below runs and the field stays shown.
        if (((Cell)o).getPolygon().getBounds().intersects(selectedBox)) {
          aCell = (Cell) o;
        }
      }
    }

    if (aCell != null) {
      Integer entry;
      long guessedValue = 0;
      // With an empty field guessedValue stays 0 and entryVal -1, so the answer counts as wrong
      // but the cell is not marked.
      long entryVal = -1;

      entry = valueField.getInteger();

      if (entry != null) {
        entryVal = entry.intValue();
        Cell southCell = aCell.getParent();

        // The expected value is the parent's value plus that of whichever neighbour of the parent
        // also holds this cell as a child, e.g. parent 4 plus a west neighbour 6 gives 10; an edge
        // cell has no such neighbour and expects the parent's value alone.
        if (southCell != null) {
          guessedValue = southCell.getValue();
          Cell tmpCell = southCell.getWest();

          if (tmpCell != null && (tmpCell.getLeftChild() == aCell
                                  || tmpCell.getRightChild() == aCell)) {
            guessedValue += tmpCell.getValue();
          }
          else {
            tmpCell = southCell.getEast();

            if (tmpCell != null && (tmpCell.getLeftChild() == aCell
                                    || tmpCell.getRightChild() == aCell)) {
              guessedValue += tmpCell.getValue();
            }
          }
        }
      }

      // Answer is correct.

      if (guessedValue == entryVal) {
        aCell.setValue(entryVal);

        if (colors != null) {
          if (colors[0] != null) {
            aCell.setFillColor(colors[0]);
            aCell.setEdgeColor(edgeColor);
          }
        }
      }

      // Answer is incorrect.

      else {
        toScreenRect(aCell.getPolygon().getBounds().translateRelative(.8, -.5)
                .withSize(new Point(.2, -.4))).translate(viewDim);

        // Only a typed number marks the cell wrong; its value becomes -1, below 1, so a later
        // click reopens the field for it.
        if (entryVal != -1) {
          aCell.setValue(-1);
          aCell.setMarkedWrong(true);
        }
      }

      valueField.setText("");
      valueField.setShown(false);

      redraw();
    }
  }

  /**
   * Returns NONE when nothing matches or patternType is 0; treeLevel receives the cell's row and
   * levelCount receives startLevel from every caller.
   */
  private final Color2 patternColor(
      long value, int treeLevel, int column, int levelCount) {
    Color2 returnVal = Color2.NONE;
    boolean isPrime;

    switch (patternType) {
      case 1:

        // Multiples

        if ((value % modulus) == 0) {
          returnVal = colors[0];
        }

        break;
      case 2:

        // Remainders

        if ((value % modulus) == remainder) {
          returnVal = colors[0];
        }

        break;
      case 3:

        // Counting numbers

        if ((treeLevel > 0) && ((treeLevel == 1) || (column == 1) ||
                                (column == (treeLevel - 1)))) {
          returnVal = colors[0];
        }

        break;
      case 4:

        // fibonacci numbers

        if ((treeLevel + column) < modulus) {
          if (((treeLevel + column) % 3) == 0) {
            returnVal = colors[0];
          }

          else if (((treeLevel + column) % 3) == 1) {
            returnVal = colors[1];
          }

          else {
            returnVal = colors[2];
          }
        }

        break;
      case 5:

        // Fill in

        if (treeLevel < levelCount) {
          returnVal = colors[0];
        }

        break;
      case 6:

        // Prime numbers

        isPrime = isPrime(value);
        if (isPrime) {
          returnVal = colors[0];
        }

        break;
      case 7:
        returnVal = nextEntryColor(treeLevel, column);

        break;
      default:
    }

    return returnVal;
  }

  private final Color2 nextEntryColor(int row, int col) {
    Color2 myColor = Color2.NONE;

    // Only the entry at the cursor is checked; a match returns its color and advances, so an entry
    // whose cell never comes up blocks every later entry.
    if (nextEntry != null) {
      if (nextEntry.row == row && nextEntry.col == col) {
        myColor = nextEntry.color;

        if (entryEnumeration.hasMoreElements()) {
          nextEntry = (CellColor) entryEnumeration.nextElement();
        }
        else {
          nextEntry = null;
        }
      }
    }

    return myColor;
  }

  /**
   * The local flag is set for 1, for even numbers above 2, or when an odd divisor from 3 up to
   * sqrt(value) + 1 is found, and its negation is returned; 9 has max 4, finds 3 and returns
   * false, while 2 and 3 skip the loop and return true.
   */
  private final boolean isPrime(long value) {
    boolean isPrime = false;

    if ((value == 1) || (value > 2 && ((value % 2) == 0))) {
      isPrime = true;
    }

    long max = (long) Math.sqrt(value) + 1;
    for (long i = 3; (i <= max) && !isPrime; i += 2) {
      if (value % i == 0) {
        isPrime = true;
      }
    }

    return !isPrime;
  }

  /**
   * Applies the tests of patternColor's first three patterns to width, returning a flag instead of
   * a color; other pattern types never match.
   */
  private final boolean matchesPattern(int width, int treeLevel, int column) {
    boolean matchResult = false;

    switch (patternType) {
      case 1:
        if ((width % modulus) == 0) {
          matchResult = true;
        }

        break;
      case 2:
        if ((width % modulus) == remainder) {
          matchResult = true;
        }

        break;
      case 3:
        if ((treeLevel > 0) && ((treeLevel == 1) || (column == 1) ||
                                (column == (treeLevel - 1)))) {
          matchResult = true;
        }

        break;
      default:
    }

    return matchResult;
  }

  public void handleClick(Point wp) {
    super.mousePressed(wp);

    // A pending answer is checked first, so clicking elsewhere submits what was typed.
    if (answerField != null) {
      if (answerField.isShown()) {
        checkAnswer(answerField);
      }
    }

    Enumeration iterator;
    PascalApplet owner;

    Cell aCell = null;

    // Make sure that we have a cell clicked on

    iterator = getElements();

    while (iterator.hasMoreElements()) {
      Object o = iterator.nextElement();

      if (o instanceof Cell) {
        // If more than one cell contains the point, the last one enumerated is taken.
        if (((Cell)o).getPolygon().contains(wp)) {
          aCell = (Cell)o;
        }
      }
    }

    if (aCell != null) {
      selectedPoint = aCell.getPolygon().getCentroid();
      // The applet must be a PascalApplet or the cast throws; it is given the column before the
      // row.
      owner = (PascalApplet) getApplet();
      owner.showValues(aCell.getColumn(), aCell.getRow());

      if (!fillInMode) {
        if (aCell.getFillColor() == Color2.NONE) {
          aCell.setFillColor(selectedColor);
          aCell.setEdgeColor(edgeColor);
        }

        else {
          aCell.setFillColor(Color2.NONE);
          aCell.setEdgeColor(Color2.OUTLINE);
        }
      }

      else {
        // In fill-in mode only cells with a value below 1 open the answer field, placed from the
        // cell's bounds shifted and resized by relative amounts, converted to screen coordinates
        // and moved by the scene offset.
        if (aCell.getValue() < 1) {
          ScreenPoint viewDim = getOffset();

          // Screen area next to the selected cell

          IntBox save = toScreenRect(aCell.getPolygon().getBounds().translateRelative(-.6, -.5)
                .withSize(new Point(.2, -.5))).translate(viewDim);

          // Move the answerField there and show it.

          answerField.setScreenLocation(new ScreenPoint(save.x, save.y));
          answerField.setShown(true);

          // Focus on the answerField so users can just type
          // in the value.

          answerField.requestInputFocus();
        }
      }

      redraw();
    }

    else {
      // Clicking empty space drops the guide lines without a redraw.
      selectedPoint = null;
    }
  }

  public void mousePressed(Point wp) { handleClick(wp); }

  /**
   * Rebuilds with 50 rows and startLevel also 50, so every row is computed; does nothing before
   * the first build and leaves fillInMode as it was.
   */
  public void refresh(ObjectList ptColors) {
    if (hasTree()) {
      if (ptColors != null) {
        setColors(ptColors);
      }

      setLevelCount(50);
      setStartLevel(50);
      buildTree();
      redraw();
    }
  }

  public void deactivate() {
    if (answerField != null) {
      answerField.setShown(false);
    }

    super.deactivate();
  }

  /**
   * If no cell matches, the previous selection stays, though the scene still redraws.
   */
  public void selectAt(int row, int col) {
    Enumeration iterator;
    Cell aCell = null;

    iterator = getElements();

    while (iterator.hasMoreElements()) {
      Object o = iterator.nextElement();

      if (o instanceof Cell) {
        if (((Cell)o).getRow() == row) {
          if (((Cell)o).getColumn() == col) {
            aCell = (Cell)o;
          }
        }
      }
    }

    if (aCell != null) {
      selectedPoint = aCell.getPolygon().getCentroid();
    }

    redraw();
  }

  public void setSelectedColor(Color2 aColor) {
    selectedColor = aColor;
  }

  public void setStartLevel(int startLevel) {
    this.startLevel = startLevel;
  }

  /**
   * The name is matched case-insensitively; w becomes the modulus for multiples, remainders and
   * fibonacci and bit the remainder; only fill-in turns fillInMode on, and fill-in keeps the
   * previous edgeColor.
   */
  public void setPattern(String patType, int w, int bit) {
    if (answerField != null) {
      answerField.setShown(false);
    }

    fillInMode = false;

    patType = patType.toLowerCase();

    if (patType.equals("counting")) {
      patternType = 3;
      edgeColor = Color2.PATTERN_EDGE;
    }

    else if (patType.equals("fibonacci")) {
      patternType = 4;
      modulus = w;
      edgeColor = Color2.NONE;
    }

    else if (patType.equals("fillin")) {
      patternType = 5;
      fillInMode = true;
    }

    else if (patType.equals("multiples")) {
      patternType = 1;
      modulus = w;

      // Among multiples, only a modulus of 3 gets visible pattern edges.
      if (w == 3) {
        edgeColor = Color2.PATTERN_EDGE;
      }
      else {
        edgeColor = Color2.NONE;
      }
    }

    else if (patType.equals("remainders")) {
      patternType = 2;
      modulus = w;
      remainder = bit;
      edgeColor = Color2.PATTERN_EDGE;
    }

    else if (patType.equals("prime")) {
      patternType = 6;
      edgeColor = Color2.NONE;
    }

    else {
      System.out.println("Unknown pattern type: " + patType);
      patternType = 0;
    }
  }

  /**
   * An empty list leaves the previous colors array in place while colorCount drops to 0.
   */
  public void setColors(ObjectList ptColors) {
    colorCount = ptColors.size();

    if (colorCount > 0) {
      colors = new Color2[colorCount];

      for (int i = 0; i < colorCount; i++) {
        colors[i] = (Color2)ptColors.getItem(i);
      }
    }
  }

  public void setLevelCount(int levelCount) {
    this.levelCount = levelCount;
  }

  /**
   * The answer field is made hidden, numeric and limited to six characters with this panel as
   * listener, and the font is set before buildTree creates the labeled cells.
   */
  public void setupComponent() {
    answerField = new KeyEvent(this);
    answerField.setScreenBounds(1, 1, 33, 20);
    answerField.addListener(this);
    answerField.setShown(false);
    answerField.setNumericMode();
    answerField.setMaxLength(6);
    answerField.initialize();
    setFont(font);
    buildTree();
  }

  public boolean hasTree() {
    return (root != null);
  }

  /**
   * Uses the same offsets as splitNode but only moves existing cells, so values and colors stay as
   * they were.
   */
  private final void repositionChildren(
      Cell aCell, boolean fabricated, int treeLevel, boolean labelShown) {
    Cell nextCell = null;

    Polygon aPoly = aCell.getPolygon(), newPoly;

    // Move the existing children to their places above the cell,
    // shifted left and right by half its width.

    double halfWidth = (aPoly.getBounds().getWidth() / 2);

    newPoly = aPoly.translated(new Point(-halfWidth, -1.7 * halfWidth));

    aCell.getLeftChild().setPolygon(newPoly);
    aCell.getLeftChild().setLabelShown(labelShown);

    newPoly = aPoly.translated(new Point(halfWidth, -1.7 * halfWidth));
    aCell.getRightChild().setPolygon(newPoly);
    aCell.getRightChild().setLabelShown(labelShown);

    aCell.getLeftChild().setEast(aCell.getRightChild());
    aCell.getRightChild().setWest(aCell.getLeftChild());
  }

  /**
   * Labels return only when scale gets back to 1, the smallest step.
   */
  public void zoomOut() {
    selectedPoint = null;

    if (scale > 1) {
      scale--;
      rebuildTree(levelCount, startLevel, (scale == 1));
    }

    redraw();
  }

  /**
   * Labels stay hidden at any scale above 1; the scale stops at 6.
   */
  public void zoomIn() {
    selectedPoint = null;

    if (scale < 6) {
      scale++;
      rebuildTree(levelCount, startLevel, false);
    }

    redraw();
  }

  private final void repositionLevels(
      Cell firstCell, int treeLevel, int finalLevel, int boundaryLevel, boolean labelShown) {
    Cell aCell = firstCell;

    while (aCell != null) {
      repositionChildren(aCell,     treeLevel < boundaryLevel,
                         treeLevel, labelShown);
      aCell = aCell.getEast();
    }

    if (treeLevel + 1 < finalLevel) {
      repositionLevels(firstCell.getLeftChild(),             treeLevel + 1,
                       finalLevel,            boundaryLevel, labelShown);
    }
  }

  /**
   * Recomputes the root hexagon exactly as buildTree does for the current scale, then moves every
   * built row; root must already exist.
   */
  private final void rebuildTree(int levelCount, int boundaryLevel, boolean labelShown) {
    double bigSpace = (26.0 * getUnitSize()) / (double)scale;
    Point drawRatio = toWorldRect(getViewBounds()).getCenter();
    Point xy = toWorldPoint(getViewOrigin());

    Point center = new Point(drawRatio.x - (bigSpace / 2.0), xy.y - (2.5));
    double angleBase = Math.PI / 3.0;

    double x = 0.0, y = 0.0, dx, dy;
    Point points[] = new Point[6];

    for (int i = 0; i < 6; i++) {
      dx = bigSpace * Math.cos((angleBase * (double)i) + angleBase);
      dy = bigSpace * Math.sin((angleBase * (double)i) + angleBase);

      x = center.x - dx;
      y = center.y - dy;

      points[i] = new Point(x, y);
    }

    Polygon aPoly = new Polygon(points);

    root.setPolygon(aPoly);
    root.setLabelShown(labelShown);

    if (levelCount > 1) {
      repositionLevels(root, 1, levelCount, boundaryLevel, labelShown);
    }
  }

  public PascalPatternPanel(
      MApplet applet, int levelCount, int startLevel, Color2[] colors, int colorCount) {
    super(applet);

    this.levelCount = levelCount;
    this.startLevel = startLevel;
    // Fill-in mode starts on when some rows are left blank, that is when startLevel differs from
    // levelCount.
    fillInMode = (this.levelCount != this.startLevel);
    this.colors = colors;
    this.colorCount = colorCount;

    setForegroundColor(Color2.GUIDE);
    setViewMode(ViewMode.STANDARD);
    setCoordinateSystem(0, 50, 0);
  }
}
