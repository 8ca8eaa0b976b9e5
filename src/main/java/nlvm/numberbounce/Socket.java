package nlvm.numberbounce;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.Graphics2;

public class Socket
{
    /** The Board this is a part of */
    Board owner;
    
    // Dimensions for this Socket.
    Rectangle bounds;
    
    /** The tile that is currently occupying this Socket */
    NumberTile tile = null;

    /** The maximum number of tiles this Socket can keep attached */
    int capacity;

    /** The number of tiles that are currently occupying this Socket */
    int count;

    /** A string tag which can be used to limit what tiles can attach */
    String tag = null;
    
    
    
    /**
       Attempt to attach this tile to this socket.  Returns True if this
       Socket had room and successfully attached it.
    */
    public boolean attach( NumberTile newTile )
    {
	boolean success = false;

	// Save a pointer to the old socket.
	Socket oldSock = newTile.getSocket();
	// If this socket has a tag, it can only attach tiles which have the
	// same tag.
	if ( tag != null && !tag.equals( newTile.getLabel() ) )
	{
	    return false;
	}
	// Re-dropping the tile already held only snaps it back. count is unchanged.
	if ( oldSock == this )
	{
	    // appear in the right place
	    newTile.setPosition( bounds.getCenter() );
	    success = true;
	}
	else if ( count == 0 )
	{
	    newTile.setSocket( this );
	    newTile.setPosition( bounds.getCenter() );
	    tile = newTile;
	    ++count;
	    success = true;
	}
	else if ( count < capacity &&
		  newTile.getLabel().equals( tile.getLabel() ) )
	{
	    newTile.setSocket( this );
	    newTile.setPosition( bounds.getCenter() );
	    tile = newTile;
	    ++count;
	    success = true;
	    
	}

	// The tile leaves its old socket only after a successful attach, so a rejected drop leaves the
	// old socket intact.
	if ( success && oldSock != null && oldSock != this )
	{
	    oldSock.detach( newTile );
	}
	
	return success;
    }

    
    
    public boolean containsPoint( Point point )
    {
	return bounds.contains( point );
    }

    
    /**
       Draw this Socket onto the given Graphics2
    */
    public synchronized void draw( Graphics2 graphics )
    {
	graphics.drawRectangle( bounds, false );
    }

    
    public NumberTile getTile()
    {
	return tile;
    }

    
    public void detach( NumberTile t )
    {
	// count never goes below zero. The argument is not compared with tile, and tile is cleared
	// once count reaches zero.
	if ( count > 0 )
	    --count;
	else if ( true )
	{
	    int here = 0;
	}
	if ( count <= 0 )
	    tile = null;
    }

    
    /**
       Associate a string with this socket so it can only accept tiles with
       the same tag.
    */
    public void setTag( String value )
    {
	tag = value;
    }

    
    public Socket( Board board, 
		   int maximumCount, Rectangle bounds )
    {
	owner = board;
	tile = null;
	capacity = maximumCount;
	count = 0;
	this.bounds = bounds;
	
    }
}
