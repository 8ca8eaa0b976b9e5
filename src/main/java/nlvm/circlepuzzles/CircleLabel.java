/*
 * Shows a number as text centred in a small outline on a board. Kinds 3 and 99 get the small font
 * and a 3.8 by 3.2 rectangle; every other kind gets the big font and a 3.4 by 3.4 square. The
 * label can also queue up to two puzzle circles and later have each of them remove it.
 */
package nlvm.circlepuzzles;

import matti.geom.Point;
import matti.geom.Polygon;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.board.Board;
import matti.board.PolygonShape;

public class CircleLabel extends PolygonShape
{

    private int kind = 21;
    private String text;
    private double value;
    private Color2 colour, altColour;
    private boolean highlighted = false;

    private Canvas2 formatter;
    Font2 smallFont = new Font2(24), bigFont = new Font2(36);
    private PuzzleCircle pending[];
    private int pendingCount;
    private Point anchor;

    /**
     * Capacity is two; a third enqueue before flushPending throws ArrayIndexOutOfBoundsException.
     */
    void enqueue(PuzzleCircle c)
    {
        pending[pendingCount++] = c;
    }

    void flushPending()
    {
        for(int i = 0; i < pendingCount; i ++)
            pending[i].removePiece(this);
        pendingCount = 0;
    }

    public void draw(Graphics2 g)
    {
        if(highlighted)
            g.drawShape(getBoundingBox(), true);
        switch(kind)
        {
            default:
                g.setFont(this.bigFont);
                break;
            // '\003' is the char value 3, so this case and 99 share the small font.
            case '\003': // fall through
            case 99: // fall through
                g.setFont(this.smallFont);
                break;
        }
        if(!isEnabled())
            g.setColor(Color2.DARK_GRAY);
        else
            g.setColor(colour);
        // anchor is refreshed only here, so labelPosition reads a valid anchor only after draw has
        // run at least once.
        anchor = getBoundingBox().getCentrePoint();
        g.drawString(text, labelPosition(g));
    }

    public void setHighlighted(boolean b)
    {
        if(isEnabled())
            highlighted = b;
    }

    double getValue()
    {
        return value;
    }

    /**
     * The offsets are half the text width and a third of the font height, multiplied by the
     * graphics scale: width 40 and height 36 at scale 0.05 give offsets of 1.0 and 0.6, both
     * subtracted from the anchor.
     */
    public Point labelPosition(Graphics2 g)
    {
        // shift the text so that it sits centred on the anchor
        double w = g.getScaleX() * (g.stringWidth(text) / 2.0);
        double h = g.getScaleY() * (g.getFontHeight() / 3.0);
        return new Point(
        anchor.x - w,
         anchor.y - h);
    }

    public boolean intersects(CircleLabel other)
    {
        return getBoundingBox().intersects(other.getBoundingBox());
    }

    void setValue(double value_)
    {
        value = value_;
        // Kind 3 shows one decimal place through the board's formatter; other kinds truncate to an
        // integer, so 2.7 shows as "2".
        if(kind == 3)
            text = formatter.formatNumber(value, 1);
        else
            text = (new StringBuffer()).append(""). append((int) value).toString();
    }

    public void setColour(Color2 colour_)
    {
        colour = colour_;
    }

    public CircleLabel(Board cpt, double value_, int kind_)
    {
        super(cpt);
        // The formatter must be set before setValue, which uses it for kind 3.
        formatter = cpt;
        kind = kind_;
        setValue(value_);
        Point pp[] = new Point[4];
        final double x = 1.6, y = 1.9;
        final double d = 1.7;
        switch(kind)
        {
            default:
                pp[0] = new Point(-d, -d);
                pp[1] = new Point(-d, d);
                pp[2] = new Point(d, d);
                pp[3] = new Point(d, -d);
                break;

            case '\003': // fall through
            case 99: // fall through
                pp[0] = new Point(-y, -x);
                pp[1] = new Point(-y, x);
                pp[2] = new Point(y, x);
                pp[3] = new Point(y, -x);
                break;
        }
        outline = new Polygon(pp);
        colour = Color2.BLACK;
        altColour = Color2.GRAY;
        pending = new PuzzleCircle[2];
        pendingCount = 0;
    }
}
