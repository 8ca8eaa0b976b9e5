/*
 * Draws the Towers of Hanoi board, with three Peg objects on a frame, and handles the dragging of
 * disks between them. Hovering and dragging are allowed only for the top disk of a peg, and only
 * until the puzzle is solved. When a drag starts, the disk is popped from its peg. When it ends,
 * the disk is pushed onto the first peg that is hit and whose top disk is larger; if no peg
 * qualifies, it goes back where it was. Each accepted move between different pegs updates the move
 * count and a single-level undo record, and the view tells TowersApplet to refresh its Undo
 * button. The puzzle is solved when peg 1 or peg 2 holds every disk.
 */
package nlvm.towers;

import matti.a.DragListener;
import matti.a.DragScene;
import matti.board.Handle;
import matti.a.HoverListener;
import matti.a.DragHandle;
import matti.a.Shape;
import matti.geom.ScreenPoint;
import matti.geom.Point;
import matti.geom.Rect;
import matti.g.TextArea;
import matti.gui.Color2;
import matti.gui.FontSpec;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.Palette;
import matti.gui.d.TextLabel;

public class TowerPuzzleView extends DragScene implements HoverListener, DragListener
{

  private int diskCount;
  private int moveCount = 0;
  /**
   * Always exactly three pegs; the loops below hard-code 3.
   */
  private Peg[] pegs = new Peg[3];
  private Color2 frameColor, highlightColor;
  boolean solved = false;
  boolean animated = false;
  TowerBlock movingDisk = null;
  /**
   * World position of the dragged disk at the moment the drag began, used to put it back if the
   * drop is rejected.
   */
  Point movingDiskOrigin = null;
  int sourcePegIndex = -1;
  /**
   * Only the last move can be undone; these fields describe that one move.
   */
  boolean canUndo = false;
  int undoTargetIndex = -1;
  int undoSourceIndex = -1;
  TowerBlock undoDisk = null;
  Point undoOrigin = null;
  TextLabel statusLabel = null;
  TextArea moveCountLabel = null;

  @Override
  public void beginTransformation(Shape f)
  {
    movingDisk = (TowerBlock) f;
    movingDiskOrigin = movingDisk.getCenter();
    movingDisk.setHighlighted(true);
    for (int i = 0; i < 3; i++)
    {
      if (pegs[i].containsDisk(movingDisk))
      {
        // popDisk does nothing to the count unless the disk is on top, and createHandle allows
        // dragging only top disks.
        pegs[i].popDisk(movingDisk);
        sourcePegIndex = i;
      }
    }
  }

  public boolean isUndoAvailable()
  {
    return canUndo;
  }

  int measureWidth(double d)
  {
    // Converts a world length to pixels by projecting (d, 0) and (0, 0) and taking the x
    // difference. For example, 0.95 units gives the frame thickness.
    ScreenPoint p0 = toScreen(new Point(d, 0));
    ScreenPoint p1 = toScreen(new Point(0, 0));
    return p0.x - p1.x;
  }

  double worldXOffset(int x)
  {
    ScreenPoint p1 = toScreen(new Point(0, 0));
    ScreenPoint p2 = new ScreenPoint(p1);
    p2.x += x;
    return this.toWorld(p2).x;
  }

  @Override
  protected void draw(Graphics2 g)
  {
    super.draw(g);
    drawFrame(g);
    drawShapes(g);
    // Pegs are drawn after the resting disks, and the dragged disk after the pegs, so the disk
    // being moved always appears on top.
    for (int i = 0; i < 3; i++)
    {
      pegs[i].draw(g);
    }
    if (movingDisk != null)
    {
      movingDisk.draw(g);
    }
  }

  private final void drawFrame(Graphics2 g)
  {
    // The frame is 31 world units wide, starting at x = -17. It is drawn as a front bar, a top
    // parallelogram from y = 3 to y = 8.8, and a right-side face.
    double s = 31.0;
    int frameThickness = measureWidth(0.95);
    Point p1a = new Point(-17.0, 3.0);
    ScreenPoint p1 = this.toScreen(p1a);
    Point p2a = new Point(-14.0, 8.8);
    ScreenPoint p2 = this.toScreen(p2a);
    Point p3a = new Point();
    p3a.x = p2a.x + s;
    p3a.y = p2a.y;
    ScreenPoint p3 = this.toScreen(p3a);
    Point p4a = new Point();
    p4a.x = p1a.x + s;
    p4a.y = p1a.y;
    ScreenPoint p4 = this.toScreen(p4a);
    // Pixel nudges applied after projection widen the bar to the left and shift the back-left
    // corner of the top face.
    p1.x = p1.x - 10;
    p2.x = p2.x + 3;
    int w = p4.x - p1.x;
    Rect bar = new Rect(p1, w, frameThickness);
    g.setColor(frameColor);
    g.fillRect(bar);
    g.setColor(Color2.OUTLINE);
    g.outlineRect(bar);
    g.setColor(frameColor);
    int[] xcs = new int[4];
    xcs[0] = p1.x;
    xcs[1] = p2.x;
    xcs[2] = p3.x;
    xcs[3] = p4.x;
    int[] ycs = new int[4];
    ycs[0] = p1.y;
    ycs[1] = p2.y;
    ycs[2] = p3.y;
    ycs[3] = p4.y;
    g.fillPolygon(xcs, ycs, 4);
    g.setColor(Color2.OUTLINE);
    g.drawPolygon(xcs, ycs, 4);
    g.setColor(frameColor);
    xcs[0] = p4.x;
    xcs[1] = p3.x;
    xcs[2] = p3.x;
    xcs[3] = p4.x;
    ycs[0] = p4.y;
    ycs[1] = p3.y;
    ycs[2] = p3.y + frameThickness - 1;
    ycs[3] = p4.y + frameThickness;
    g.fillPolygon(xcs, ycs, 4);
    g.setColor(Color2.OUTLINE);
    g.drawPolygon(xcs, ycs, 4);
  }

