package nlvm.perfectshuffle;

import matti.anim.Animator;
import matti.anim.Tick;
import matti.anim.TickListener;
import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.Canvas2;
import matti.gui.Color;
import matti.gui.FontSpec;
import matti.gui.MApplet;
import matti.gui.Scene;
import matti.gui.Style;
import matti.gui.display.StatusLabel;

/**
 * animates a perfect shuffle: fan the deck, split it into two halves
 * and merge the halves by alternating their cards
 */
public class ShuffleEngine extends Scene implements TickListener
{
  //------------------------------------------------------------------------------
  // constants
  
  /**
   * place the cards in a line
   */
  public static final int MODE_LINE   = 1;
  
  /**
   * spread them out in a fan
   */
  public static final int MODE_FAN    = 2;
  
  /**
   * split into 2 halves
   */
  public static final int MODE_SPLIT  = 3;
  
  /**
   * merge the two decks back together
   */
  public static final int MODE_MERGE  = 4;
  
  //------------------------------------------------------------------------------
  // data
  
  /**
   * the colors we use for the cards
   */
  private static final Color[] cardColors =
  {
     Color.RED,   Color.ORANGE, Color.YELLOW,
     Color.GREEN.brighter(),    Color.BLUE.brighter(),    Color.CYAN,
     Color.MAGENTA,   Color.LIGHT_GRAY, Color.GRAY,
     Color.BLACK
  };

  /**
   * how many cards to use
   */
  private int         cardCount         = 6;
  
  /**
   * the cards in their original order
   */
  private CardView[]  cards;

  /**
   * card size and spacing. calc'd from cardCount
   */
  private double      spacing;
  private double      verticalSpacing;
  
  /**
   * where the stacks of cards are. these are calc'd in layoutCards()
   */
  private Point       leftPos;
  private Point       rightPos;
  private Point       centerPos;
  
  /**
   * the current layout mode
   */
  public int          mode              = MODE_LINE;
  
  /**
   * the timer driving the animation
   */
  private Animator      animator;
  
  /**
   * how many steps the current move takes
   */
  private int         stepDelay;
  
  /**
   * how many animation steps have been done
   */
  private int         step;
  
  /**
   * the cards split into two halves
   */
  private CardView[]  leftHalf;
  private CardView[]  rightHalf;

  
  /**
   * the current order of the cards
   */
  private CardView[]  layout;


  /**
   * Index in layout of the one card moving during a merge; it is -1 until the first merge.
   */
  private int focusIndex = -1;
  
  private StatusLabel statusLabel;
  
  /**
   * Counted on each click, and cleared whenever the card count changes.
   */
  private int shuffleCount = 0;
  
  //------------------------------------------------------------------------------
  /**
   * set current mode
   */
  public void setMode(int pMode, int pDelay)
  {
    mode = pMode;
    stepDelay = pDelay;
    // Restarting at step 0 makes moveToStep begin from each card's new origin.
    step = 0;
    
    double x, y, dx, dy;
    
    switch (pMode)
    {
      case MODE_LINE:
        // Cards span the width minus one spacing per side. For example, width 600 with 6 cards
        // gives spacing 45, x 255 and dx 85, so cards sit from -210 to 215.
        x  = getWorldBounds().getWidth()/2.0 - spacing;
        dx = x * 2.0 / cardCount;
        dy = -verticalSpacing / cardCount;
        x  = -x + spacing;
        y  = verticalSpacing / 2.0;
        for (int i=0; i<cardCount; i++)
        {
          // Targets come from layout, so the line shows the current shuffled order.
          layout[i].setTarget(centerPos.offset(x + dx*i, y + dy*i), stepDelay);
        }
        break;
        
      case MODE_FAN:
        for (int i=0; i<cardCount; i++)
        {
          x = 2 * spacing * (i - 1) / 4;
          y = -verticalSpacing * i / 6;
          layout[i].setTarget(centerPos.offset(x, y), stepDelay);
        }
        break;
        
      case MODE_SPLIT:
        // cardCount is always even, so the first half goes to the left stack and the second half
        // to the right.
        for (int i=0; i<cardCount/2; i++)
        {
          x = spacing * (i - 1);
          x += 2 * spacing / cardCount;
          y = -verticalSpacing * i / 4 - verticalSpacing / cardCount;
          layout[i].setTarget(leftPos.offset(x, y), stepDelay);
          // The halves are kept here for the merge step.
          leftHalf[i] = layout[i];
          
          layout[i + cardCount/2].setTarget(rightPos.offset(spacing * (i - 1) - 2 * spacing/(cardCount*cardCount), y), stepDelay);
          rightHalf[i] = layout[i + cardCount/2];
        }
        break;
        
      case MODE_MERGE:
        stepDelay = pDelay;
        
        // This interleaves left and right, so 1 2 3 4 5 6 becomes 1 4 2 5 3 6 and the top card
        // stays first.
        for (int i=0; i<cardCount/2; i++)
        {
          layout[i*2] = leftHalf[i];
          layout[i*2 + 1] = rightHalf[i];
          
        }
        focusIndex = 0;
        
        // All targets are set now, but only layout[focusIndex] moves. The other cards stay at the
        // origin recorded here until their turn.
        for (int i=0; i<cardCount; i++)
        {
          x = spacing * (i - 1) / 4;
          y = -verticalSpacing * i / 6;
          layout[i].setTarget(centerPos.offset(x, y), stepDelay);
        }
        break;
    }
    // One animator is reused across modes. It is cleared when the line finishes, so the next
    // shuffle creates a new one.
    if (animator == null)
    {
      animator = new Animator(getOwner(), this, 40);
    }
  }
  
