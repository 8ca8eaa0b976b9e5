package nlvm.perfectshuffle;

import matti.geom.Bounds;
import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.Color;
import matti.gui.Drawable;
import matti.gui.FontSpec;
import matti.gui.Graphics2;
import matti.gui.Scene;

/**
 * a coloured, numbered card that can be moved step by step
 * towards a target position
 */
public class CardView extends Rectangle implements Drawable
{
  //------------------------------------------------------------------------------
  // constants
  
  /**
   * color for the border
   */
  private static final Color borderColor = Color.BLACK;
  
  
  /**
   * These are shared by all cards and read only in the constructor. setScale must be called before
   * cards are built, as layoutCards does.
   */
  private static double scaleY = 2.0;
  private static double scaleX = 1.0;
  
  //------------------------------------------------------------------------------
  // data
  
  private static FontSpec labelFont = new FontSpec("Serif", 1, 16);
  
  /**
   * These are measured once, by the first labelled card drawn, and then shared by every card.
   */
  private static int labelWidth;
  private static int labelHeight;
  
  /**
   * what it's plugged into
   */
  private Scene container;
  
  /**
   * show/hide
   */
  private boolean visible = true;
  
  /**
   * color to fill the space with
   */
  private Color fillColor = Color.LIGHT_GRAY;
  
  /**
   * drawn in the top left corner
   */
  private String label;
  
  /**
   * animation state used by the shuffler
   */
  private Point origin;
  private Point target;
  private int   steps;
  private double stepY;
  private double stepX;

  //------------------------------------------------------------------------------
  /**
   * draw the card
   */
  public void draw(Graphics2 g)
  {
    g.setColor(fillColor);
    Bounds b = container.toScreen(this);
    // The fill is inset one pixel so the border drawn afterwards stays visible.
    g.fillRect(b.x+1, b.y+1, b.width-2, b.height-2);
    
    g.setColor(borderColor);
    g.drawOutline(this);
    
    if (label != null)
    {
      g.setFont(labelFont);
      if (labelWidth == 0)
      {
        // Three digit widths leave room for the two-digit label 10 plus padding.
        labelWidth = g.stringWidth("8") * 3;
        labelHeight = (int) (g.getFontHeight() * 1.5);
      }
      Bounds rect = new Bounds(b.x+2, b.y+2, labelWidth, labelHeight);
      g.setColor(Color.WHITE);
      g.fillBounds(rect);
      g.setColor(Color.BLACK);
      g.drawBounds(rect);
      g.drawString(label, rect);
    }
  }
  
  /**
   * whether the card is shown
   */
  public boolean isVisible() { return visible; }
  
  /**
   * move
   */
  public void moveToStep(int n)
  {
    // Steps past the count are ignored, so the card stays at its target.
    if (n <= steps)
    {
      double x = n * stepX;
      double y = n * stepY;
      // Each position is computed from the origin rather than added to the last one, so rounding
      // does not build up over the move.
      setPosition(origin.offset(x,y)); // add deltas to original position
    }
  }
  
  //------------------------------------------------------------------------------
  // accessors
  
  /**
   * set the color
   */
  public void setFillColor(Color pColor) { fillColor = pColor; }
  
  /**
   * set scale
   */
  public static void setScale(double w, double h) { scaleX = w; scaleY = h; }
  
  /**
   * set visibility
   */
  public void setVisible(boolean flag) { visible = flag; }
  
  /**
   * set target for animation
   */
  public void setTarget(Point dest, int steps)
  {
    // The origin is wherever the card is now, so a new target set mid-move starts from the current
    // spot.
    this.origin = getPosition();
    this.steps = steps;
    target = dest;
    // steps must be positive. For example, moving from x 0 to x 30 in 10 steps gives stepX 3.
    stepX = (target.x - origin.x) / this.steps;
    stepY = (target.y - origin.y) / this.steps;
  }
  
  //------------------------------------------------------------------------------
  // constructor
  
  /**
   * create a card and add it to the container
   */
  public CardView(Scene container, Point pos, Color color, String label)
  {
    // The size comes from the static scale at the moment of construction.
    super(new Rectangle(pos, scaleX, scaleY));
    this.container = container;
    fillColor = color;
    this.label = label;
    // The card adds itself to the scene, so callers must not add it again.
    container.add(this);
  }
}
