/*
 * Runs the falling-piece matching game on a shape panel. A slow timer drops a new domino or text
 * block into the tray, and a fast timer slides each moving piece rightward, counting pieces that
 * leave the view as missed and stepping a blink marker. The player drags pieces, or clicks
 * dominoes, into the match area, where MatchArea.countMatches pairs them and addScore raises score
 * and level, sliding the window of table rows that new piece labels are drawn from. setMode picks
 * the row table and score multiplier, setUseBlocks the piece kind, and setupComponent must run
 * before any drop, since it builds the tray, match area and labels.
 */
package app.widgets;

import java.applet.AudioClip;
import java.util.Enumeration;

import matti.board.Board;
import matti.board.Shape;
import matti.board.PolygonShape;
import matti.board.TransformationListener;
import matti.geom.Point;
import matti.geom.Rectangle;
import matti.geom.IntRectangle;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.JustifiedText;
import matti.text.Label;
import matti.util.RandomUtil;
import matti.util.Timer;
import matti.util.TimerListener;

public class DominoGame extends matti.shape.ShapePanel implements TransformationListener, TimerListener
{
  DominoApplet applet;
  /**
   * fastTimer drives piece movement and the blink effect, slowTimer the piece drops. Both stay
   * null until startPlaying, so before then the speed setters only store delays.
   */
  private Timer fastTimer = null;
  private Timer slowTimer = null;
  /**
   * Working delays are the base delays divided by the slider values in setSlowSpeed and
   * setFastSpeed; the first call of each overwrites these initial 50 and 4000.
   */
  private int fastDelay = 50;
  private int slowDelay = 4000;
  private int fastBaseDelay = 200;
  private int slowBaseDelay = 9000;
  private BlinkMarker   effect = null;

  private boolean useBlocks = false;
  /**
   * Size handed to each new piece; setUseBlocks sets 60 by 35 for blocks and 120 by 35 for
   * dominoes, and break notices are twice as wide.
   */
  private int pieceHeight = 35;
  private int pieceWidth = 95;
  private Tray  pieces;
  private MatchArea matchArea;
  private Label scoreLabel;
  private Label scoreValue;
  private Label missedLabel;
  private Label missedValue;
  private int score = 0;
  private int missed = 0;
  /**
   * Normal pieces dropped in the current round; at 20 the slow timer switches to the break
   * sequence counted by gameOverCount.
   */
  private int dropCount = 0;
  private int gameOverCount;
  AudioClip tinClip;
  AudioClip rattleClip;
  AudioClip whistleClip;
  /**
   * Level-up threshold: addScore moves up a level once score passes level * 10.
   */
  int level = 1;
  /**
   * New labels come from currentRows between indices rowOffset and currentRow. The window keeps
   * width startRow and slides by one row per level-up.
   */
  int startRow = 5;
  int rowOffset = 0;
  int currentRow = startRow;


  /**
   * mode selects the row table in setMode and multiplies each match's points in addScore.
   */
  int mode;
  int rowCount;
  String[][] currentRows;

  int dominoStartRow = 5;
  /**
   * Each row pairs the label shown on a piece with the number it counts as; column 1 must parse as
   * an int for the drop methods.
   */
  String[][]  dominoRows = { { "A", "1" }, 
                      { "B", "2" },
                      { "C", "3" },
                      { "D", "4" },
                      { "E", "5" },
                      { "F", "6" },
                      { "G", "7" },
                      { "H", "8" },
                      { "I", "9" },
                      { "J", "10" },
                      { "K", "11" },
                      { "L", "12" },
                      { "M", "13" },
                      { "N", "14" },
                      { "O", "15" },
                    };

  int sumStartRow = 19;
  /**
   * Expressions carry their results, e.g. "6+2" counts as 8, the same value as the plain "8" row.
   */
  String[][]  sumRows = { 
                      { "8", "8" },
                      { "7", "7" },
                      { "6", "6" },
                      { "5", "5" },
                      { "6+2", "8" },
                      { "7+1", "8" },
                      { "9-1", "8" },
                      { "10-2", "8" },
                      { "6+1", "7" },
                      { "8-1", "7" },
                      { "9-2", "7" },
                      { "4+3", "7" },
                      { "8-2", "6" },
                      { "9-4", "5" },
                      { "9-3", "6" },
                      { "3+3", "6" },
                      { "2+4", "6" },
                      { "2+3", "5" },
                      { "3+2", "5" },
                      { "8-3", "5" },
                    };

