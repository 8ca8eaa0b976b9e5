package nlvm.perfectshuffle;

import matti.gui.FontSpec;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.TextLabel;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.gui.controls.Spinner;
import matti.gui.controls.SpinnerListener;

/**
 * demo that animates a perfect shuffle: the deck is fanned out, split into
 * two equal halves and the halves are merged by alternating their cards.
 * 
 * the number of shuffles done so far is shown once the deck is lined up again.
 * the number of cards can be changed with the spinner.
 */
public class PerfectShuffleApplet extends MApplet implements ButtonListener, SpinnerListener
{
  //------------------------------------------------------------------------------
  // constants

  private static final int  margin        = 5;
  private static final int  buttonHeight  = 30;
  private static final int  buttonWidth   = 200;
  private static final int  rowHeight     = 30;
  
  //------------------------------------------------------------------------------
  // data
  
  /**
   * controls the shuffling and display of the deck
   */
  private ShuffleEngine shuffler;
  
  /**
   * starts a shuffle
   */
  private Button shuffleButton;
  
  /**
   * how many cards in the deck
   */
  private int   cardCount   = 6;
  
  /**
   * for displaying the card count
   */
  private FontSpec font = new FontSpec("Serif", 0, 16);
  
  /**
   * label showing the card count
   */
  private TextLabel   cardsLabel;
  
  /**
   * for adjusting the card count
   */
  private Spinner cardsSpinner;
  
  //------------------------------------------------------------------------------
  /**
   * handle button click
   */
  public void buttonPressed(Clickable pEvent) { }
  
  /**
   * handle button click
   */
  public void buttonReleased(Clickable pEvent) 
  {
    // The engine restarts from the fan using the deck's current order, so repeated clicks keep
    // shuffling the same deck.
    shuffler.onShuffleClicked();
  }
  
  //------------------------------------------------------------------------------
  /**
   * initialise the demo
   */
  protected void initialize()
  {
    shuffler = new ShuffleEngine(this);
    shuffleButton = new Button(this, "Shuffle");
    shuffleButton.addButtonListener(this);
    
    cardsLabel = new TextLabel(this);
    cardsLabel.setFont(font);
    
    // the spinner counts pairs of cards
    cardsSpinner = new Spinner(this);
    // The range counts pairs, so the deck holds 4 to 10 cards. The upper bound matches the ten
    // entries of ShuffleEngine.cardColors.
    cardsSpinner.setRange(2, 5);
    // The spinner shows pairs, so the default 6 cards starts it at 3.
    cardsSpinner.setValue(cardCount/2);
    cardsSpinner.addSpinnerListener(this);
    
    // This sets the label text and passes the count to the engine. The engine only rebuilds its
    // deck once it is initialised.
    setCardCount(cardCount);
    
    layoutControls();

  }
 
  /**
   * layout the labels etc
   */
  protected void layoutControls() 
  {
    // The height leaves room for the button row and three margins: above the deck, between deck
    // and buttons, and below the buttons.
    int width  = super.width  - margin*2;
    int height = super.height - buttonHeight - margin*3;
    
    shuffler.setBounds(margin, margin, width, height);
    
    int y = margin + height + margin;
    // The button is centred, and the label and spinner are placed to its right.
    int x = (super.width - buttonWidth)/2;
    shuffleButton.setBounds(x, y, buttonWidth, buttonHeight);
    
    x += buttonWidth + margin;
    
    Graphics2 g = getGraphicsContext();
    g.setFont(font);
    // The label is measured with the widest count, 10, so it never needs resizing when the count
    // changes.
    width = g.stringWidth(formatMessage("Cards : {p0}", 10));
    cardsLabel.setBounds(x, y, width, rowHeight);
    
    x += width + margin;
    cardsSpinner.setBounds(x, y, rowHeight, rowHeight);
    
  }
  
  /**
   * set the card count
   */
  public void setCardCount(int n)
  {
    cardCount = n;
    shuffler.setCardCount(n);
    cardsLabel.setFormattedText("Cards: {p0}", n);
  }
  
  /**
   * handle spinner change
   */
  public void onSpinnerChanged(Spinner pSpinner)
  {
    if (pSpinner == cardsSpinner)
    {
      // A spinner event with an unchanged value would otherwise rebuild the deck and reset the
      // shuffle count.
      if (cardCount != pSpinner.getValue() * 2)
      {
        // Doubling always gives an even number, which ShuffleEngine.setCardCount requires.
        setCardCount(pSpinner.getValue() * 2);
      }
    }
  }
}
