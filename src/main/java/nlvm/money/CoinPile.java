/*
 * Holds coins inside a rectangle, lays each one out as it is added, paints the pile with its value
 * label and sums the coins. A pile built with a cents value accepts only coins of that value; -1
 * accepts any. addCoin chooses the layout from layoutMode: MODE_STACK re-places every coin through
 * placeCoin, MODE_SPREAD drops only the new coin at a random spot through spreadCoin, and any
 * other mode leaves the coin where it is.
 */
package nlvm.money;

import java.awt.Font;

import matti.Item;
import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.util.ObjectList;
import matti.util.RandomUtil;

/** A pile of money of all coins of some particular type. */
public class CoinPile extends Item {

  public static final int MODE_STACK      =   1;
  public static final int MODE_SPREAD   =   2;
  public static final int MODE_SCATTER         =   3;

  Board applet;
  Rectangle bounds;
  int coinValue;
  ObjectList coins = new ObjectList(); // Coin

  Font2 font = new Font2("Helvetic", Font.BOLD, 20);
  Color2 fillColor = Color2.WHITE;
  Color2 strokeColor = Color2.BLACK;
  
  int layoutMode = MODE_STACK; // use stack by default
  /**
   * Both stay -1 until placeCoin computes them from a coin of the pile's value.
   */
  int columns = -1;
  int rows = -1;
  int spacing = 4;

  /** @return true if the coin was added to this pile. */
  public boolean addCoin(Coin coin) {
    // make sure the coin value is good
    if (coinValue!=-1 && coin.getValue()!=coinValue) return false;

	// A rejected coin leaves the pile unchanged; CoinTable.dropCoin then moves it back to its
	// stored position.
	if (layoutMode == MODE_STACK) {
    	// move the coins accordingly
		for(int i=0;i<coins.size();i++) placeCoin((Coin) (coins.getItem(i)),i);

	    // now place this one correctly
    	placeCoin(coin, coins.size());
	} else if (layoutMode == MODE_SPREAD) {
		spreadCoin(coin);
	}

    // The coin is listed only after placement, so coins.size() is its free slot and spreadCoin
    // never tests it against itself.
    coins.add(coin);
    coin.setPile(this);
    return true;
  }

  public void clearCoins() {
    // Only empties the list; the coins keep their pile reference and their drawn position.
    coins.removeAllElements();
  }

  public boolean containsPoint(Point p) {
    return bounds.containsPoint(p);
  }

  public void paintPile(Graphics2 g) {
    // Font height in board units; subtracting a third of it lowers the label so it looks
    // vertically centred.
    double scale = g.getFontHeight() * g.getPixelHeight();

    if (coinValue != -1) {
      g.setColor(fillColor);
      g.fillRect(bounds);
      g.setColor(strokeColor);
      g.setFont(font);
      // Below 100 the label is in cents, for example 25 gives "25¢"; otherwise whole dollars, so
      // 500 gives "$5". w is half the text width in board units, which centres the text.
      if (coinValue < 100) {
	String s = ""+coinValue+'\u00A2';
	double w = 0.5*g.stringWidth(s)*g.getPixelWidth();
	g.drawString(s, new Point(bounds.getCenter().x-w,
			 bounds.getCenter().y-scale/3.0));
      } else {
	String s = "$"+(coinValue/100);
	double w = 0.5*g.stringWidth(s)*g.getPixelWidth();
	g.drawString(s, new Point(bounds.getCenter().x-w,
			 bounds.getCenter().y-scale/3.0));
      }
    } else {
      // draw a border
      g.setColor(fillColor);
      // A pile without a single value gets a triple border, each rectangle one pixel further in.
      g.fillRect(bounds);
      g.setColor(strokeColor);
      g.drawRect(bounds);
      g.drawRect(bounds.grow(-g.getPixelWidth(), -g.getPixelHeight()));
      g.drawRect(bounds.grow(-2*g.getPixelWidth(), -2*g.getPixelHeight()));
    }
  }

  public Rectangle getBounds() {
    return bounds;
  }

  /** Spreads coins around to show individuality. */
  private final void spreadCoin(Coin coin) {
	boolean done = false;
	Rectangle cb = coin.getBoundingBox();

	// Shrinking by half the coin's size keeps a coin centred in b inside the pile.
	Rectangle b = bounds.grow(-cb.getWidth()/2, -cb.getHeight()/2);
	
	int j = 0, tries=0;

	// retry a few times while the coin overlaps another one
	do {
		coin.paintCoin(RandomUtil.randomPoint(b.getMinX(), b.getMaxX(), b.getMinY(), b.getMaxY()));
		cb = coin.getBoundingBox();
			
		done = false;
		j=0;
		// done means an overlap was found, and the scan stops at the first one; after three tries
		// the coin stays at its last spot even if it still overlaps.
		while(j<coins.size() & !done) {
			Coin coin2 = (Coin) coins.getItem(j);
			
			if (coin2.getBoundingBox().containsRect(cb)
					|| coin2.getBoundingBox().intersects(cb))
				done = true;
			
			j++;
		}
		
		tries++;
	} while (done && tries<3);
  }

  /** Places the coin in the pile's layout. */
  private final void placeCoin(Coin coin, int index) {
	double sx = applet.pixelSizeX(); 
	double sy = applet.pixelSizeY();
    Rectangle cb = coin.getBoundingBox();
    
    if (coinValue != -1 && coin.getValue() == coinValue) {
      // For example, a pile 100 px high and 120 px wide with a 20 px coin and spacing 4 gives
      // columns = 80/4 = 20 and rows = 1 + 100/24 = 5.
      columns = (int)((bounds.getHeight() - cb.getHeight())/(sy*spacing));
      rows = 1 + (int)((bounds.getWidth() - cb.getWidth())/(cb.getWidth() + sx*spacing));
    }

    int column=-1, row=1;
      
    int cw = 0;
    // cw is one coin width plus spacing in pixels, 24 in the example; index 23 then gives column 3
    // and row 1.
    if (coinValue != -1) {
      column = index%columns;
      row = (index/columns)%rows;
      cw = (int)(cb.getWidth()/sx+spacing);
    } else {
      column = index;
      row = 1;
    }

    // Starts where a coin touches the pile's top-left corner; each column steps spacing pixels
    // right and down, and each row steps cw pixels right, so column 3, row 1 sits 36 px right and
    // 12 px down.
    coin.paintCoin(bounds.getCenter().translate(
				 -(bounds.getWidth()-cb.getWidth())/2.0,
				 (bounds.getHeight()-cb.getHeight())/2.0)
	.translate(column*spacing*sx+row*cw*sx,-(column*spacing*sy))); // spread out
  }

  public int getCoinCount() {
    return coins.size();
  }

  /** @return The total value (cents) of the coins in the pile. */
  public int getTotalValue() {
    // Sum in cents over every listed coin.
    int t = 0;
    for(int i=0;i<coins.size();i++) {
      t += ((Coin) coins.getItem(i)).getValue();
    }
    return t;
  }

  public void removeCoin(Coin coin) {
    coins.remove(coin);
  }

  public void setLayoutMode(int mode) {
    layoutMode = mode;
  }

  // constructors

  public CoinPile(Board applet, Rectangle bounds, int cents) {
    this.applet = applet;
    this.bounds = bounds;
    coinValue = cents;
  }
}
