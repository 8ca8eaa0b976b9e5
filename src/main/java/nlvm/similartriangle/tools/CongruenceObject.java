package nlvm.similartriangle.tools;

import matti.a.Container;
import matti.board.Figure;
import matti.geom.Rectangle;

/** Base class of the movable figures of the congruence tools. It keeps
    track of whether the figure has focus. */
    
abstract public class CongruenceObject extends Figure {

    /**
     * Drawing reads this to add handles. It is set by pointer events and by transformers when a
     * drag starts.
     */
    boolean focused = false;
    
    /** Not supported. */
    public Rectangle getBoundingBox() { return null; }
    
    public CongruenceObject (Container board)
    {
        super (board);
    }
    
    /** Sets the focus to be true or false. A focused object is drawn
        highlighted. The focus is gained when the mouse enters the object
        and lost when the mouse exits the object. */
        
    public void setFocus (boolean focus)
    {
        focused = focus;
    }
                    
}; // CongruenceObject