  int blockStartRow = 19;
  String[][]  blockRows = { 
                      { "9", "9" },
                      { "10", "10" },
                      { "11", "11" },
                      { "12", "12" },
                      { "3*3", "9" },
                      { "3+6", "9" },
                      { "18/2", "9" },
                      { "12-3", "9" },
                      { "5*2", "10" },
                      { "20/2", "10" },
                      { "15-5", "10" },
                      { "2*(2+3)", "10" },
                      { "9+2", "11" },
                      { "22/2", "11" },
                      { "1+(2*5)", "11" },
                      { "3*4", "12" },
                      { "9+3", "12" },
                      { "20-8", "12" },
                      { "2*(11-5)", "12" },
                      { "10+2", "12" },
                    };

  private final void dropBlockPiece()
  {
    // A block shows one row's label and carries its value as group id, e.g. row { "3*3", "9" }
    // gives text 3*3 and group 9.
    TextBox  aPiece = new TextBox (this, pieceWidth, pieceHeight);
    int pattern = randomRowIndex ();

    aPiece.setText (currentRows[pattern][0]);
    aPiece.setGroupId (Integer.parseInt (currentRows[pattern][1]));

    aPiece.moveTo (new Point (0.0, 0.0));
    pieces.placeBelow (aPiece);

    addShape (aPiece);
    redraw ();
  }

  private final void dropSpecialPiece(boolean gameAlreadyOver)
  {
    // The whistle announces the notice, which is twice as wide as a normal piece.
    BreakNotice thePiece = new BreakNotice (this, pieceWidth * 2, pieceHeight, gameAlreadyOver);

    thePiece.moveTo (new Point (0.0, 0.0));
    pieces.placeBelow (thePiece);

    addShape (thePiece);
    whistleClip.play ();

    redraw ();
  }

  private final void dropDominoPiece()
  {
    SwapNode  aPiece = new SwapNode (this, pieceWidth, pieceHeight);

    // Left and right halves draw independent random rows, so both halves may come from the same
    // row.
    int  pattern = randomRowIndex ();
    aPiece.setLeftLabel (currentRows[pattern][0]);
    aPiece.setLeftValue (Integer.parseInt (currentRows[pattern][1]));

    pattern = randomRowIndex ();
    aPiece.setRightLabel (currentRows[pattern][0]);
    aPiece.setRightValue (Integer.parseInt (currentRows[pattern][1]));

    pieces.placeBelow (aPiece);

    addShape (aPiece);
    redraw ();
  }

  private final void dropNextPiece()
  {
    if (useBlocks)
    {
      dropBlockPiece ();
    }
    else
    {
      dropDominoPiece ();
    }

    // Only normal pieces count toward the 20-piece round; dropSpecialPiece leaves dropCount alone.
    dropCount ++;
  }


  public void addEffect(Point aLocation)
  {
    // The marker is built from the point's x and y each widened by 2.0 world units. timerFired
    // advances it on fast ticks and removes it once it reports done.
    effect = new BlinkMarker (new Rectangle (aLocation.x - 2.0, aLocation.x + 2.0, aLocation.y - 2.0, aLocation.y + 2.0));
    addDrawable (effect);
  }

  public void beginTransformation(Shape aShape)
  {
    System.out.print ("\n[");

    // Taking up a block clears its selected flag, and that flag is what checkMissedPieces tests,
    // so a dragged piece stops moving with the tray.
    if (aShape instanceof Block)
    {
      ((Block)aShape).setSelected (false);
    }
  }

  public void draw(Graphics2 g)
  {
    // Shapes are drawn first so the tray lines and the match line appear on top.
    super.draw (g);

    pieces.drawLines (g);
    matchArea.drawBoard (g);
  }

