/*
 * A pile with no fixed coin value whose coins are set in a line across its bounds. fillRandomly
 * makes a random count of coins with random values from Coin.VALUES. fillFromPattern uses one of
 * twenty fixed lists and never repeats the last list on the next call. sumRandomCoins adds up a
 * leading run of the listed coins.
 */
package nlvm.money;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.Graphics2;
import matti.gui.Scene;
import matti.util.RandomUtil;

/** A pile that has an assortment of coins of different sorts in it.
 * The coins are randomly scattered. */
public class RandomPile extends CoinPile {

  int minCoins = 3;
  int maxCoins = 10;
  int lastChoice = -1;

  /**
   * An empty body means no border or label is drawn.
   */
  public void paintPile(Graphics2 g) {
    // no boundary
  }

  /** Adds a single coin. */
  private final void addCoin(double deltaX, int index, int coin) {
    // coin is an index into Coin.VALUES, not a value in cents.
    Coin coinObj = new Coin(applet, null, Coin.VALUES[coin]);
    applet.addShape(coinObj);
    // Bypasses addCoin(Coin), so the coin goes through no value check or layout; the next line
    // puts it at the index-th slot along the pile's middle.
    coins.add(coinObj);
    coinObj.setPile(this);
    coinObj.paintCoin(new Point(bounds.getMinX() + index * deltaX, bounds.getCenter().y));
  }

  /** Fills the pile with a random number of coins with random values. */
  public void fillRandomly() {
    // Only clears the list; coins already added to the board with addShape are not removed here.
    coins.removeAllElements();

    int count = RandomUtil.randomInt(minCoins,maxCoins);
    int maxC = Coin.VALUES.length;
    
    // applet must be a Scene. Example: a width of 300 pixels with 10 coins gives a 30-pixel step,
    // while 4 coins would give 75 and are capped at 50.
    double deltaX = Math.min(bounds.getWidth()/count, 50.0*((Scene)applet).pixelSizeX());

    for(int i=0;i<count;i++) {
      // maxC-1 is the last index of Coin.VALUES.
      addCoin(deltaX, i, RandomUtil.randomInt(0, maxC-1));
    }
  }

  //many variutions to make problems different
  public void fillFromPattern() {
	    // Values in cents; every list uses only 1, 5, 10 and 25 and holds 9 to 15 coins.
	    int[] values1 =  new int[] {10,10,10,10,10,10,10,10,10,10,10};
	    int[] values2 =  new int[] {25,10,10,5,10,10,10,10,10,10,5};
	    int[] values3 =  new int[] {25,25,10,10,10,10,5,1,1,1,1,1,1};
	    int[] values4 =  new int[] {25,25,10,10,10,10,5,1,1,1,1,1,25};
	    int[] values5 =  new int[] {25,25,5,10,10,10,5,1,1,1,1,25,10};
	    int[] values6 =  new int[] {25,1,25,10,1,1,10,10,10,5,1,1,1};
	    int[] values7 =  new int[] {10,25,1,5,10,1,10,25,10,5,10};
	    int[] values8 =  new int[] {25,25,25,10,10,1,5,10,25};
	    int[] values9 =  new int[] {25,1,10,25,10,1,10,1,10,5,5};
	    int[] values10 = new int[] {5,10,1,5,10,1,5,25,10,25,1,1,1};
	    int[] values11 = new int[] {10,10,5,1,25,10,1,10,5,10,10,5,5};
	    int[] values12 = new int[] {10,10,10,10,5,5,5,5,5,10,10,5,5,5,5};
	    int[] values13 = new int[] {25,10,10,10,5,5,5,10,10,1,10};
	    int[] values14 = new int[] {25,10,10,10,5,5,5,5,10,10,10};
	    int[] values15 = new int[] {25,10,10,10,5,1,1,1,5,10,10,1,5,5,1};
	    int[] values16 = new int[] {25,25,25,10,10,1,25,5,1};
	    int[] values17 = new int[] {1,25,25,5,10,25,25,5,1};
	    int[] values18 = new int[] {5,25,10,10,10,1,25,25,1};
	    int[] values19 = new int[] {1,1,1,1,25,25,25,10,10,1,25,5,1};
	    int[] values20 = new int[] {5,25,25,10,10,1,25,5,1,1,1,25};

  
  int chosenValues;
  
  do{
	  // Drawing again until the number differs from lastChoice makes consecutive problems use
	  // different lists.
	  chosenValues = RandomUtil.randomInt(1, 20);
	  
  }while(chosenValues == lastChoice);
  
  int[] chosen;
  switch (chosenValues){
  	case 1: chosen = values1; break;
  	case 2: chosen = values2; break;
  	case 3: chosen = values3; break;
  	case 4: chosen = values4; break;
  	case 5: chosen = values5; break;
  	case 6: chosen = values6; break;
  	case 7: chosen = values7; break;
  	case 8: chosen = values8; break;
  	case 9: chosen = values9; break;
  	case 10: chosen = values10; break;
  	case 11: chosen = values11; break;
  	case 12: chosen = values12; break;
  	case 13: chosen = values13; break;
  	case 14: chosen = values14; break;
  	case 15: chosen = values15; break;
  	case 16: chosen = values16; break;
  	case 17: chosen = values17; break;
  	case 18: chosen = values18; break;
  	case 19: chosen = values19; break;
  	case 20: chosen = values20; break;
  	// Any number outside 1 to 20 falls back to the first list.
  	default: chosen = values1; break;
  }
    
    double deltaX = Math.min(bounds.getWidth()/chosen.length, 50.0*((Scene)applet).pixelSizeX());

    for(int i=0;i<chosen.length;i++) {
      Coin coin = new Coin(applet, null, chosen[i]);
      applet.addShape(coin);
      this.coins.add(coin);
      coin.setPile(this);
      coin.paintCoin(new Point(bounds.getMinX() + i * deltaX, bounds.getCenter().y));
    }
    
    // Recorded only after the coins are placed, for the next call's repeat check.
    lastChoice = chosenValues;
  }
  
  //gather random coins and sum them.
  public int sumRandomCoins(){
	  int sum = 0;
	  // Takes the first count coins in list order. For the nine coins {25,25,25,10,...}, a count
	  // of 3 sums to 75.
	  int count = RandomUtil.randomInt(2, coins.size()-1);
	  for(int r = 0; r < count; r++){
		  sum += ((Coin)coins.getItem(r)).getValue();
	  }
	  return sum;
  }
  
  public RandomPile(Board applet, Rectangle bounds) {
    super(applet, bounds, -1);
    // addCoin(Coin) neither stacks nor spreads in this mode, so coins stay where this class puts
    // them.
    layoutMode = MODE_SCATTER;
  }
}
