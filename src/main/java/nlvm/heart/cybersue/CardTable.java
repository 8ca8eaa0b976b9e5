/*
 * Lays out cardCount cards along an arc of fixed slots and animates a shuffle: the order is
 * permuted by a fixed interleave, the cards are stacked face down at a pile point, jiggled, flown
 * one at a time to the pile, then dealt back to their slots and fanned open face up.
 * setupComponent builds the cards and their image regions and must run before shuffle or
 * resetCards; cards holds the current order and homeCards the original one. Every animation step
 * calls redraw, and draw paints movingCard last so it stays on top.
 */
package nlvm.heart.cybersue;

import matti.geom.IntPoint;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.Segment;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.GuiImage;
import matti.util.Rand;

import nlvm.heart.HeartApplet;

public class
CardTable
    extends Canvas2
{

  private HeartApplet      applet;
  private Card[]                homeCards;
  private Card[]                cards;
  private Card                  movingCard = null;
  private int                   speed = 1;
  private GuiImage              cardBack;

  final int                     cardWidth  = 70;
  final int                     cardHeight = 96;
  int                           cardCount   = 12;
  /**
   * Card strips have stackSize columns shrinking by stackStep from 70, so 14 columns run 70, 65,
   * down to 5 pixels.
   */
  int                           stackStep  = 5;
  int                           stackSize  = 14;

  private IntPoint[]            slots;
  private IntPoint              pile;
  private boolean               animate = true;

  private final void
  layoutCards(Graphics2 graf)
  {
    for(int i=0; i < cardCount; i++){
      cards[i].moveTo(slots[i]);
      cards[i].draw(graf);
    }
  }

  protected void
  draw(Graphics2 graf)
  {
    for(int i=0; i < cardCount; i++){
      if(cards[i] != movingCard) cards[i].draw(graf);
    }
    if(movingCard != null) movingCard.draw(graf);
  }

  private final int[]
  randomOrder()
  {
    // Applies 50 swaps of two random positions to the identity order, so the result is always a
    // permutation of 0 to cardCount-1.
    int[] order = new int[cardCount];
    for(int i=0; i < cardCount; i++) order[i] = i;

    for(int i=0; i < 50; i++){
      int p1 = matti.util.Rand.randomInt(0, cardCount-1);
      int p2 = matti.util.Rand.randomInt(0, cardCount-1);

      int v = order[p1];
      order[p1] = order[p2];
      order[p2] = v;

    }

    return order;
  }

  void
  resetCards()
  {
    for(int i=0; i < cardCount; i++){
      cards[i] = homeCards[i];
      cards[i].moveTo(slots[i]);
    }
    redraw();

  }
  protected void
  setupComponent()
  {
    new matti.util.ImageLoader(cardBack, getApplet()).load();

    pile = new IntPoint(Rand.randomInt(super.canvasWidth-70), 200);

    cards      = new Card[cardCount];
    homeCards  = new Card[cardCount];

    int[] columns = new int[stackSize];

    for(int i=0 ; i < stackSize ; i++) columns[i] = 70-i*stackStep;

    int xOffset = 0;
    int yOffset = 0;

    int totalWidth = 0;

    for(int i=0 ; i < stackSize ; i++) totalWidth = totalWidth + columns[i];

    Rect[][] up = new Rect[cardCount][stackSize];
    Rect[]   down = new Rect[stackSize];

    yOffset = 0;
    xOffset = 0;

    // Rows 0 to 6 sit at x 0, 96 pixels apart; after row 6 y restarts at 0 and x moves to
    // totalWidth, 525, for rows 7 onward. The extra pass where r equals cardCount fills the
    // face-down row shared by all cards, at x 525 and y 479.
    for(int r=0; r < cardCount+1; r++){

      for(int column=0; column < stackSize; column++){

        if(r < cardCount)
          up[r][column] =
              new Rect(xOffset, yOffset, columns[column] , cardHeight);
        else
          down[column] =
              new Rect(xOffset, yOffset-1, columns[column] , cardHeight);

        xOffset = xOffset + columns[column];

      }

      if(r == 6) yOffset = 0;
      else yOffset = yOffset + cardHeight;

      if(r > 5)  xOffset = totalWidth;
      else xOffset = 0;
    }

    Rect[] positions;

    for(int whichCard = 0; whichCard < cardCount; whichCard++){

      positions = new Rect[stackSize];
      for(int i=0; i < stackSize; i++){
        positions[i] = up[whichCard][i];
      }

      homeCards[whichCard] = new Card(this, cardBack , positions, down);
    }

    resetCards();

  }




  void
  shuffle(int shuffleCount)
  {
    // Shuffle the cards into a known pattern and collect them to a
    // pile

    Card[] temp = new Card[cardCount];
    // Each pass interleaves the current order: even positions move to the second half and odd ones
    // to the first, so 0 to 11 becomes 1,3,5,7,9,11,0,2,4,6,8,10. A count of zero skips this but
    // still runs the animation.
    for(int s=0; s < shuffleCount; s++){


    for(int i=0; i < cardCount; i++) temp[i] = cards[i];

    cards[6]  = temp[0];cards[0]  = temp[1];
    cards[7]  = temp[2];cards[1]  = temp[3];
    cards[8]  = temp[4];cards[2]  = temp[5];
    cards[9]  = temp[6];cards[3]  = temp[7];
    cards[10] = temp[8];cards[4]  = temp[9];
    cards[11] = temp[10];cards[5]  = temp[11];
    }

    // Put the cards in the pile

    for(int i=0; i < cardCount; i++){
      ((Rect)cards[i]).moveTo(pile.translated(2*i, 2*i));
      cards[i].setFaceUp(false);
    }

    movingCard = null;
    redraw();

    collectCards();

    dealCards();

    movingCard = null;

  }

  private final void
  collectCards()
  {
    // Jiggle the cards left and right by random amounts

    for(int i=0; i < 150; i++){
      // The bound is redrawn from Rand on every test, so this loop stops at the first j not below
      // a fresh random value.
      for(int j=0; j < Rand.randomInt(cardCount); j++){
        Rect t = (Rect) cards[j];
        t.moveTo(t.getPosition().translated(1, 0));
      }

      for(int j=Rand.randomInt(cardCount); j < (cardCount); j++){
        Rect t = (Rect) cards[j];
        t.moveTo(t.getPosition().translated(-1, 0));
      }
      redraw();
    }

    int[] order = randomOrder();

    // Cards fly to the pile in random order, each over 40 equal steps along a straight segment,
    // then snap exactly onto the pile point.
    for(int p=0; p < cardCount; p++){
      int whichCard = order[p];
      movingCard = cards[whichCard];

      Rect t = (Rect) movingCard;

      IntPoint start = t.getPosition();
      Segment path = new Segment(new Point(start), new Point(pile));

      double ticks = 40;
      double length = path.length();
      double step = length/ticks;
      double location = 0.0;
      while(true){
        t.moveTo(new IntPoint(path.pointAt(location)));
        redraw();

        location = location + step;

        if(location > length){
          break;
        }
      }
      t.moveTo(pile);
    }


  }

  private final void
  dealCards()
  {
    // Deals in index order, so the card now at position p travels to slots[p] over 100 steps.
    for(int p=0; p < cardCount; p++){
      int whichCard = p;
      movingCard = cards[whichCard];
      IntPoint start = ((Rect)movingCard).getPosition();
      IntPoint destination = slots[whichCard];
      Segment path =
          new Segment(new Point(start),
          new Point(destination));

      int xmove = 0, ymove = 0;

      // From pile to final position

      double ticks = 100;
      double length = path.length();
      double step = length/ticks;
      double location = 0.0;
      while(true){
        ((Rect)movingCard).moveTo(new IntPoint(path.pointAt(location)));
        redraw();

        location = location + step;

        if(location > length)
          break;
      }

      ((Rect)movingCard).moveTo(destination);

      // Now, fan it out

      double spaceLength = (double)cardWidth/(stackSize);

      // spaceLength is 70/14 = 5.0, so column i shifts the card by i times 2.5 truncated: 0, 2, 5,
      // 7 and up to 32. The face-down pass runs columns 0 to 13 and the face-up pass 13 back to 1,
      // so each card ends on column 1, offset 2 pixels.
      for(int i=0; i < stackSize; i++){
        movingCard.setIndex(i);
        xmove = (int)(i*spaceLength/2);
        ((Rect)movingCard).moveTo(destination.translated(xmove, ymove));
        redraw();
      }

      movingCard.setFaceUp(true);

      for(int i=1; i < stackSize; i++){
        movingCard.setIndex(stackSize-i);
        xmove = (int)((stackSize-i)*spaceLength/2);
        ((Rect)movingCard).moveTo(destination.translated(xmove, ymove));
        redraw();
      }
    }

  }

  public
  CardTable(HeartApplet applet)
  {
    super(applet);
    this.applet = applet;

    cardBack = loadImage("sue.gif");

    setBordered(false);
    setBackgroundColor(Color2.GREEN);

    IntPoint top = new IntPoint(40, 40);
    IntPoint down = new IntPoint(30, -5);

    IntPoint current = new IntPoint(top);

    slots = new IntPoint[cardCount];

    // Each slot is 30 pixels right of the last; y goes 35, 30 down to 10 for slots 0 to 5, then
    // the step flips and y climbs back to 40 at slot 11, x 400.
    for(int i=0; i < cardCount; i++){
      slots[i] = current.plus(down);
      current = new IntPoint(slots[i]);
      if(i == 5) down.y = 5;
    }

  }

  public
  CardTable(HeartApplet applet, GuiImage cardBack)
  {
    super(applet);
    this.applet = applet;
    this.cardBack = cardBack;

    setBordered(false);
    setBackgroundColor(Color2.GREEN);

    IntPoint top = new IntPoint(40, 40);
    IntPoint down = new IntPoint(30, -5);

    IntPoint current = new IntPoint(top);

    slots = new IntPoint[cardCount];

    for(int i=0; i < cardCount; i++){
      slots[i] = current.plus(down);
      current = new IntPoint(slots[i]);
      if(i == 5) down.y = 5;
    }
  }

}