  public void endTransformation(Shape aShape)
  {
    System.out.println ("]");
    redraw ();
    // Only blocks settle; where the drag ends decides between scoring, returning to the tray and
    // discarding.
    if (aShape instanceof Block)
    {
      settlePiece ((Block)aShape);
    }
  }

  private final int randomRowIndex()
  {
    if(mode == 1)
    {
      // The index lies between rowOffset and currentRow, the window addScore maintains; every mode
      // uses the same bounds, and only the table indexed differs.
      return RandomUtil.randomInt (rowOffset, currentRow);
    }
    else if(mode == 2)
    {
      return RandomUtil.randomInt (rowOffset, currentRow);
    }
    else
    {
      return RandomUtil.randomInt (rowOffset, currentRow);

    }
  }

  // Moves the falling pieces to the right and removes those that left the board
  private final void checkMissedPieces()
  {
    // Visible area converted to world coordinates, for comparison with piece bounding boxes.
    Rectangle theBox = toWorld (getScreenBounds ());
    Rectangle pos;
    Enumeration anEnumeration = getShapes ();

    while (anEnumeration.hasMoreElements ())
    {
      Shape s = (Shape)anEnumeration.nextElement ();

      if (s instanceof Block)
      {
        Block aPiece = (Block)s;

        // A piece moves while the tray carries it: placeBelow set it going, no drag has taken it up
        // since, and it is not laid in the match area (a click scores a domino there at once).
        if (aPiece.isSelected () && !matchArea.pieces.contains (aPiece))
        {
          pos = ((PolygonShape)aPiece).getBoundingBox ();
          // A piece is gone only once its left edge passes the view's right edge, so it is fully
          // out of sight. Otherwise it shifts 0.5 world units per call, so one starting at x 0
          // crosses a 100-unit width in 200 calls.
          if (pos.getMinX () > theBox.getMaxX ())
          {
            pieces.removeItem (aPiece);
            removeShape (aPiece);
           // Break notices leave silently; only real pieces add to the missed count.
           if(! (aPiece instanceof BreakNotice))
            {
              missed ++;
              missedValue.setText ("" + missed);
            }
          }
          else
          {
            ((PolygonShape)aPiece).moveTo (pos.getOrigin ().translated (0.5, 0.0));
          }
        }
      }
    }
  }


  public void mouseClicked(Point aPoint)
  {
    Shape s = getSelectedShape ();

    if (s != null)
    {
      if (s instanceof SwapNode)
      {
        ((SwapNode)s).onActivate ();
        // A clicked domino still over the tray is scored at once; countMatches then snaps it onto
        // the match area's line.
        if (pieces.overlapsTray ((Block)s))
        {
          addScore ((Block)s);
        }
      }
    }

    super.mouseClicked (aPoint);
  }

  public void mouseDragged(Point aPoint)
  {
    super.mouseDragged (aPoint);
  }

  public void mousePressed (Point aPoint)
  {
    super.mousePressed (aPoint);
  }

  private final void settlePiece(Block aBlock)
  {
    boolean f;

    // Three outcomes when a drag ends. Over the match area, including its margin, the block leaves
    // the tray and is scored. Back over the tray, it leaves the match area and rejoins the tray,
    // which sets it moving again. Anywhere else it is removed from both lists and the panel
    // without counting as missed.
    if (matchArea.isOverlapping (aBlock))
    {
      pieces.removeItem (aBlock);
      addScore (aBlock);
    }
    else
    {
      f = pieces.overlapsTray (aBlock);
      if (f)
      {
        matchArea.removePiece (aBlock);
        pieces.placeBelow (aBlock);
      }
      else
      {
        matchArea.removePiece (aBlock);
        pieces.removeItem (aBlock);
        removeShape (aBlock);
      }
    }
  }

