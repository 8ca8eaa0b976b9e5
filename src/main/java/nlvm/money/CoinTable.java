package nlvm.money;

import matti.Item;
import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.gui.Graphics2;

/** A table containing piles of coins and bills. */
public class CoinTable extends Item {

  Board owner;
  Rectangle bounds;
  /**
   * createPiles reads ten values, and fillCoins indexes piles up to 9. Two rows of pileCount/2
   * assume an even count.
   */
  int pileCount = 10;

  CoinPile[] piles;

  /** Drops a coin onto the table. If the drop ends in a pile then the
   * coin is added to the pile. Otherwise, the coin is put back. */
  public boolean dropCoin(Coin coin) {
    // use the coin's center
    Point p = coin.getBoundingBox().getCenter();
    boolean done = false;

    // check overlap with each pile
    for(int i=0;i<pileCount && !done;i++) {
      if (piles[i].containsPoint(p)) {
	done = true;
	// A rejected coin is moved back to its stored position, which only setPosition sets.
	if (!piles[i].addCoin(coin)) 
	  coin.paintCoin(coin.getPosition());
      }
    }
    
    return done;
  }

  public void clearPiles() {
    for(int i=0;i<pileCount;i++) {
      piles[i].clearCoins();
    }
  }

  public boolean containsPoint(Point p) {
    return bounds.containsPoint(p);
  }

  public boolean containsRect(Rectangle r) {
    return bounds.containsRect(r);
  }

  /** Creates the piles, one for each coin or bill value. */
  private final void createPiles() {
    piles = new CoinPile[pileCount];

    // arrange the piles in a 2xN grid where N=(pileCount/2)
    int[] values = new int[] { 1, 5, 10, 25, 50, 100, 500, 1000, 2000, 5000 };
    int c = (pileCount/2);
    int r = 2;
    // With pileCount 10 there are 5 columns, so a table 500 units wide gives piles 100 wide.
    double w = bounds.getWidth()/c;
    double h = bounds.getHeight()/r;
    double x = bounds.getMaxX();
    double y = bounds.getMinY();

    // create the right side first
    for(int i=0;i<pileCount;i++) {
      // Piles 0-4 fill the first row from the right edge leftwards, so values[0] (1) is
      // rightmost. Piles 5-9 fill the next row the same way.
      Rectangle b = new matti.d.Rectangle(x-w,x,y,y+h);
      piles[i] = new CoinPile(owner, b, values[i]);
      piles[i].setLayoutMode(CoinPile.MODE_SPREAD);

      // After the fifth pile, x returns to the right edge and y steps one row height.
      if (i+1==c) {
	x = bounds.getMaxX();
	y += h;
      } else {
	x -= w;
      }
    }
  }

  public void paintPiles(Graphics2 g) {
    g.setColor(Color2.BLACK);
    g.drawRect(bounds);
    for(int i=0;i<pileCount;i++) {
      g.setColor(Color2.BLACK);
      g.drawRect(piles[i].getBounds());
      piles[i].paintPile(g);
    }
  }

  public void fillCoins() {
    int i;

    // add the pennies first, then the nickels, then the dimes, then
    // the quarters, then the bills

    for(i=0;i<20;i++) {
      Coin coin = new Coin(owner, null, Coin.PENNY);
      piles[0].addCoin(coin);
      owner.addShape(coin);
    }

    for(i=0;i<10;i++) {
      Coin coin = new Coin(owner, null, Coin.NICKEL);
      piles[1].addCoin(coin);
      owner.addShape(coin);
    }

    for(i=0;i<10;i++) {
      Coin coin = new Coin(owner, null, Coin.DIME);
      piles[2].addCoin(coin);
      owner.addShape(coin);
    }

    for(i=0;i<5;i++) {
      Coin coin = new Coin(owner, null, Coin.QUARTER);
      piles[3].addCoin(coin);
      owner.addShape(coin);
    }
    
    for(i=0;i<10;i++) {
      Coin coin = new Coin(owner, null, Coin.DOLLAR);
      piles[5].addCoin(coin);
      owner.addShape(coin);
    }
    
    for(i=0;i<8;i++) {
      Coin coin = new Coin(owner, null, Coin.FIVE_DOLLARS);
      piles[6].addCoin(coin);
      owner.addShape(coin);
    }
    
    for(i=0;i<5;i++) {
      Coin coin = new Coin(owner, null, Coin.TEN_DOLLARS);
      piles[7].addCoin(coin);
      owner.addShape(coin);
    }
    
    for(i=0;i<4;i++) {
      Coin coin = new Coin(owner, null, Coin.TWENTY_DOLLARS);
      piles[8].addCoin(coin);
      owner.addShape(coin);
    }
    
    for(i=0;i<2;i++) {
      Coin coin = new Coin(owner, null, Coin.FIFTY_DOLLARS);
      piles[9].addCoin(coin);
      owner.addShape(coin);
    }
  }

  /** Returns the total value of the coins (cents) in the piles. */
  public int totalCoinValue() {
    int t = 0;
    for(int i=0;i<pileCount;i++) {
      t += piles[i].getTotalValue();
    }
    return t;
  }

  public boolean overlapsRect(Rectangle r) {
    return bounds.intersects(r);
  }
  
  /**
   * Only coins added later use the new mode. Coins already in a pile keep their places.
   */
  public void setAllPileModes(int mode) {
	for(int i=0;i<pileCount;i++) {
		piles[i].setLayoutMode(mode);
  	}
  }

  // constructors

  public CoinTable(Board owner, Rectangle bounds) {
    this.owner = owner;
    this.bounds = bounds;
    // bounds and owner must be set before createPiles, which reads both.
    createPiles();
  }
}