  @Override
  public void endTransformation(Shape d)
  {
    movingDisk.setHighlighted(false);
    boolean hit = false;
    for (int i = 0; i < 3; i++)
    {
      if (pegs[i].isHit(movingDisk))
      {
        // A peg accepts the disk if it is empty or its top disk has a larger scale. Smaller scale
        // means a smaller disk.
        if (pegs[i].diskCount == 0 ||
                (pegs[i].disks[pegs[i].diskCount - 1].scale > movingDisk.scale))
        {
          hit = true;
          // The disk's board is still its source peg, so dropping it back where it came from is
          // not counted as a move.
          if (movingDisk.board != pegs[i])
          {
            moveCount++;
            updateMoveCount(moveCount);
          }
          movingDisk.setPosition(toWorld(pegs[i].topPoint));
          pegs[i].pushDisk(movingDisk);
          // The undo record is overwritten only by a real move, so a disk put back on its own peg
          // keeps the previous undo.
          if (i != sourcePegIndex)
          {
            undoTargetIndex = i;
            undoDisk = movingDisk;
            undoSourceIndex = sourcePegIndex;
            undoOrigin = movingDiskOrigin;
            canUndo = true;
          }
          break;
        }
      }
    }
    if (!hit)
    {
      // A rejected drop restores the disk to the peg it was popped from and to its starting
      // position.
      movingDisk.board.pushDisk(movingDisk);
      movingDisk.setPosition(movingDiskOrigin);
    }
    // Peg 0 is the starting peg, so only pegs 1 and 2 can complete the puzzle.
    for (int i = 1; i <= 2; i++)
    {
      if (pegs[i].diskCount == diskCount)
      {
        solved = true;
        showSolved(true);
        canUndo = false;
        break;
      }
    }
    movingDisk = null;
    ((TowersApplet) getApplet()).updateUndoButton();
  }

  @Override
  public Color2 getHighlightColor()
  {
    return highlightColor;
  }

  @Override
  public void mouseEntered(Shape d, Point p)
  {
    TowerBlock k = (TowerBlock) d;
    // Highlights only the top disk of its peg, and nothing once the puzzle is solved.
    k.setHighlighted(!solved && k.board.disks[k.board.diskCount - 1] == k);
  }

  @Override
  public void mouseExited(Shape d, Point p)
  {
    TowerBlock k = (TowerBlock) d;
    k.setHighlighted(false);
  }

  @Override
  public void mouseMoved(Shape d, Point p)
  {
    TowerBlock k = (TowerBlock) d;
    k.setHighlighted(!solved && k.board.disks[k.board.diskCount - 1] == k);
  }

  private final int powerOf(int a, int n)
  {
    // Math.pow result is cast to int; used for 2^n in the minimum-move check.
    return (int) Math.pow(a, n);
  }

  void startPuzzle(int diskCount)
  {
    clearShapes();
    this.diskCount = diskCount;
    this.solved = false;
    showSolved(false);
    moveCount = 0;
    updateMoveCount(0);
    for (int i = 0; i < 3; i++)
    {
      pegs[i].reset();
    }
    // Disks are built from the bottom up, starting at scale 4.5 and shrinking by 0.4. Five disks
    // get scales 4.5, 4.1, 3.7, 3.3 and 2.9.
    double scale = 4.5;
    Point p1 = new Point(-10.0, 5.9);
    Color2 c = new Color2(83, 114, 236);
    for (int i = 0; i < diskCount; i++)
    {
      // The switch is on diskCount, not i, so every disk in one puzzle gets the same colour.
      switch (diskCount)
      {
        case 1:
          c = new Color2(240, 100, 114);
          break;
        case 2:
          c = new Color2(128, 196, 133);
          break;
        case 3:
          c = new Color2(197, 101, 120);
          break;
        case 4:
          c = new Color2(118, 145, 214);
          break;
        case 5:
          c = new Color2(182, 134, 196);
          break;
        case 6:
          c = new Color2(255, 238, 130);
          break;
        case 7:
          c = new Color2(95, 177, 180);
          break;
        case 8:
          c = Color2.DISK_COLOR;
          break;
        case 9:
          c = new Color2(236, 186, 136);
          break;
      }
      TowerBlock disk = new TowerBlock(this, p1, scale, c);
      ScreenPoint pp = new ScreenPoint(toScreen(p1));
      // Converting the raised screen point back to world coordinates places each disk directly on
      // the one below it.
      pp.y -= disk.liftHeight;  // the next disk sits on top of this one
      p1 = toWorld(pp);
      scale -= 0.4;
      pegs[0].pushDisk(disk);
    }
    // The highlight colour is a darker shade of the disk colour; it is also used for the solved
    // message.
    highlightColor = new Color2(c.getColor().darker());
    for (int i = 0; i < pegs[0].diskCount; i++)
    {
      addShape(pegs[0].disks[i]);
    }
    solved = false;
    repaint();
  }

