package nlvm.similartriangle.tools;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Circle;
import matti.geom.Segment;
import matti.geom.VectorMath;
import matti.gui.Color;
import matti.gui.Graphics2;
import matti.gui.Scene;

/** An Angle object is a rotatable and translatable angle pair consisting of
    two line segments that share an end point. */

public class Angle extends CongruenceObject {
    
    private Color color;
    public Segment init_side;
    public Segment term_side;
    private double sweep;
    private double tolerance;
    
    private Polygon hitTriangle;  // Triangle spanned by the two sides, used for hit testing
    
    public boolean contains (Point p)
    {
        // Ends are tested first so a press on a rotation handle just outside the triangle still
        // hits.
        if (init_side.getEnd().distanceTo (p) < tolerance)
            return true;
        else if (term_side.getEnd().distanceTo (p) < tolerance)
            return true;
        else
            return hitTriangle.contains (p);
    }
    
    public void draw (Graphics2 gc)
    {
        gc.setColor (color);

        // Draw the line segments
        
        gc.drawSegment (init_side, focused ? 2 : 1);
        gc.drawSegment (term_side, focused ? 2 : 1);
        
        // Draw the arc
        
        Point center = init_side.getStart();
        // The arc is drawn as 25 straight steps of sweep/25 each, starting from half the direction
        // vector of the initial side.
        Point v = init_side.getDirection().scale (0.5);
        double delta = sweep / 25;
        
        gc.moveTo (center.plus (v));
        for (double a = 0; a <= sweep; a += delta)
            gc.lineTo (center.plus (VectorMath.rotate (v, a)));
        
        // Draw the rotation handles
        
        if (focused)
        {
            // Handles stay six pixels wide at any zoom.
            double r = 6*gc.getPixelSize();
            gc.drawCircle (new Circle (init_side.getEnd(), r));
            gc.drawCircle (new Circle (term_side.getEnd(), r));
        }
    }
    
    public void drawFocus (Graphics2 g)
    {
        // The rotation handles are drawn in draw().
    }
    
    public double getAngle() { return sweep; }

    /**
     * Returns a new Point, not the side's own start.
     */
    public Point getCenter() { return new Point (init_side.getStart()); }

    public boolean isBlue ()
    {
        return color == Color.BLUE;
    }
    
    public void moveTo (Point to)
    {
        Point p = to.minus (init_side.getStart());
        Segment s = init_side.translated (p);
        Segment t = term_side.translated (p);
        setSides (s, t);
    }
    
    /**
     * All side changes go through here so hitTriangle stays in step with the sides.
     */
    void setSides (Segment init, Segment term)
    {
        init_side = init;
        term_side = term;
        Point[] v = new Point[3];
        v[0] = new Point (init.getStart());
        v[1] = new Point (init.getEnd());
        v[2] = new Point (term.getEnd());
        hitTriangle = new Polygon (v);
    }
    
    public void rotate (double da)
    {
        Segment s = init_side.rotated (da);
        Segment t = term_side.rotated (da);
        setSides (s, t);
    }

    /**
     * Sides of length 1.2 start at the origin, with the terminal side turned by a. sweep is fixed
     * here; rotating never changes it.
     */
    public Angle (Board game, double a, Color c)
    {
        super (game);
        sweep = a;
        color = c;
        
        // Construct a default angle
        
        double side_len = 1.2;
        Point p = new Point (0, 0);
        init_side = new Segment (p, p.offset (side_len, 0));
        term_side = new Segment (p, p.plus (VectorMath.rotate (new Point (side_len, 0), a)));
        setSides (init_side, term_side);
        
        // Hit tolerance is seven scene scale units.
        tolerance = ((Scene) game).getScale() * 7.0;
    }

}; // Angle
