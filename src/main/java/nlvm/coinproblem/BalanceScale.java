/*
 * Animated balance scale that holds two coin trays, compares their total values and tilts a beam
 * toward the heavier side. Coins go into the left or right tray by x position. reset arms the
 * animation, and the owner then calls step repeatedly; each call moves the beam by at most one
 * increment and repaints, until step returns true. tilt shifts the beam, both trays and both pan
 * views together so they stay aligned. settle and startSettling return the beam to level, and
 * layoutPans, run at construction and after settle, positions the pans and builds fresh trays.
 */
package nlvm.coinproblem;

import matti.board.Board;
import matti.geom.PixelRect;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.d.Rectangle;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Scene;

public class BalanceScale {
 private Board board;
 

 public BalanceScale( Board owner, Rectangle  bb,
		      int coinCount, int coinSize, int maxDepth ) {
  board        = owner;
  spacing       = coinSize;
  levels        = maxDepth;

  bounds = new matti.geom.Rectangle( bb );
  width  = bounds.getRight() - bounds.getLeft();
  height = bounds.getBottom() - bounds.getTop();

  this.coinCount = coinCount;

  // The beam is as wide as the scale and centred horizontally 20 units below the top, where draw
  // places the post.
  beam      = new Balance( board, (int)width );
  beam.setPosition( new Point( bounds.getLeft() + (width / 2.0),
		  bounds.getTop() + 20.0 ) );


  leftPan        = new CoinProblemView( board );
  rightPan       = new CoinProblemView( board );

  layoutPans();

  moving        = false;
  balanced      = true;
  settling      = false;

 }


 private final void layoutPans() {
  // place the pans and rebuild the coin trays below them
  PixelRect leftAnchor = ((Scene)board).toScreen( leftPan.getBoundingBox() );
  leftPan.setPosition( new Point( bounds.getLeft() + (leftAnchor.width / 2),
		     bounds.getTop() + 36.0 ) );

  rightPan.setPosition( new Point( bounds.getRight() - (leftAnchor.width / 2),
		      bounds.getTop() + 36.0 ) );

  Rectangle leftLimits;
  // Each tray area reaches 12 (offset) beyond its outer edge and spacing+4 on the other side;
  // vertically it runs from 31 (beamTop) below the top to levels*8 past the bottom, e.g. 24 past
  // it for levels 3.
  leftLimits = new Rectangle( bounds.getLeft()-offset, 
			      bounds.getLeft()+spacing+4.0,
			      bounds.getTop()+beamTop,
			      bounds.getBottom() + levels*8 );
  leftTrack = new CoinTray( board, leftLimits, 8, spacing, levels );
  leftTrack.setCompacting( false );

  Rectangle rightLimits;
  rightLimits = new Rectangle( bounds.getRight()-spacing-offset, 
			       bounds.getRight()+4.0,
			       bounds.getTop()+beamTop,
			       bounds.getBottom() + levels*8 );
  rightTrack = new CoinTray( board, rightLimits, 8, spacing, levels );
  rightTrack.setCompacting( false );
 } // layoutPans()


 public void draw( Graphics2 g ) {
  g.setColor( Color2.BACKGROUND );

  int thickness = 8;
  Polygon highlight = null;

  // A level scale gets a 40 by 19 post and a tilted one a 20-wide triangle pointing down 20 units.
  // Either outline is drawn eight times, shifting one pixel up and left per pass and filling over
  // the earlier copy, which gives a raised edge.
  if( balanced ) {
   Point[] bar = new Point[ 4 ];

   double leftX   = bounds.getLeft();
   double topY    = bounds.getTop();
   double centerX = leftX + (bounds.getRight() - bounds.getLeft()) / 2.0;
              
   bar[ 0 ] = new Point( centerX - 20, topY + 20 );
   bar[ 1 ] = new Point( centerX + 20, topY + 20 );
   bar[ 2 ] = new Point( centerX + 20, topY + 1);
   bar[ 3 ] = new Point( centerX - 20, topY + 1);

   highlight = new Polygon( bar, 4 );
   for( int i=0; i < thickness; i++ ) {
    g.setColor( Color2.FOREGROUND );
    g.drawPolygon( highlight );
    highlight = highlight.translate( new Point( -1, -1 ) );
    g.setColor( Color2.FOREGROUND );
    g.drawPolygon( highlight );
    g.setColor( Color2.BACKGROUND );
    g.fillPolygon( highlight );
   }
  } else {
   Point[] bar = new Point[ 3 ];

   double leftX   = bounds.getLeft();
   double topY    = bounds.getTop();
   double centerX = leftX + (bounds.getRight() - bounds.getLeft()) / 2.0;
              
   bar[ 0 ] = new Point( centerX - 10, topY );
   bar[ 1 ] = new Point( centerX + 10, topY );
   bar[ 2 ] = new Point( centerX, topY + 20 );

   highlight = new Polygon( bar, 3 );
   for( int i=0; i < thickness; i++ ) {
    g.setColor( Color2.FOREGROUND );
    g.drawPolygon( highlight );
    highlight = highlight.translate( new Point( -1, -1 ) );
    g.setColor( Color2.FOREGROUND );
    g.drawPolygon( highlight );
    g.setColor( Color2.BACKGROUND );
    g.fillPolygon( highlight );
   }
  }

  if( beam != null )
   beam.draw( g );
  if( leftPan != null )
   leftPan.draw( g );
  if( leftPan != null )
   rightPan.draw( g );
 } // draw()