  @Override
  protected Handle createHandle(Shape d, Point p)
  {
    TowerBlock k = (TowerBlock) d;
    // Returning null blocks dragging for any disk that is not on top, and for every disk once the
    // puzzle is solved.
    if (solved || k.board.disks[k.board.diskCount - 1] != k)
    {
      return null;
    }
    return new DragHandle(this, k);
  }

  public void updateMoveCount(int moveCount)
  {
    if (moveCountLabel != null)
    {
      moveCountLabel.setTextColor(Color2.TEXT);
      moveCountLabel.setFormattedText("Number of Moves = {p0}", moveCount);
    }
  }

  @Override
  protected void setupComponent()
  {
    this.setFont(new FontSpec(25));
    // Pegs stand at world x = -10, 0 and 10 on the line y = 5.9. The first is where startPuzzle
    // stacks the disks.
    pegs[0] = new Peg(this, this.toScreen(new Point(-10, 5.9)));
    pegs[1] = new Peg(this, this.toScreen(new Point(0, 5.9)));
    pegs[2] = new Peg(this, this.toScreen(new Point(10, 5.9)));
    super.addHoverListener(this);
    super.addDragListener(this);
    // Runs before the labels exist, so showSolved returns early and updateMoveCount skips its
    // update. The call at the end of this method fills in the count.
    startPuzzle(diskCount);
    canUndo = false;
    int margin = 10;
    int x = margin;
    int y = margin;
    int width = canvasWidth - 2 * margin;
    int height = 50;
    statusLabel = new TextLabel("", x, y, width, height);
    statusLabel.setWrap();
    statusLabel.setFont(new FontSpec("Serif", 0, 35));
    add(statusLabel);
    x = margin;
    y = 275;
    width = canvasWidth - 2 * margin;
    height = 80;
    moveCountLabel = new TextArea(this);
    moveCountLabel.setBounds(x, y, width, height);
    moveCountLabel.setWrap(true);
    moveCountLabel.setFont(new FontSpec("Serif", 0, 20));
    moveCountLabel.setForeground(Color2.BACKDROP);
    moveCountLabel.setBorderVisible(false);
    moveCountLabel.setBorder(Palette.TEXT_BOX);
    updateMoveCount(0);
  }

  public void showSolved(boolean solved)
  {
    if (statusLabel == null || moveCountLabel == null)
    {
      return;
    }
    if (solved)
    {
      statusLabel.setTextColor(highlightColor);
      statusLabel.setText("Congratulations!");
      moveCountLabel.setTextColor(highlightColor);
      // The fewest possible moves for n disks is 2^n - 1; for example, 4 disks need 15.
      if (moveCount == powerOf(2, diskCount) - 1)
      {
        moveCountLabel.setFormattedText(
                "You moved the tower using as few moves as possible: {p0}",
                moveCount);
      }
      else
      {
        moveCountLabel.setFormattedText(
                "You moved the tower in {p0} moves. The tower can be transferred in fewer moves.",
                moveCount);
      }
    }
    else
    {
      statusLabel.setText("");
      moveCountLabel.setText("");
    }
  }

  @Override
  public void transforming(Shape d)
  {
  }

  public void undoMove()
  {
    if (canUndo)
    {
      // The disk is removed and added again after being moved back to its origin.
      removeShape(undoDisk);
      undoDisk.setPosition(undoOrigin);
      addShape(undoDisk);
      pegs[undoTargetIndex].popDisk(undoDisk);
      pegs[undoSourceIndex].pushDisk(undoDisk);
      moveCount--;
      updateMoveCount(moveCount);
      repaint();
    }
    // Cleared even when no undo ran, so a second undo does nothing until another move is made.
    canUndo = false;
  }

  TowerPuzzleView(MApplet m, int diskCount, boolean animated)
  {
    super(m);
    setBorder(Palette.SCENE);
    // Sets the visible world region; the peg and frame coordinates above depend on it.
    setView(-19.3, 19.3, -4.5);
    this.setForeground(Color2.BACKDROP);
    this.diskCount = diskCount;
    this.animated = animated;
    frameColor = new Color2(197, 142, 103);
    highlightColor = Color2.OUTLINE;
  }

}
