/*
 * Draws a 10×10 grid of the numbers 1 to 100 and tracks filled cells in a 100-entry boolean array,
 * where index i holds number i+1. In Practice the start number is pre-filled; a press on the cell
 * for nextNumber fills it and advances by countBy, while a press on another unfilled cell marks it
 * as selected. Show fills the start number and every countBy after it at once, and Animate fills
 * the next number on each 1200-unit timer tick, telling the CountingApplet once the count passes
 * 100. Changes of mode, start or step all rebuild the array through resetCells.
 */
package nlvm.counting;

import matti.geom.PointerEvent;
import matti.geom.Rect;
import matti.gui.Color2;
import matti.gui.DrawPanel;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.timer.IntervalTimer;
import matti.timer.Timer;
import matti.timer.TimerListener;

/** A grid of numbers from 1 to 100 for manipulating in a variety of
 *  learning exercises.
 */

public class NumberGrid
    extends DrawPanel
    implements TimerListener {

  //constants

  private static final Color2 GRID_COLOR = Color2.BLACK;
  private static final Font2 NUMBER_FONT = new Font2("SansSerif", 1, 20);
  private static final Color2 EMPTY_COLOR = Color2.MUTED;

  public static final int MODE_PRACTICE = 0;
  public static final int MODE_SHOW = 1;
  public static final int MODE_ANIMATE = 2;

  //state

  private int countBy = 2;
  private int startAt = 2;
  /**
   * The next number the learner or the timer should fill; the constructor sets it again from
   * startAt.
   */
  private int nextNumber = countBy;
  private int mode = MODE_PRACTICE;

  //interaction state

  private int hoverCell = -1;
  private int selectedCell = -1;

  //cell filling

  private boolean[] filled = new boolean[100];
  private IntervalTimer animator;


  public NumberGrid(MApplet applet) {

    super(applet);

    // With the defaults, number 2 is pre-filled and nextNumber becomes 4.
    filled[startAt - 1] = true;
    nextNumber = startAt + countBy;
  }


  //public api

  public void setCountBy(int newCountBy) {

    // Rebuilds the cells for the new step. In Show the multiples are refilled, otherwise the start
    // cell is filled again.
    countBy = newCountBy;
    
    resetCells();

    if (mode == MODE_SHOW) fillMultiples();
    else resetCells();
  }


  public void setStartAt(int newStartAt) {

    startAt = newStartAt;

    if (mode == MODE_SHOW) fillMultiples();
    else resetCells();
  }


  /**
   * Starts from an empty array. In Practice and Animate the start cell is filled and nextNumber
   * set one step on. A running timer is stopped and replaced so the animation begins again from
   * the new start. In Show, nextNumber is just startAt. Any selection is cleared.
   */
  public void resetCells() {

    filled = new boolean[100];

    if (mode == MODE_PRACTICE || mode == MODE_ANIMATE) {

      filled[startAt - 1] = true;
      nextNumber = startAt + countBy;

      if (animator != null) {

        setAnimating(false);
        setAnimating(true);
      }
    }
    else nextNumber = startAt;

    selectedCell = -1;
  }


  //paint

  public void draw(Graphics2 g) {

    // The counter number is the array index during the checks and becomes the drawn label after
    // the increment. After the ninth row the last row is stretched: with areaHeight 305,
    // cellHeight is 30, the last row starts at y 270 and gets height 34.
    int cellWidth = areaWidth / 10;
    int cellHeight = areaHeight / 10;

    //draw numbers

    g.setFont(NUMBER_FONT);
    g.setColor(EMPTY_COLOR);

    int number = 0;
    Rect cell = new Rect(0, 0, cellWidth, cellHeight);

    for (int row = 1; row < 11; row++) {

      for (int column = 1; column < 11; column++) {

        if (filled[number]) {

          drawFilledCell(g, cell);
          // Filled cells get black text; empty cells use the muted colour.
          g.setColor(Color2.BLACK);
        }
        else g.setColor(EMPTY_COLOR);

        // A selected cell is drawn over the hover highlight, so it shows even under the pointer.
        if (number == selectedCell) drawSelectedCell(g, cell);
        else if (number == hoverCell) drawHoverCell(g, cell);

        number++;

        g.drawString(number + "", cell);

        cell.x += cellWidth;
      }

      cell.x = 0;
      cell.y += cellHeight;

      // stretch the last row down to the bottom edge
      if (row == 9) cell.height = areaHeight - cell.y - 1;
    }

    //draw grid

    g.setColor(GRID_COLOR);

    //lines across
    for (int row = 0; row < 10; row++) {

      g.drawLine(0, row * cellHeight, areaWidth, row * cellHeight);

      //lines down
      for (int column = 0; column < 10; column++) {
        g.drawLine(column * cellWidth, 0, column * cellWidth, areaHeight);
      }
    }

    // These two lines close the right and bottom edges at the last pixel inside the area.
    g.drawLine(areaWidth - 1, 0, areaWidth - 1, areaHeight);
    g.drawLine(0, areaHeight - 1, areaWidth, areaHeight - 1);
  }


  private final void drawHoverCell(Graphics2 g, Rect r) {

    Color2 saveColor = g.getColor();
    g.setColor(Color2.HOVER);
    g.drawRect(r, true);
    g.setColor(saveColor);
  }


  private final void drawFilledCell(Graphics2 g, Rect r) {

    Color2 saveColor = g.getColor();
    g.setColor(Color2.FILL);
    g.fillRect(r);
    g.setColor(Color2.BLACK);
    g.setColor(saveColor);
  }


  private final void drawSelectedCell(Graphics2 g, Rect r) {

    Color2 saveColor = g.getColor();
    g.setColor(Color2.ERROR);
    g.fillRect(r);
    g.setColor(Color2.BLACK);
    g.setColor(saveColor);
  }


  //event handlers

  public void mouseMoved(PointerEvent event) {

    hoverCell = cellAt(event);
    redraw();
  }


  /**
   * Only Practice reacts. With start 2 and step 2, nextNumber is 4: pressing index 3 (number 4)
   * fills it and makes it 6, while pressing an unfilled cell such as number 7 only selects it.
   */
  public void mousePressed(PointerEvent event) {

    if (mode != MODE_PRACTICE) return;

    int cell = cellAt(event);

    if (cell == (nextNumber - 1)) {

      filled[cell] = true;
      nextNumber += countBy;
      selectedCell = -1;
    }
    else if (! filled[cell]) selectedCell = cell;

    redraw();
  }


  //mouseexited
  public void mouseExited(PointerEvent event) {

    hoverCell = -1;
    redraw();
  }


  //timer

  public void timerFired(Timer timer) {

    // Fills one number per tick while nextNumber is at most 100, then has the applet stop the
    // run, so its button offers Start again.
    if (nextNumber <= 100) {

      // With start 2 and step 2 the ticks fill 4, 6 and so on up to 100. Then nextNumber is 102
      // and the next tick calls animationDone instead.
      filled[nextNumber - 1] = true;
      nextNumber += countBy;
      redraw();
    }
    else ((CountingApplet) getApplet()).animationDone();
  }


  //state management

  private final void fillMultiples() {

    // In Show, resetCells leaves the array empty, and the loop then fills from startAt in steps of
    // countBy. For example, start 3 and step 5 fill 3, 8, 13 and so on up to 98.
    resetCells();

    for (int i = startAt - 1; i < 100; i += countBy) {
      filled[i] = true;
    }

    redraw();
  }


  /**
   * The timer is stopped first so no tick fills cells under the new mode. Entering Animate does
   * not start the timer here; the applet's setRunning(true) does that afterwards.
   */
  public void setMode(int newMode) {

    mode = newMode;

    setAnimating(false);

    if (mode == MODE_SHOW) fillMultiples();
    else {

      resetCells();
      redraw();
    }
  }


  public void setAnimating(boolean animating) {

    // Each true call builds a new IntervalTimer with an interval of 1200. On false the field is
    // cleared before the timer is stopped.
    if (animating) animator = new IntervalTimer(getApplet(), this, 1200);
    else if (animator != null) {

      Timer timer = animator;
      animator = null;
      timer.stop();
    }
  }


  private final int cellAt(PointerEvent event) {

    // Row is y*10/areaHeight and column is x*10/areaWidth. With an area of 590 by 300, a point at
    // (300, 95) gives row 3 and column 5, so index 35, which is number 36.
    return ((event.y * 10) / areaHeight)*10 + ((event.x * 10) / areaWidth);
  }
}
