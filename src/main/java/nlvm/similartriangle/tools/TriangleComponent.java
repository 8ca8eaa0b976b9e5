package nlvm.similartriangle.tools;

import java.util.Enumeration;

import matti.board.Board;
import matti.a.Container;
import matti.board.PointerListener;
import matti.board.Shape;
import matti.board.Transformer;
import matti.board.TransformListener;
import matti.geom.Point;
import matti.geom.Size;
import matti.gui.Canvas2;
import matti.gui.Color;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.Scene;

/**
 * A Board that listens to its own transform and pointer events.
 */
public class TriangleComponent extends Board implements TransformListener, PointerListener {
    
    protected String label = null;

    public void beginTransformation (Shape o)
    {
    }
    
    public void draw (Graphics2 g)
    {
        super.draw (g);
        
        if (label != null)
        {
            g.setColor (Color.BLUE);
            g.setFont (new Font2 (18));
            // The label is drawn in 18 point blue text at a fixed 25 by 25 position.
            g.drawText (label, new Size (25, 25));
        }
    }

    public void endTransformation (Shape o)
    {
    }
    
    public void mouseEntered (Shape inside, Point p)
    {
        if (inside instanceof CongruenceObject)
            ((CongruenceObject) inside).setFocus (true);
    }

    public void mouseExited (Shape exiting, Point p)
    {
        if (exiting instanceof CongruenceObject)
            ((CongruenceObject) exiting).setFocus (false);
    }
    
    /**
     * Every other figure loses focus here, so only the one under the pointer keeps it even if an
     * exit event is missed.
     */
    public void mouseMoved (Shape inside, Point location)
    {
        // Only the object under the pointer keeps the focus.
    
        Enumeration e = getObjects();
        while (e.hasMoreElements())
        {
            Shape p = (Shape) e.nextElement();
            if (p instanceof CongruenceObject)
                ((CongruenceObject) p).setFocus (inside == p);
        }
    }
    
    public void mousePressed (Point p)
    {
        // Any press hides the label before the press is handled.
        label = null;
        super.mousePressed (p);
    }

    public void newProblem ()
    {
        label = null;
        clear();
    }
    
    /** Factory method that creates transformers for triangle segments and
        angles. Other shapes get the default transformer. */
    
    protected Transformer createTransformer (Shape s, Point p)
    {
        // Angles get a hit tolerance of seven scale units, matching Angle's own.
        if (s instanceof TriangleSegment)
            return new SegmentTransformer (this, (TriangleSegment) s);
        else if (s instanceof Angle)
            return new AngleTransformer (this, (Angle) s, 7 * ((Scene) this).getScale());
        else
            return super.createTransformer (s, p);
    }
    
    /** Called at the end of a transformation that was accepted. */
    
    protected void onTransformEnd ()
    {
    }

    /** Asked by an angle transformer when its transformation ends; returning
        true makes it call onTransformEnd(). */
        
    protected boolean acceptAngleTransform (AngleTransformer t)
    {
        // Rejects by default. Subclasses override to react to finished drags.
        return false;
    }
    
    /** Asked by a segment transformer when its transformation ends; returning
        true makes it call onTransformEnd(). */
        
    protected boolean acceptSegmentTransform (SegmentTransformer t)
    {
        return false;
    }

    public void transforming (Shape s)
    {
    }

    public TriangleComponent (MApplet a)
    {
        super (a);
        ((Canvas2) this).setGridVisible (false);
        ((Scene) this).setRange (-10,10);
        
        // The component listens to its own transform and pointer events.
        
        ((Container) this).addListener ((TransformListener) this);
        ((Container) this).addListener ((PointerListener) this);
    }
}; // TriangleComponent