 public boolean dropCoinAt( Coin c, Point p) {
  boolean result = false;

  // Points left of the centre go to the left tray and all others, including an exactly centred
  // one, to the right; the result is whatever that tray's placeCoin reports.
  if( p.x < bounds.getCenter().x ) {
   result = leftTrack.placeCoin( c, false );
  } else {
   result = rightTrack.placeCoin( c, false );
  }

  return( result );
 }

 /**
  * timer 5 skips step's start delay, and moving forces step into its levelling branch; once that
  * branch finds the beam level, step sets balanced.
  */
 public void startSettling() { timer = 5; moving = true; }

 public void settle() {

  boolean done = false;

  // Nudges the beam 0.05 toward zero until getDistance lies strictly within ±0.001.
  while( !done ) {
   double tiltValue = beam.getDistance();
   if( tiltValue <= -0.001 ) 
    beam.moveBy( 0.05 );
   else if( tiltValue >= 0.001 ) 
    beam.moveBy( -0.05 );
   else done = true;
  }

  balanced = true;
  
  // Re-lays the pans at their level positions and replaces both trays with new CoinTray instances.
  layoutPans();
 }

 public void reset() {
  // timer 3 makes the next two step calls idle (3 to 4, then 4 to 5) before the third compares the
  // trays.
  timer   = 3;
  moving  = false;
  balanced = false;

  double currentTilt = beam.getDistance();

  // With equal totals and a level beam, one tilt is applied and settling is set, so step still
  // shows a rocking motion before reporting done.
  if( leftTrack.totalValue() == rightTrack.totalValue() &&
      currentTilt < 0.001 && currentTilt > -0.001 ) {
   tilt( true );
   settling = true;
  } 

  ((Canvas2) board).repaint();
 }

 public boolean step() {
  boolean done = false;


  // Each call does one thing: count up the start delay, tilt toward the heavier tray until the
  // beam reaches ±0.15, or tilt back toward level. It returns true only when no further tilt is
  // needed.
  if( timer < 5 ) {
   ++timer;
  } else if( leftTrack.totalValue() != rightTrack.totalValue() && !moving ) {
   // A positive distance is treated as left-heavy; e.g. totals 5 against 3 call tilt(true) each
   // step until getDistance reaches 0.15.
   if( leftTrack.totalValue() > rightTrack.totalValue() ) {
    if( beam.getDistance() < 0.15 ) {
     tilt( true );
    } else  done = true;
   } else if( leftTrack.totalValue() < rightTrack.totalValue() ) {
    if( beam.getDistance() > -0.15 ) {
     tilt( false );
    } else done = true;
   }
  } else { // equal coin values or moving: bring the beam back to level

   double tiltValue = beam.getDistance();

   if( tiltValue > 0.001  ) 
    tilt( false );
   else if (tiltValue < -0.001  ) 
    tilt( true );
   else if( settling ) {
    tilt( false );
    settling = false;
   } else done = true;
  }

  // balanced is set here only when moving is on, i.e. after startSettling.
  if( done && moving ) {
   balanced = true;   

  }

  ((Canvas2) board).repaint();

  return( done );
 }



 public void tilt( boolean dir ) {

  // Each call moves the beam by 0.05 and the two sides by the fulcrum's 6 units in opposite
  // directions: dir true moves the left pan by -6 in y and the right pan by +6, and dir false the
  // reverse. The trays receive (0,-6) and (0,6) in the same pattern.
  Point fulcrum = new Point( 0.0, 6.0 );
  double  amount   = 0.05;

  if( !dir ) amount = -amount;

  beam.moveBy( amount );

  if( dir ) {
   leftTrack.moveTo( (int)(fulcrum.x), (int)(-fulcrum.y) );
   rightTrack.moveTo( (int)(fulcrum.x), (int)(fulcrum.y) );
  } else {
   leftTrack.moveTo( (int)(fulcrum.x), (int)(fulcrum.y) );
   rightTrack.moveTo( (int)(fulcrum.x), (int)(-fulcrum.y) );
  }

  // shift the pans

  Point topLeft = leftPan.getPosition();
  if( dir )
   topLeft = topLeft.subtract( fulcrum );
  else
   topLeft = topLeft.add( fulcrum );
  
  leftPan.setPosition( topLeft );

  Point topRight = rightPan.getPosition();
  if( dir )
   topRight = topRight.add( fulcrum );
  else
   topRight = topRight.subtract( fulcrum );
  
  rightPan.setPosition( topRight );
 }


 public boolean contains( Point p ) { return bounds.contains( p ); }
    
 /**
  * balanced is also what draw uses to choose the post over the triangle.
  */
 public boolean isBalanced() { return balanced; }

 private matti.geom.Rectangle bounds;
 private double width;
 private double height;

 private Balance beam;
 private CoinProblemView leftPan;
 private CoinProblemView rightPan;
 private CoinTray leftTrack;
 private CoinTray rightTrack;

 private int coinCount;

 private int spacing;
 private int levels;
 private int timer;

 private   boolean moving;
 private   boolean balanced;
 private   boolean settling;

 /**
  * offset and beamTop feed the tray limits computed in layoutPans.
  */
 private final int offset    = 12;
 private final int beamTop       = 31;
}
