package nlvm.numberbounce;

import matti.board.Board;
import matti.geom.Point;
import matti.d.Rectangle;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;

/**
 *  This class is the math number line. It is a horizontal line with tick marks
 *  and numeric labels for the tick marks. Bouncing from a number and
 *  off of another number can be simulated along the number line. The total
 *  value of all of the bounces is calculated after each bounce.
 */

public class NumberLine {

  Board host;                   // the board on which the number line sits

  Rectangle track;              // drawing rectangle
  double  tickSpacing;          // distance between tick marks

  Font2   smallFont,bigFont;    // fonts for tick labels and final total

  Rectangle baseRect;           // thin rectangle along the base of the track

  Point[] tickPoints=null;      // position of tick mark
  Point[] labelPoints=null;     // position of tick label value
  Rectangle[] tickRects=null;   // rectangle to draw the nth tick mark
  double slotWidth;

  BounceArrow[] balls=null;     // array of arrows moving along the tracks
                                // the arrows are from one tick mark to another
  int     ballCount=0;          // the number of arrows that have been entered
                                //   into this line
  int     centerIndex=10;

  /**
   * Tick index j stands for the value j-centerIndex, so the 31 ticks show -10 through 20.
   */
  final int tickCount=31;
  int     turnCounter;          // used to distribute work among several turns

  int     selectedIndex;

  boolean ready;

  // --------------------------------------------------------------------------
  // add ball (from anywhere, not just left end of line)
  // add the ball only if it is not yet on the line and the new total
  // stays within the range of the line
  // --------------------------------------------------------------------------
  public boolean addBall(BounceArrow ball) {
    boolean add=true;
    double  leftX=track.getMaxX()-track.getMinX();
    boolean allReadyInList=false;
    int     foundPos=-1;

    // An arrow already on the line is sent back to its left end, and false is returned.
    for (int j=0;j<4 && !allReadyInList;j++) {
      if (ball==balls[j]) {
        allReadyInList=true;
        foundPos=j;
      }
    }

    if (!allReadyInList) {
      int total=getTotal()+ball.getSignedValue();
      // A new total is accepted only from -9 to 20, because both bounds are strict.
      if (total < (tickCount-centerIndex) && total > -centerIndex) {
        host.raisePiece(ball);

        // insert ball into all list
        balls[ballCount]=ball;
        ballCount++;

        // The first arrow starts at the zero tick. Each later one starts at the previous arrow's
        // right end, and the joined head and tail are hidden so the chain reads as one path.
        if (ballCount==1) {
          ball.alignStart();
          ball.moveTo(tickPoints[centerIndex]);
        }
        else {
          ball.moveTo(balls[ballCount-2].getRightEnd());
          balls[ballCount-2].setHeadHidden(true);
          ball.setTailHidden(true);
        }
      } else {
        ball.moveTo(ball.getLeftEnd());
        add=false;
      }
    } else {
      ball.moveTo(ball.getLeftEnd());
      add=false;
    }
    return add;
  }

  // --------------------------------------------------------------------------
  // advance the animation by one turn
  // the arrows are stepped in order from 1 to 4, after that the counter
  // keeps running and wraps around to 0 after 20 turns
  // --------------------------------------------------------------------------
  public boolean advanceTurn() {
    boolean moreTurns=true;

    // balls[turnCounter] is dereferenced here, so all four arrows must be on the line before
    // animating. The counter moves on only when stepArc reports the arc finished.
    if (turnCounter < 4) {
      if (!balls[turnCounter].stepArc()) {
        ready=true;
        turnCounter++;
      }
      else  // not done with arc, resume it next time
        ready=false;
    }
    else {
      ready=false;
      turnCounter++;
    }

    // After the fourth arc, 17 more calls (counter 4 to 20) pass as a pause. The last call resets
    // the counter and returns false.
    if (turnCounter > 20) {
      turnCounter=0;
      moreTurns=false;
    }

    return moreTurns;
  }

  // --------------------------------------------------------------------------
  // clear the arrows from the number line
  // --------------------------------------------------------------------------
  public void clearBalls() {
    for (int j=0;j<4;j++) {
      balls[j]=null;
      ballCount=0;
    }
  }

  // --------------------------------------------------------------------------
  // see if a point is contained withing the boundary of this
  // --------------------------------------------------------------------------
  public boolean containsPoint(Point p) {
    return track.contains(p);
  }

  // --------------------------------------------------------------------------
  // remove ball
  // --------------------------------------------------------------------------
  public boolean removeBall(BounceArrow ball) {
    boolean remove=true;

    if (!ball.reverse()) {
      remove=false;
      int foundPos=-1;

      for (int j=0;j<4;j++)
        if (balls[j]==ball) foundPos=j;

      if (foundPos > -1) {
        // Arrows after the found one are unhooked and cleared.
        for (int j=foundPos+1;j<ballCount;j++) {
          balls[j].setTailHidden(false);
          balls[j].setHeadHidden(false);
          balls[j].resetStart();
          balls[j]=null;
        }

        // This leaves ballCount at foundPos+1. Example: 4 arrows, foundPos 1, leaves 2.
        ballCount -= (ballCount-(foundPos+1));

        int total=getTotal();
        if (total>(tickCount-centerIndex) || total < -centerIndex) {
          balls[foundPos].setTailHidden(false);
          balls[foundPos].setHeadHidden(false);
          balls[foundPos].resetStart();
          balls[foundPos]=null;
          ballCount--;
          if (ballCount > 0) balls[ballCount-1].setHeadHidden(false);
        }
        else {
          ball.moveTo(ball.getLeftEnd());
          ball.setHeadHidden(false);
        }
      }
    }
    return remove;
  }


