/*
 * Draws a static 4 by 4 preview of a tile arrangement inside a framed rectangle, used as a
 * clickable pattern thumbnail. The constructor splits the bounds into sixteen cell rectangles in
 * row-major order, and draw pairs each cell with the value at the same index, so vals must hold at
 * least sixteen numbers, with 0 marking the blank. The array is kept by reference, and
 * setHighlighted only changes how the next draw looks.
 */
package nlvm.fifteen;

import matti.geom.Point2;
import matti.geom.Rectangle2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Widget;

/**A simple display of all sixteen tiles without animation. */

public
class TileBoard extends Widget{

    Font2      font = new Font2("Sans Serif",0,10);
    Rectangle2     bounds;
    Rectangle2     tileRects[] = new Rectangle2[16];
    int         values[];
    boolean     highlighted = false;

    public 
    boolean hitTest(Point2 pos)
    {
        return bounds.contains(pos);
    }

    public 
    void draw(Graphics2 g)
    {
        int i = 0;
        g.setColor(Color2.BACKGROUND);
        g.fillRect(bounds);
        g.setFont(font);
        for (int y = 0; y < 4; y++) {
            for (int x = 0; x < 4; x++) {
                int val = values[i];
                // A value of 0 is the blank cell, so only the background shows there.
                if (val != 0) {
                    if (val % 2 == 0)
                        g.setColor(Tile.evenColor);
                    else
                        g.setColor(Tile.oddColor);
                    g.fillRect(tileRects[i]);
                    g.setColor(Color2.SHADOW);
                    g.drawRect(tileRects[i]);
                    // Highlighting changes the colour of the numbers as well as adding the outline
                    // drawn at the end.
                    if (highlighted)
                        g.setColor(Color2.BORDER);
                    else
                        g.setColor(Color2.BACKGROUND);
                    g.drawCenteredString("" + val, tileRects[i]);
                }
                i++;
            }
        }
        // The frame is painted after the tiles and the selection outline after the frame, so each
        // lies on top of what came before.
        drawBorder(g, bounds, 3, 2);
        if (highlighted) {
            g.setColor(Color2.SELECTION);
            g.drawRect(bounds);
        }
    }

    private final
    void drawBorder(Graphics2 g, Rectangle2 r, int w, int inset)
    {
        // The outer band is raised, light on the top and left and dark on the right and bottom.
        // When inset is positive, a second band starting inset pixels in uses the opposite
        // colours, so the inner edge looks sunken.
        g.setColor(Color2.BORDER);
        for (int i=0; i < w; i++){
            g.drawLine(r.x+i,r.y,r.x+i,r.y+r.height-i);
            g.drawLine(r.x, r.y+i, r.x+r.width-i, r.y+i);
            if(inset > 0) {
                g.drawLine(r.x+r.width-inset-i,r.y+inset+i,
                    r.x+r.width-inset-i,r.y+r.height-inset-i);
                g.drawLine(r.x+inset+i,r.y+r.height-inset-i,
                    r.x+r.width-inset-i,r.y+r.height-inset-i);
            }
        }
        g.setColor(Color2.SHADOW);
        for (int i=0; i < w; i++){
            g.drawLine(r.x+r.width-i, r.y+i, r.x+r.width-i, r.y+r.height-i);
            g.drawLine(r.x+i,r.y+r.height-i,r.x+r.width-i,r.y+r.height-i);
            if(inset > 0) {
                g.drawLine(r.x+inset+i,r.y+inset,
                    r.x+inset+i,r.y+r.height-inset-i);
                g.drawLine(r.x+inset,r.y+inset+i,
                    r.x+r.width-inset-i,r.y+inset+i);
            }
        }
    }

    public 
    void setHighlighted(boolean h) { highlighted = h; }

    public 
    TileBoard(int vals[], int x, int y, int w, int h)
    {
        values = vals;
        bounds = new Rectangle2(x, y, w, h);
        // Cells sit inside a 2-pixel margin; for a 65 by 65 board tw = th = (65 - 4) / 4 = 15, so
        // the grid spans 60 pixels and the leftover pixel falls at the right and bottom.
        int tw = (bounds.width - 4) / 4;
        int th = (bounds.height - 4) / 4;
        int n = 0;
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                tileRects[n] = new Rectangle2(
                        bounds.x + 2 + col * tw,bounds.y + 2 + row * th,tw,th);
                n++;
            }
        }
    }
}
