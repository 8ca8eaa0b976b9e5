/*
 * Models one peg of the tower puzzle as a fixed-size stack of TowerBlock disks. It tracks the
 * screen point where the next disk should land and how much peg height is still uncovered.
 * TowerPuzzleView pushes and pops disks as they are dragged, asks isHit whether a dropped disk is
 * over the peg, and calls draw each frame. Pixel sizes are worked out once in the constructor by
 * projecting world lengths through the view.
 */
package nlvm.towers;

import matti.geom.ScreenPoint;
import matti.geom.Point;
import matti.geom.Rect;
import matti.gui.Color2;
import matti.gui.Graphics2;

public class Peg
{

  private TowerPuzzleView board;
  /**
   * Stack of disks: index 0 is the bottom disk and diskCount - 1 is the top. The array holds at
   * most 9.
   */
  public TowerBlock[] disks;
  public int diskCount;
  public ScreenPoint basePoint;
  private Color2 color;
  /**
   * Screen point where the next pushed disk is placed; it moves up by liftHeight for each disk.
   */
  public ScreenPoint topPoint;
  private int pegHeight;
  private double baseWidthUnits;
  private int remainingHeight;
  private double remainingUnits;
  private Rect bounds;
  /**
   * Half of the drawn pole width in pixels; draw uses 2 * pegWidth.
   */
  public int pegWidth;
  public double pegWidthUnits;

  /**
   * Has no capacity check and always returns false. It also makes this peg the disk's board, which
   * the view later reads to find where the disk came from.
   */
  boolean pushDisk(TowerBlock disk)
  {
    disk.board = this;
    disks[diskCount++] = disk;
    remainingHeight -= disk.liftHeight;
    topPoint.y -= disk.liftHeight;
    return false;
  }

  void draw(Graphics2 g)
  {
    ScreenPoint p1 = new ScreenPoint(basePoint);
    p1.x -= pegWidth;
    p1.y -= pegHeight;
    // The pole is drawn only down to the top of the stack: remainingHeight shrinks as disks are
    // pushed.
    Rect peg = new Rect(p1, 2 * pegWidth, remainingHeight);
    Rect base = new Rect();
    // Vertical flattening for the round ends of the pole: an end cap is 2 * pegWidth wide and 2 *
    // pegWidth * 0.5625 tall.
    double slope = 0.5625;
    base.x = peg.x;
    base.y = peg.y - (int) (pegWidth * slope);
    base.width = 2 * pegWidth;
    base.height = (int) (2 * pegWidth * slope);
    Rect bottom = new Rect();
    bottom.set(base);
    // The bottom cap is shifted down by the uncovered height, so it sits where the pole meets the
    // top disk.
    bottom.y += remainingHeight;
    g.setColor(color);
    g.fillBlock(bottom);
    g.setColor(Color2.OUTLINE);
    g.outlineBlock(bottom);
    g.setColor(color);
    g.fillRect(peg);
    g.setColor(Color2.OUTLINE);
    g.drawLine(peg.x - 1, peg.y, peg.x - 1, peg.y + remainingHeight); // side edges
    g.drawLine(peg.x + 2 * pegWidth, peg.y,
            peg.x + 2 * pegWidth, peg.y + remainingHeight);
    g.setColor(color);
    g.fillBlock(base);
    g.setColor(Color2.OUTLINE);
    g.outlineBlock(base);
  }

  boolean isHit(TowerBlock disk)
  {
    // Only the corner of the disk's bounding box is tested against the peg's drop rectangle.
    if (bounds.intersects(board.toScreen(disk.getBoundingBox().getCorner())))
    {
      return true;
    }
    return false;
  }

  public boolean containsDisk(TowerBlock d)
  {
    for (int i = 0; i < diskCount; i++)
    {
      if (disks[i] == d)
      {
        return true;
      }
    }
    return false;
  }

  void reset()
  {
    diskCount = 0;
    remainingUnits = baseWidthUnits;
    remainingHeight = pegHeight;
    topPoint.set(basePoint);
  }

  void popDisk(TowerBlock disk)
  {
    // A disk is removed only if it is on top. Otherwise each stacked disk gets its shape refreshed
    // and the count stays the same.
    if (diskCount > 0 && disk == disks[diskCount - 1])
    {
      diskCount--;
      remainingHeight += disk.liftHeight;
      topPoint.y += disk.liftHeight;
    }
    else
    {
      // the disk is not on top of this peg
      for (int i = 0; i < diskCount; i++)
      {
        board.updateShape(disks[i]);
      }
    }
  }

  private final void computeBounds(ScreenPoint base, double width, double height)
  {
    // Builds the drop rectangle: it starts width units to the left of the base, is 2 * width units
    // wide, and reaches height units upward. The constructor passes 4.5 and 13, which gives 9 by
    // 13 units.
    ScreenPoint pc = new ScreenPoint();
    pc.set(base);
    pc.x -= board.measureWidth(width);
    ScreenPoint pe = new ScreenPoint();
    pe.set(pc);
    pe.y -= board.measureWidth(height);
    pe.x += board.measureWidth(2 * width);
    bounds = new Rect(pc, pe);
  }

  Peg(TowerPuzzleView board, ScreenPoint basePoint)
  {
    this.board = board;
    this.basePoint = basePoint;
    topPoint = new ScreenPoint();
    topPoint.set(this.basePoint);
    baseWidthUnits = 8.3;
    ScreenPoint ki1 = board.toScreen(new Point(baseWidthUnits, 0));
    ScreenPoint ki2 = board.toScreen(new Point(0, 0));
    // pegHeight is 8.3 world units converted to pixels along the x axis.
    pegHeight = ki1.x - ki2.x;
    remainingUnits = baseWidthUnits;
    remainingHeight = pegHeight;
    color = new Color2(210, 174, 138);
    diskCount = 0;
    disks = new TowerBlock[9];
    // The drop rectangle is computed from basePoint once here; it is not recomputed later.
    computeBounds(basePoint, 4.5, 13);
    pegWidthUnits = 0.45;
    pegWidth = board.toScreen(new Point(pegWidthUnits, 0)).x - ki2.x;
  }

}
