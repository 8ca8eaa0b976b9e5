/*
 * Draws one numbered square tile. The constructor picks the fill colour from the number's parity
 * and creates bounds at the origin, centerOn moves those bounds, and hitTest and draw both use
 * them. The number is painted twice, once in the shadow colour and once in the text colour one
 * pixel down and right, inside a raised two-pixel border.
 */
package nlvm.fifteen;

import matti.geom.Point2;
import matti.geom.Rectangle2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Widget;

/**
  * One tile of the 15 puzzle, coloured by whether its
  * number is odd or even.
  */

public
class Tile extends Widget
{
    public static final Color2 oddColor = Color2.ODD_TILE;
    public static final Color2 evenColor = Color2.EVEN_TILE;

    private
    Rectangle2     bounds;

    private int         value;

    private
    Font2           font = new Font2("Helvetic", 1, 20);

    Color2 color;

    public boolean hitTest(Point2 pos)
    {
        return bounds.contains(pos);
    }

    public void draw(Graphics2 g)
    {
        g.setColor(color);
        g.fillRect(bounds);
        drawBorder(g, bounds, 2);
        g.setFont(font);
        int h = g.getFontHeight();
        // Text is centred by shifting it left by half its width and putting the baseline half the
        // font height below the centre.
        int w = g.stringWidth(""+value);
        Point2 pos = bounds.getCenter();
        g.setColor(Color2.SHADOW);
        g.drawString(
            "" + value,
            pos.x - w/2,
            pos.y + h/2
            );
        g.setColor(Color2.TEXT);
        g.drawString(
            "" + value,
            pos.x - w/2 + 1,
            pos.y + h/2 + 1
            );
    }

    /**
    Draws a raised border of width w along the inside of r.
    */
    private final
    void drawBorder(Graphics2 g, Rectangle2 r, int w)
    {
        g.setColor(Color2.BACKGROUND);
        
            // Pass i draws the left and top lines i pixels in and shortens them by i, so the light
            // top-left and dark bottom-right bands meet on a diagonal at the corners.
            for (int i=0; i<w; i++){
                        g.drawLine(r.x + i, r.y,
                              r.x + i, r.y + r.height - i);
                        g.drawLine(r.x, r.y+i, r.x + r.width - i, r.y+i
                            );
            }
        g.setColor(Color2.SHADOW);
        for (int i=0; i<w; i++){
          g.drawLine( r.x +r.width - i, r.y+i,
                          r.x +r.width - i, r.y + r.height -i);
          g.drawLine( r.x+i,r.y + r.height - i,r.x +r.width - i,r.y + r.height - i);
        }
    }

    public void centerOn(Point2 cp)
    {
        // For example, a 60 by 60 tile centred on (100, 100) gets its top-left corner at (70, 70).
        bounds.setLocation(cp.offset(-bounds.width/2,-bounds.height/2));
    }


    public
    Tile(int v, int w, int h)
    {
        value = v;
        // Odd numbers get oddColor, and all others, including 0, get evenColor.
        if(value % 2 == 1)
            color = oddColor;
        else
            color = evenColor;
        bounds = new Rectangle2(0, 0, w,h);
    }
}