  // --------------------------------------------------------------------------
  // draw the arrows and total the value
  // --------------------------------------------------------------------------
  public void draw(Graphics2 g) {
    int j,total,c;

    g.setColor(Color2.BLACK);
    g.drawRect(baseRect);
    g.fillRect(baseRect);

    g.useFont(smallFont);

    // calculate total value
    total=getTotal();

    // draw ticks
    c=-centerIndex;
    for (j=0;j<tickCount;j++) {
      g.setColor(Color2.BLACK);
      g.fillRect(tickRects[j]);

      // Only every fifth tick gets a label (-10, -5, ... 20). A label is skipped where the total
      // sits, because the total is drawn there in the big font.
      if (j%5==0 && c!=total) {
        if (c<0) g.setColor(Color2.RED);
        else     g.setColor(Color2.BLUE);

        g.drawString(c+"",labelPoints[j]);
      }
      c++;
    }

    g.useFont(bigFont);

    // draw total at its tick
    int totalPos=centerIndex+total;
    // A total outside -10 to 20 has no tick, so no total is drawn.
    if (totalPos > -1 && totalPos < tickCount) {
      if (total<0) g.setColor(Color2.RED);
      else         g.setColor(Color2.BLUE);

      g.drawString(total+"",labelPoints[totalPos]);
    }
  }

  public double getTickSpacing() { return tickSpacing; }

  // --------------------------------------------------------------------------
  // calculate & return the total of the arrows
  // --------------------------------------------------------------------------
  public int getTotal() {
    int total=0;

    // null entries below ballCount are skipped.
    for (int j=0;j<ballCount;j++)
      if (balls[j]!=null) total += balls[j].getSignedValue();

    return total;
  }


  public int getBallCount() { return ballCount; }


  // --------------------------------------------------------------------------
  // is a ball contained in this number line
  // @param ball ball to look for
  // --------------------------------------------------------------------------
  public boolean containsBall(BounceArrow ball) {
    boolean contained=false;

    for (int j=0;j<4;j++)
      if (balls[j]==ball) contained=true;

    return contained;
  }

  public boolean isReady() { return ready; }

  // --------------------------------------------------------------------------
  // Remove the indicated arrow and all arrows after it from the line
  // @param ball the arrow to be released
  // --------------------------------------------------------------------------
  public void releaseBall(BounceArrow ball) {
    if (ball!=null) {
      boolean containsBall=false;
      int ii=0;

      // When found, ii is the arrow's index. If the arrow is not on the line, ii ends at 3 and is
      // unused.
      for (int j=0;!containsBall && j<4;j++) {
        containsBall=balls[j]==ball;
        ii=j;
      }

      if (containsBall) {
        for (int j=ii;j<ballCount;j++) {
          balls[j].setTailHidden(false);
          balls[j].setHeadHidden(false);
          balls[j].resetStart();
          balls[j]=null;
        }
        // This leaves ballCount at ii, dropping the arrow and every arrow after it.
        ballCount -= (ballCount-ii);
      }
      else ball.resetStart();

      // The remaining last arrow is now the end of the chain, so its head is shown again.
      if (ballCount > 0) balls[ballCount-1].setHeadHidden(false);
    }
  }
  // --------------------------------------------------------------------------
  // constructor
  // --------------------------------------------------------------------------
  public NumberLine(Board host, Rectangle track) {
    this.host=host;
    this.track=track;

    // 31 ticks span the track with 30 gaps. A track 60 wide gives a spacing of 2.
    tickSpacing=(this.track.getMaxX()-this.track.getMinX())/(tickCount-1);
    slotWidth=2*host.getUnitSize();

    smallFont=new Font2("TimesRoman",0,18);
    bigFont=new Font2("TimesRoman",1,22);

    ready=false;
    turnCounter=0;
    selectedIndex=-1;

    // allocate space for 4 arrows
    balls=new BounceArrow[4];

    // base line of numbers
    baseRect=new Rectangle(
      this.track.getMinX(),this.track.getMaxX(),
      this.track.getMaxY()-14-.5,this.track.getMaxY()-14);

    tickPoints=new Point[tickCount];
    tickPoints[0]=new Point(this.track.getMinX(),this.track.getMaxY()-14);
    for (int j=1;j<tickPoints.length;j++)
      tickPoints[j]=tickPoints[j-1].offset(tickSpacing,0);

    labelPoints=new Point[tickCount];
    for (int j=0;j<labelPoints.length;j++)
      labelPoints[j]=new Point(tickPoints[j].x-1,tickPoints[j].y-4);

    tickRects=new Rectangle[tickCount];
    for (int j=0;j<tickRects.length;j++)
      tickRects[j]=new Rectangle(tickPoints[j].x-slotWidth,tickPoints[j].x,
        tickPoints[j].y-1,tickPoints[j].y+1);
  }
}
