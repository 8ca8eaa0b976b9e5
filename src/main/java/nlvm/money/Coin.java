package nlvm.money;

import java.awt.Font;

import matti.board.Board;
import matti.board.PolygonShape;
import matti.geom.Circle;
import matti.geom.PixelPoint;
import matti.geom.PixelPolygon;
import matti.geom.PixelRect;
import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Image;

/** A representation of a coin. */
public class Coin extends PolygonShape {

  // the coin values
  public static final int PENNY    =   1;
  public static final int NICKEL   =   5;
  public static final int DIME     =  10;
  public static final int QUARTER  =  25;
  public static final int DOLLAR   =  100;
  public static final int FIVE_DOLLARS   =  500;
  public static final int TEN_DOLLARS   =  1000;
  public static final int TWENTY_DOLLARS  =  2000;
  public static final int FIFTY_DOLLARS  =  5000;
  
  public static final int INDEX_NONE = 0;
  public static final int INDEX_FOUR = 4;
  public static final int INDEX_FIVE = 5;
  public static final int INDEX_NINE = 9;
  

  // valid values list
  public static final int[] VALUES = new int[] {
    PENNY, NICKEL, DIME, QUARTER, DOLLAR, FIVE_DOLLARS, TEN_DOLLARS, TWENTY_DOLLARS, FIFTY_DOLLARS
  };
  
  // attributes
  private Circle shape; // only for coins
  private Image image;
  private Font2 font = new Font2("Helvetica", Font.BOLD, 16);
  private CoinPile pile;
  private Point position; // position of the coins origin
  private int value;  // the coin's value in pennies

  /** Checks if we contain a specific point (inside bounding box). */
  public boolean contains(Point p) {
    // Values under DOLLAR use the circle shape, and bills use the boardShape polygon. Every method
    // here must make the same split.
    if (value < DOLLAR) return shape.containsPoint(p);
    else return boardShape.containsPoint(p);
  }

  public void draw(Graphics2 g) {
    g.setFont(font);

    double scale = g.getFontHeight() * g.getPixelHeight();

    // The image hangs down from the top-left corner of the coin's bounds (the world's y grows
    // upward), so it covers the shape.
    Point origin =  value < DOLLAR ? shape.getBounds().getCornerMinXMaxY() : boardShape.getBounds().getCornerMinXMaxY();
    g.drawImage(image, origin);
  }

  public Rectangle getBoundingBox() {
    return value < DOLLAR ? shape.getBounds() : boardShape.getBounds();
  }

  public CoinPile getPile() {
    return pile;
  }

  public Point getPosition() {
    return position;
  }

  public Point getOrigin() {
    return value < DOLLAR ? shape.center : boardShape.getCenter();
  }

  public int getValue() {
    return value;
  }

  /** Loads the image for the coin. */
  private final Image loadImage(Board applet) {
    switch(value) {
    case PENNY:
      return applet.getImage("penny.gif");
    case NICKEL:
	  return applet.getImage("nickel.gif");
    case DIME:
	  return applet.getImage("dime.gif");
    case QUARTER:
	  return applet.getImage("quarter.gif");
    case 50:
	  return applet.getImage("50cents.gif");
    case DOLLAR:
      return applet.getImage("one_1.JPG");
    case FIVE_DOLLARS:
      return applet.getImage("five_5.JPG");
    case TEN_DOLLARS:
      return applet.getImage("ten_10.JPG");
    case TWENTY_DOLLARS:
      return applet.getImage("twenty_20.JPG");
    case FIFTY_DOLLARS:
      return applet.getImage("fifty_50.JPG");
  
    default:
    	// Any value without a case gets a null image.
    	return null;
    }
  }

  /** Creates the circle for a coin, or the polygon for a bill, from
   * pixel sizes. */
  private final void setupShape(Board board, int value) {
    // static scale factor
    double scale = 2.5;

    switch(value) {
    case PENNY:
    case NICKEL:
      {
	// Sizes are given in pixels and converted to board units, so coins keep their pixel size on
	// screen. Pennies and nickels share 20 px.
	Rectangle rect = board.toBoardRect(new PixelRect(0,0,20,20));
	shape = new Circle(rect.getCenter(),rect.getWidth());
	return;
      }
    case DIME:
      {
	// 18px
	Rectangle rect = board.toBoardRect(new PixelRect(0,0, 18,18));
	shape = new Circle(rect.getCenter(),rect.getWidth());
	return;
      }
    case QUARTER:
      {
	// 24px
	Rectangle rect = board.toBoardRect(new PixelRect(0,0, 24,24));
	shape = new Circle(rect.getCenter(),rect.getWidth());
	return;
      }
    case DOLLAR:
    case FIVE_DOLLARS:
    case TEN_DOLLARS:
    case TWENTY_DOLLARS:
    case FIFTY_DOLLARS:
      {
	// must create the polygon in a pixel-based coordinate system!
    PixelPoint[] ps = new PixelPoint[] {
      new PixelPoint(0, 0),
      new PixelPoint(38, 0),
      new PixelPoint(38, 92),
      new PixelPoint(0, 92)
    };
	// A bill is a 38 by 92 pixel rectangle.
	PixelPolygon polygon = new PixelPolygon(ps,ps.length);

	boardShape = board.toBoardPolygon(polygon);
	
	return;
      }
    }
  }

  public void paintCoin(Point position) {
    // Only moves the shape. The position field is not updated here.
    if (value < DOLLAR) shape.moveTo(position);
    else boardShape.moveTo(position);
  }

  /** paintCoin under the name a board's drag uses: the coin's centre goes to the point. */
  public void moveTo(Object position) {
    paintCoin((Point) position);
  }

  public void setPile(CoinPile pile) {
    this.pile = pile;
  }

  public void setPosition(Point p) {
    position = p;
  }

  // constructors

  public Coin(Board applet, CoinPile pile, int value) {
    super(applet);
    // setupShape gets value as a parameter because the field is still unset. loadImage reads the
    // field, so it must stay after the assignment.
    setupShape(applet, value);
    setResizable(false);
    this.pile = pile;
    this.value = value;
    this.image = loadImage(applet);
  }

}