  private final void addScore(Block aPiece)
  {
    int  previousScore = score;
    // countMatches stops at the first pair, so matchCount is 0 or 1.
    int  matchCount = matchArea.countMatches (aPiece);

    score += matchCount * mode;

    // A level-up needs a score gain that passes level * 10. For example, at level 1 in mode 2, a
    // match taking score from 10 to 12 moves to level 2. Only one level is gained per call.
    if(score > previousScore && score > level * 10)
    {
      // The window slides while its top stays below rowCount - 1, then wraps. Dominoes (15 rows,
      // startRow 5) go from 0 to 5, then 1 to 6, up to 9 to 14, and then back to 0 to 5. The
      // 20-row tables start at 19, so each level-up just resets the same window.
      if(currentRow < rowCount - 1)
      {
       rowOffset++;
       currentRow++;
      }
      else
      {
       rowOffset = 0;
       currentRow = startRow;
      }
      level++;
    }

    scoreValue.setText ("" + score);
  }

  public void setSlowSpeed (int aValue)
  {
    // Clamped to 1..10, so fastDelay runs from 200 / 1 = 200 down to 200 / 10 = 20; a larger value
    // moves pieces faster.
    if (aValue < 1)
    {
      aValue = 1;
    }

    if (aValue > 10)
    {
      aValue = 10;
    }

    fastDelay = fastBaseDelay / aValue;

    // A running timer is cancelled and rescheduled so the new delay applies at once.
    if (fastTimer != null)
    {
      fastTimer.cancel ();
      fastTimer = getTimerService ().schedule (this, fastDelay);
    }
  }

  public void setMode(int aMode)
  {
    // Switching mode clears the board and restarts scoring and levels; the labels change only when
    // showCounts runs.
    removeAllShapes ();
    score = 0;
    missed = 0;
    level = 1;
    mode = aMode;

    if(mode == 1)
    {
     startRow = dominoStartRow;
     rowCount = dominoRows.length;
     currentRows = dominoRows;
    }
    else if(mode == 2)
    {
     startRow = sumStartRow;
     rowCount = sumRows.length;
     currentRows = sumRows;
    }
    else   
    {
     startRow = blockStartRow;
     rowCount = blockRows.length;
     currentRows = blockRows;
    }

    // The window restarts at the table's first startRow rows.
    rowOffset = 0;
    currentRow = startRow;


  }


  public void setFastSpeed (int aValue)
  {
    // The value is halved by integer division and clamped to 1..5. So slider 1 gives 9000 / 1 =
    // 9000, slider 5 gives 9000 / 2 = 4500, slider 10 gives 9000 / 5 = 1800, and sliders 2 and 3
    // both give 9000.
    aValue /= 2;

    if (aValue < 1)
    {
      aValue = 1;
    }

    if (aValue > 5)
    {
      aValue = 5;
    }

    slowDelay = slowBaseDelay / aValue;

    if (slowTimer != null)
    {
      slowTimer.cancel ();
      slowTimer = getTimerService ().schedule (this, slowDelay);
    }
  }

  public void setupComponent ()
  {
    // The panel's screen bounds place the tray 100 pixels down and the match area 170 pixels above
    // the bottom, both full width, with the labels in the last 50 pixels.
    IntRectangle r = getScreenBounds ();

    tinClip = applet.loadAudioClip ("tincan.au");
    rattleClip = applet.loadAudioClip ("short_rattle.au");
    whistleClip = applet.loadAudioClip ("factory_whistle.au");

    pieces = new Tray (this,
                       0, 100,
                       r.width, 40);

    // The tin sound plays when a piece snaps into the match area, the rattle during a matched
    // pair's removal.
    matchArea = new MatchArea (this,
                               0, r.height - 170,
                               r.width, 80,
                               tinClip, rattleClip);

    scoreLabel = new Label (this);
    scoreLabel.place (10, r.height - 50, 70, 35);
    scoreLabel.setAlignment (JustifiedText.LEFT);
    scoreLabel.setBackgroundColor (getBackgroundColor ());
    scoreLabel.setFont (new Font2 ("TimesRoman", 0, 14));
    scoreLabel.setEditable (false);
    scoreLabel.setText ("Score:");

    scoreValue = new Label (this);
    scoreValue.place (70, r.height - 50, 60, 35);
    scoreValue.setAlignment (JustifiedText.LEFT);
    scoreValue.setBackgroundColor (getBackgroundColor ());
    scoreValue.setFont (new Font2 ("TimesRoman", 1, 14));
    scoreValue.setEditable (false);
    scoreValue.setText ("" + score);

    missedLabel = new Label (this);
    missedLabel.place (r.width - 180, r.height - 50, 130, 35);
    missedLabel.setAlignment (JustifiedText.LEFT);
    missedLabel.setBackgroundColor (getBackgroundColor ());
    missedLabel.setFont (new Font2 ("TimesRoman", 0, 14));
    missedLabel.setEditable (false);
    missedLabel.setText ("Missed pieces: ");

    missedValue = new Label (this);
    missedValue.place (r.width - 60, r.height - 50, 50, 35);
    missedValue.setAlignment (JustifiedText.LEFT);
    missedValue.setBackgroundColor (getBackgroundColor ());
    missedValue.setFont (new Font2 ("TimesRoman", 1, 14));
    missedValue.setEditable (false);
    missedValue.setText ("" + missed);

    // Registers for drag start and end, which arrive in beginTransformation and endTransformation.
    addTransformationListener (this);
  }

