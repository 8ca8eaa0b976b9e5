package nlvm.numberbounce;

import matti.board.Board;
import matti.board.PolygonShape;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;

public class NumberTile extends PolygonShape
{

    /** The text of the label. */
    String label;

    /** A pointer to the Socket */
    Socket socket;
    
    /** The font for this label */
    Font2 font;
    
    
    public void draw( Graphics2 g )
    { 
	g.setColor(Color2.TEXT);
	g.setFont( font );
	// The text is drawn 1.25 units down-left of the tile position.
	g.drawString( label, getPosition().minus( new Point( 1.25,1.25 ) ) );
    }
    
    
    public void drawSelection( Graphics2 g )
    {
    }
    
   
    /**
       Return a pointer to the Socket this NumberTile is attached to
       or null if not attached.
    */
    public Socket getSocket()
    {
	return socket;
    }


    /**
       Return the text of this label.
    */
    public String getLabel()
    {
	// A new String is returned, so callers must compare labels with equals, as Socket does.
	return new String( label );
    }
    
    
    /**
       Make the given Socket this tile's socket.
    */
    public void setSocket( Socket socket )
    {
	this.socket = socket;
    }
    
    protected void buildShape()
    {
    	// The hit shape is a 5 by 5 square anchored at the tile position.
    	Point[] points = new Point[ 4 ];
    	points[ 0 ] = new Point( 0.0, 0.0 );
    	points[ 1 ] = new Point( 0.0, 5.0 );
    	points[ 2 ] = new Point( 5.0, 5.0 );
    	points[ 3 ] = new Point( 5.0, 0.0 );

    		shape = new Polygon( points );

    }

    
    public NumberTile( Board board, String label )
    {
    	super( board );
	
    	this.label = label;
    	font = new Font2( "TimesRoman", 1, 25 );

	    buildShape();
	
    }
}
