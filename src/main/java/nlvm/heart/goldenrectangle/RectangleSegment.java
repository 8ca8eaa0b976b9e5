package nlvm.heart.goldenrectangle;

import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.gui.Graphics2;

/**
 * Represents a single rectangle segment, and draws its outlines.
 */
public class RectangleSegment
{
    /** Golden ratio. */
    private static final double goldenRatio =
        0.5 * (1 + Math.pow(5, 0.5));

    /** Outline color of the rectangle segment. */
    private static final Color2 outlineColor = Color2.SECONDARY;

    /** Indicates if the rectangle is landscape or portrait. */
    private boolean landscape = true;

    /*
     * Indicates if the rectangle segment is flipped 180 degrees
     * horizontally.
     */
    private boolean flipped   = true;

    /** Origin of the rectangle. */
    private Point origin;

    /** Size of the rectangle. */
    private double size;

    /** Height of the rectangle. */
    private double height;

    /** Outline of the rectangle. */
    private Rectangle outline;

    /** Outline of the curved arc. */
    private Rectangle arc;

    /** The starting angle of the arc. */
    private double arcStartAngle;

    /** The angle of the arc to draw. */
    private double arcExtent      = 0;

    /** Color of the rectangle stroke. */
    private Color2 strokeColor       = Color2.LINE;

    /** Computes height, bounding rectangle, and curved arc. */
    private final void computeGeometry()
    {
        // Landscape keeps the long side as size: 16 gives height 16 / 1.618 ≈ 9.89. Portrait size
        // 8 gives height ≈ 12.94.
        height = (landscape) ?
            size / goldenRatio : size * goldenRatio;

        Point corner =
            origin.add(new Point(size, height));

        outline = new Rectangle(origin, corner);

        Point arcCenter = new Point(origin);

        // The arc is a quarter circle, radius equal to the short side, inside the square that
        // nextRectangle cuts away, centered on one corner of that square.
        if (landscape && flipped)
        {
            arcStartAngle = 0;
            arcCenter.x += size - height;
        }
        else if (landscape && !flipped)
        {
            arcStartAngle = Math.PI;
            arcCenter.x += height;
            arcCenter.y += height;
        }
        else if (!landscape && flipped)
        {
            arcStartAngle = Math.PI / 2;
            arcCenter.x += size;
            arcCenter.y += height - size;
        }
        else if (!landscape && !flipped)
        {
            arcStartAngle = 3 * Math.PI / 2;
            arcCenter.y += size;
        }

        double radius = (landscape) ? height : size;

        arc = new Rectangle(arcCenter, radius, radius);
    }

    /**
     * Draws the segment's arc.
     *
     * @param g the graphics to paint with.
     */
    public void drawArc(Graphics2 g)
    {
        g.setColor(outlineColor);

        // A zero extent draws nothing, so segments not yet reached show no arc.
        if (arcExtent > 0)
        {
            g.drawArc(arc,
                         arcStartAngle, arcExtent);
        }
    }

    /**
     * Draws the full rectangle outline with the rectangle stroke color.
     *
     * @param g the graphics to paint with.
     */
    public void drawOutline(Graphics2 g)
    {
        g.setColor(strokeColor);

        // Only segments recolored away from LINE get a fill; the border is always drawn in LINE.
        if (!strokeColor.matches(Color2.LINE))
        {
            g.fillRect(outline);
        }

        g.setColor(Color2.LINE);
        g.drawRect(outline);
    }

    /** Returns the next sized rectangle segment in the series. */
    public RectangleSegment nextRectangle()
    {
        Point newOrigin = new Point(origin);

        // Subtr. the height, flips horizontal

        if (landscape && flipped)
        {
            // Landscape to portrait: width shrinks to size - height, e.g. 16 - 9.89 = 6.11, whose
            // golden height 6.11 * 1.618 ≈ 9.89 fills the leftover strip exactly.
            double newSize = size - height;

            return new RectangleSegment(newOrigin, newSize,
                                        flipped, !landscape);
        }
        else if (!landscape && flipped)
        {
            // Portrait to landscape keeps the width and toggles the flag, so the four cases cycle
            // and the width drops by about 2.618 every two steps.
            double newSize = size;

            return new RectangleSegment(newOrigin, newSize,
                                        !flipped, !landscape);
        }
        else if (landscape && !flipped)
        {
            double newSize = size - height;

            // Unflipped, the square sits at the left, so the remainder begins height to the right.
            newOrigin.x += height;

            return new RectangleSegment(newOrigin, newSize,
                                        flipped, !landscape);
        }
        else
        {
            double newSize = size;


            // The square sits at the bottom, so the remainder begins size higher.
            newOrigin.y += size;

            return new RectangleSegment(newOrigin, newSize,
                                        !flipped, !landscape);
        }
    }

    /** Returns the rectangle outline. */
    public Rectangle getOutline()
    {
        return outline;
    }

    public Point getOrigin()
    {
        return origin;
    }

    public Point getRightCorner()
    {
        return origin.add(new Point(size, 0));
    }

    public Point getTopCorner()
    {
        return origin.add(new Point(0, height));
    }

    public Point getFarCorner()
    {
        return origin.add(new Point(size, height));
    }


    public double getSize()
    {
        return size;
    }

    public boolean isLandscape()
    {
        return landscape;
    }

    public void setOrigin(Point p)
    {
        // Stores the given point itself; the canvas relies on sharing it with the drag handle.
        origin = p;
        computeGeometry();
    }

    public void setArcExtent(double e)
    {
        arcExtent = e;
    }

    public void setStrokeColor(Color2 c)
    {
        strokeColor = c;
    }

    public void setSizeToPoint(Point p)
    {
        // Only sets size if the point is beyond the origin
        if (origin.x > p.x)
        {
            return;
        }

        // Points left of the origin are ignored; a point straight above it gives size 0.
        size = p.x - origin.x;

        computeGeometry();
    }

    public void setSizeValue(double d)
    {
        // No range check here; the canvas rejects sizes that do not fit.
        size = d;
        computeGeometry();
    }

    public void setFlipped(boolean f)
    {
        // Takes effect only at the next computeGeometry call.
        flipped = f;
    }

    private RectangleSegment(Point o, double s,
                             boolean f,
                             boolean l)
    {
        origin = o;
        size = s;
        flipped = f;
        landscape = l;

        computeGeometry();
    }

    public RectangleSegment(boolean l)
    {
        // Default outlines: landscape spans (-9, -8) to about (7, 1.89); portrait spans (-5, -9.5)
        // to about (3, 3.44).
        origin = (l) ? new Point(-9, -8) : new Point (-5, -9.5);

        landscape = l;
        // Landscape starts flipped and portrait unflipped.
        flipped = landscape;
        size = (l) ? 16 : 8;
        computeGeometry();
    }
}
