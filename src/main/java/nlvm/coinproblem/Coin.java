/*
 * Coin on the board: a rectangular PolygonShape sized by the constructor that carries an int
 * value, an optional fill colour and a back-reference to the CoinTray holding it. draw paints it
 * as a short cylinder within and just below its screen bounding box.
 */
package nlvm.coinproblem;

import matti.board.Board;
import matti.board.PolygonShape;
import matti.geom.PixelPoint;
import matti.geom.PixelRect;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Scene;

public class Coin extends PolygonShape {
 public Coin( Board b, int tokenValue, int width, int height ) {
  super( b );

  value  = tokenValue;
  stack  = null;

  setSize( width, height );
 }
    
 public void setSize( int w, int h ) {
  // The polygon runs from (w,0) over (w,h) and (0,h) to the origin, so the shape covers 0..w by
  // 0..h.
  Point[] corners = new Point[ 4 ];
  corners[ 0 ] = new Point( w, 0 );
  corners[ 1 ] = new Point( w, h );
  corners[ 2 ] = new Point( 0, h );
  corners[ 3 ] = new Point( 0, 0 );
  
  shape = new Polygon( corners );
 }

 public void draw( Graphics2 g ) {
  PixelRect bb = ((Scene)getBoard()).toScreen(getBoundingBox());
    
  Color2 outline = Color2.FOREGROUND;
  g.setColor( outline );
    
  // Bottom face: an ellipse the full box size, shifted down by half its height; for a 20 px tall
  // box it spans y+10 to y+30.
  PixelRect newBB = new PixelRect( bb.x, bb.y + bb.height/2, bb.width, bb.height );
  if( color != null ) {
   g.setColor( color );
   g.fillOval( newBB );
  }
  g.setColor( outline );
  g.drawOval( newBB );
    
  // The box fills the side wall between the two ellipse centres, y+h/2 to y+h.
  newBB = new PixelRect( bb.x, bb.y + bb.height/2, bb.width, bb.height/2 );
  if( color != null ) {
   g.setColor( color );
   g.fillBox( newBB );
  }
    
  g.setColor( outline );
  // The top face ellipse fills the bounding box itself and is painted after the wall so it covers
  // it.
  newBB = new PixelRect( bb.x, bb.y, bb.width, bb.height );
    
  if( color != null ) {
   g.setColor( color );
   g.fillOval( newBB );
  }   
  g.setColor( outline );
  g.drawOval( newBB );

  g.setColor( outline );
  // Vertical edges join the two ellipses at their left and right extremes.
  g.drawLine( new PixelPoint( bb.x, bb.y + bb.height/2 ),
	     new PixelPoint( bb.x, bb.y + bb.height  ) );
  g.drawLine( new PixelPoint( bb.x + bb.width - 1,  bb.y + bb.height/2 ),
	     new PixelPoint( bb.x + bb.width - 1, bb.y + bb.height  ) );
 }

 public void setStack( CoinTray c ) { stack = c; }
    
 public CoinTray getStack()  { return stack; }

 /**
  * Returns a new Point built from the stored one rather than the field itself.
  */
 public Point getPosition()  { return new Point( position ); }
    
 public void setPosition( Point p ) { 
  // The position is kept here as well as passed to PolygonShape, and getPosition reads this field.
  position = p;
  super.setPosition( p );
 }

 public void setColor( Color2 c ) { color = c; }

 public int getValue() { return value; }

 private int value;
 private CoinTray stack;
 private Color2 color;
 private Point position;
}