  public void startPlaying ()
  {
    // Both timers start with the delays last stored by the speed setters.
    fastTimer = getTimerService ().schedule (this, fastDelay);
    slowTimer = getTimerService ().schedule (this, slowDelay);

    dropCount = 0;
    dropNextPiece ();
  }

  public void timerFired(Timer aTimer)
  {
    // Fast ticks move the pieces and step the blink marker, dropping the marker once it reports
    // done.
    if (aTimer == fastTimer)
    {
      checkMissedPieces ();
      if (effect != null)
      {
        if (effect.isDone ())
        {
          removeDrawable (effect);
          effect = null;
        }
        else
        {
          effect.advance ();
        }
      }
    }
    else if (aTimer == slowTimer)
    {
      // After 20 drops, three slow ticks form a break. With gameOverCount 0 a notice drops (flag
      // true) and the count becomes 1. With 1 nothing drops and it becomes 2. With 2 a second
      // notice drops (flag false) and both counters reset, starting a new round.
      if (dropCount < 20)
      {
        dropNextPiece ();
      }
      else
      {
        if (gameOverCount == 0)
        {
          dropSpecialPiece (true);
        }
        if (gameOverCount > 1)
        {
          dropSpecialPiece (false);
          gameOverCount = 0;
          dropCount = 0;
        }
        else 
        {
          gameOverCount ++;
        }
      }
    }
    redraw ();
  }

  /**
   * Nothing happens mid-drag; only the start and end of a drag matter.
   */
  public void transforming (Shape aShape)
  {
  }

  public void setUseBlocks (boolean aBool)
  {
    // Changing piece kind clears the board and restarts scoring. Unlike setMode, it keeps the
    // mode, table and row window.
    removeAllShapes ();
    score = 0;
    missed = 0;
    level = 1;
    useBlocks = aBool;
    if (useBlocks)
    {
      pieceHeight = 35;
      pieceWidth = 60;
    }
    else
    {
      pieceHeight = 35;
      pieceWidth = 120;
    }
    // The new round begins with one piece at once, and the labels show the zeroed counts.
    dropCount = 0;
    dropNextPiece ();
    showCounts ();
  }

  /**
   * The labels show the score and missed count the game holds (both zeroed by setMode and
   * setUseBlocks).
   */
  void showCounts ()
  {
    scoreValue.setText ("" + score);
    missedValue.setText ("" + missed);
  }

  public DominoGame(MApplet anApplet)
  {
    super (anApplet);
    // The owner must be a DominoApplet, or this cast throws; setupComponent loads the audio clips
    // through it.
    applet = (DominoApplet)anApplet;
    // World coordinates run 0..100 in x and 0..80 in y; piece movement and the match code work in
    // these units.
    setXRange (0.0, 100.0);
    setYRange (0.0, 80.0);

    setPageMode (false);
    setDoubleBuffered (true);
    setRefreshRate (30);
    // Selecting mode 1 here gives currentRows a table before any piece can be dropped.
    setMode (1);
  }
}