  /**
   * create the cards and line them up
   */
  protected void layoutCards()
  {
    // This is re-added because setCardCount calls removeAll before rebuilding.
    add(statusLabel);
    
    Rectangle bounds = getWorldBounds();
    
    // Each card gets two spacings of width; 600 wide with 6 cards gives 50, then 45 after the
    // adjustment below.
    spacing = bounds.getWidth() / (cardCount * 2);

    // fudge
    if (cardCount == 4)
    {
      spacing *= 0.7;
    }
    else if (cardCount == 6)
    {
      spacing *= 0.9;
    }

    // Card height is 1.9 times its width.
    verticalSpacing = spacing * 1.9;
    // set size of the cards created below
    CardView.setScale(spacing, verticalSpacing);
    
    double y = bounds.getHeight() / 5, x = bounds.getWidth() / 4;
    leftPos    = new Point(-x, y);
    rightPos   = new Point(x,  y);
    centerPos  = new Point(0,  -y);
    
    cards = new CardView[cardCount];

    layout = new CardView[cardCount];
    leftHalf = new CardView[cardCount/2];
    rightHalf = new CardView[cardCount/2];
    
    for (int i=0; i<cardCount; i++)
    {
      // Labels are 1-based. cardColors has ten entries, which limits cardCount to 10.
      cards[i] = new CardView(this, centerPos, cardColors[i], i + 1 + "");
      layout[i] = cards[i];
    }
    
    // A one-step move snaps the new deck into its line.
    setMode(MODE_LINE, 1);
  }
  
  /**
   * move to given layout
   */
  private final void moveCards()
  {
    switch (mode)
    {
      case MODE_MERGE:
        // During a merge only the focus card moves; the cards placed earlier keep their spots.
        layout[focusIndex].moveToStep(step);
        break;

      default:
        for (int i=0; i<cardCount; i++)
        {
          layout[i].moveToStep(step);
        }
        break;
    }
  }
  
  /**
   * change to next mode
   */
  public void nextMode()
  {
    // The cycle runs line, fan, split, merge, line. A merge takes 5 steps per card.
    switch (mode)
    {
      case MODE_LINE:
        setMode(MODE_FAN, 10);
        break;
        
      case MODE_FAN:
        setMode(MODE_SPLIT, 10);
        break;
        
      case MODE_SPLIT:
        setMode(MODE_MERGE, 5);
        break;
        
      
      case MODE_MERGE:
        setMode(MODE_LINE, 10);
        break;
    }
  }
  
  //------------------------------------------------------------------------------
  // accessors
  
  /**
   * set # cards and reset mode to line
   */
  public void setCardCount(int n)
  {
    // Odd counts are ignored so the two halves are always equal.
    if (n % 2 == 0)
    {
      cardCount = n;
      // Before initialisation only the count is stored, and setupComponent builds the deck from
      // it.
      if (isInitialized())
      {
        shuffleCount = 0;
        statusLabel.setText("");
        // This drops the old cards and the status label; layoutCards adds the label back.
        removeAll();
        layoutCards();
      }
    }
  }
  
  //------------------------------------------------------------------------------
  // initialization
  
  /**
   * set up the status label and lay out the cards
   */
  public void setupComponent()
  {
    setStyle(Style.PANEL);
    statusLabel = new StatusLabel();
    statusLabel.setFont(new FontSpec("Serif", 1, 18));
    statusLabel.setBounds(0, 20, width, 20);
    layoutCards();
  }
  
  /**
   * start a shuffle
   */
  public void onShuffleClicked()
  {
    shuffleCount++;
    setMode(MODE_FAN, 10);
  }

  /**
   * advance the animation by one step
   */
  public void onTick(Tick pTick)
  {
    // step runs from 0 through stepDelay, so a move takes stepDelay + 1 ticks.
    if (step > stepDelay)
    {
      // After each merged card the next one starts; after the last card the cycle moves on to the
      // line.
      if (mode == MODE_MERGE && 
          focusIndex < cardCount-1)
      {
        step = 0;
        focusIndex++;
        
        // Bringing cards forward from focusIndex-1 down to 0 leaves layout[0] frontmost, with the
        // moving card behind them.
        for (int i=focusIndex-1; i>=0; i--)
        {
          bringToFront(layout[i]);
        }
      }
      else if (mode == MODE_LINE)
      {
        // The animation ends only after the line is reached, then the count is shown and the timer
        // is stopped.
        showShuffleCount();
        Tick t = animator;
        animator = null;
        t.stop();
      }
      else
      {
        nextMode();
      }
    }
    else
    {
      moveCards();
      repaint();
      
      step++;
    }
  }
  
  private final void showShuffleCount()
  {
    // Nothing is shown before the first click, for example after the initial line-up.
    if (shuffleCount > 0)
    {
      statusLabel.setFormattedText("Number of shuffles: {p0}", shuffleCount);
      repaint();
    }
  }

  //------------------------------------------------------------------------------
  // constructors

  public ShuffleEngine(MApplet pApplet)
  {
    super(pApplet);
  }

  public ShuffleEngine(Canvas2 pCanvas)
  {
    super(pCanvas);
  }
}
