/*
 * Holds the strip where pieces are laid to be matched, and removes matched pairs with an
 * animation. countMatches snaps a new block onto the strip's line and checks it against the blocks
 * already laid there. On the first pair found, it freezes both blocks, animates them, and deletes
 * them from its list and from the owner panel. isOverlapping tests a block against the strip on
 * screen, and drawBoard draws the strip's centre line. The owner must be a DominoGame, since
 * removePair casts it.
 */
package app.widgets;

import java.applet.AudioClip;

import matti.Element;
import matti.board.Board;
import matti.board.PolygonShape;
import matti.shape.ShapePanel;
import matti.geom.Point;
import matti.geom.Rectangle;
import matti.geom.ScreenRect;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.util.ObjectList;

public class MatchArea extends Element
{
  int count = 0;
  /**
   * area is the strip in screen coordinates and screenArea the same strip in world coordinates,
   * converted once in the constructor.
   */
  ScreenRect area;
  Rectangle screenArea;
  Board owner;
  /**
   * Blocks now laid in the strip; countMatches adds to it, while removePiece and removePair take
   * from it.
   */
  ObjectList pieces = new ObjectList ();
  AudioClip dropClip;
  AudioClip crashClip;

  public int countMatches(Block aBlock)
  {
    int result = 0;
    Block t;
    Rectangle r;
    Point p;

    pieces.append (aBlock);
    r = ((PolygonShape)aBlock).getBoundingBox ();
    // The target keeps the block's x and sets y to half a block height past the strip's world
    // origin, e.g. origin y 40 and block height 6 give y 43.
    p = new Point (r.getOrigin ().x,
                             screenArea.getOrigin ().y + (r.getHeight () / 2.0));

    // A block already at the target is not moved, so the drop sound plays only when it actually
    // snaps.
    if (p.distanceTo (((PolygonShape)aBlock).getTransform ().getOffset ()) != 0.0)
    {
      dropClip.play ();
      ((PolygonShape)aBlock).moveTo (p);
    }

    for (int i = 0; i < pieces.size (); i++)
    {
      t = (Block)pieces.itemAt (i);
      // A pair needs adjacency plus a link on the facing sides. The first argument to removePair
      // decides where the blink marker appears.
      if (t.isNearRight (aBlock))
      {
        if (t.linksLeft (aBlock))
        {
          ((PolygonShape)aBlock).setMovable (false);
          ((PolygonShape)t).setMovable (false);
          result ++;
          removePair (aBlock, t);
          // Stopping here matters: removePair has just taken two entries out of the list being
          // indexed, and the result stays at most 1.
          break;
        }
      }
      else
      {
        if (t.isNearLeft (aBlock))
        {
          if (t.linksRight (aBlock))
          {
            ((PolygonShape)aBlock).setMovable (false);
            ((PolygonShape)t).setMovable (false);
            removePair (t, aBlock);
            result ++;
            break;
          }
        }
      }
    }

    return result;
  }

  public boolean isOverlapping(Block aBlock)
  {
    boolean result = false;
    ScreenRect r1;
    ScreenRect r2;

    r1 = owner.toScreen (((PolygonShape)aBlock).getBoundingBox ());
    // The strip is widened with grow(5, 5) as a tolerance, and containment either way also counts
    // as overlap.
    r2 = area.grow (5, 5);
    result = r2.intersects (r1) || 
             r2.contains (r1) || 
             r1.contains (r2);

    return result;
  }

  public void drawBoard(Graphics2 aGraphic)
  {
   aGraphic.setColor (Color2.BLACK);
   // Two black lines one pixel apart across the strip's middle; a strip at y 330 with height 80
   // gives lines at 370 and 371.
   aGraphic.drawLine (area.x, area.y + (area.height / 2), 
    area.x + area.width, area.y + (area.height / 2));
   aGraphic.drawLine (area.x, area.y + (area.height / 2) + 1, 
    area.x + area.width, area.y + (area.height / 2) + 1);

  }

  public void removePiece(Block aBlock)
  {
    pieces.remove (aBlock);
  }

  private final void removePair(Block aFirst, Block aSecond)
  {
    int step = 0;
    double incY = -0.2;

    // Each of the 15 steps plays the crash sound and shifts both blocks in y by -0.2, -0.3 and
    // -0.4, redrawing after each shift, for 13.5 world units in all.
    while (step < 15)
    {
      crashClip.play ();
      try
      {
        this.wait(500);
      }
      catch(Exception e)
      {
      }

      ((PolygonShape)aFirst).moveTo (((PolygonShape)aFirst).getBoundingBox ().getOrigin ().translated (0.0, incY));
      ((PolygonShape)aSecond).moveTo (((PolygonShape)aSecond).getBoundingBox ().getOrigin ().translated (0.0, incY));
      ((Canvas2)owner).redraw ();

      try
      {
        this.wait (500);
      }
      catch(Exception e)
      {
      }

      ((PolygonShape)aFirst).moveTo (((PolygonShape)aFirst).getBoundingBox ().getOrigin ().translated (0.0, -0.3));
      ((PolygonShape)aSecond).moveTo (((PolygonShape)aSecond).getBoundingBox ().getOrigin ().translated (0.0, -0.3));
      ((Canvas2)owner).redraw ();

      try
      {
        this.wait (500);
      }
      catch(Exception e)
      {
      }

      ((PolygonShape)aFirst).moveTo (((PolygonShape)aFirst).getBoundingBox ().getOrigin ().translated (0.0, -0.4));
      ((PolygonShape)aSecond).moveTo (((PolygonShape)aSecond).getBoundingBox ().getOrigin ().translated (0.0, -0.4));
      ((Canvas2)owner).redraw ();

      step ++;
    }

    ((DominoGame)owner).addEffect (((PolygonShape)aFirst).getBoundingBox ().getCenter ());

    // The marker has just been placed at the first block's final centre; only now are both blocks
    // dropped from this list and the panel.
    removePiece (aFirst);
    removePiece (aSecond);
    ((ShapePanel)owner).removeShape (aFirst);
    ((ShapePanel)owner).removeShape (aSecond);
    ((Canvas2)owner).redraw ();
  }

  public MatchArea(Board anOwner, int x, int y, int aWidth, int aHeight, AudioClip aDropClip, AudioClip aCrashClip)
  {
    owner = anOwner;
    area = new ScreenRect (x, y, aWidth, aHeight);
    screenArea = anOwner.toWorld (area);
    dropClip = aDropClip;
    crashClip = aCrashClip;
  }
}
