/*
 * Two-option clickable control: a rectangle split into two halves, each with an optional label, of
 * which at most one is selected at a time. A click picks a half, updates the per-half state, asks
 * the owning Scene (cast to Canvas2) to repaint and notifies every registered ButtonListener. draw
 * then renders the chosen half highlighted with a bold label, and getSelection reports the choice
 * as 0, 1 or 2.
 */
package nlvm.coinproblem;

import matti.geom.PixelRect;
import matti.geom.Point;
import matti.d.Rectangle;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Scene;
import matti.gui.controls.ButtonListener;
import matti.gui.event.Clickable;

public class AnswerChoice implements Clickable {

 public AnswerChoice( Scene panel, Rectangle area, String label_l, String label_r ) {
  this.panel = panel;

  bounds = new matti.geom.Rectangle( area );
  leftLabel  = label_l;
  rightLabel = label_r;

  // Listener storage starts with room for ten and grows in steps of ten inside addListener;
  // listenerCount tracks the used slots.
  listeners = new ButtonListener[ 10 ];

  double height = bounds.getBottom() - bounds.getTop();

  // leftHalf spans from the vertical midpoint to top+height and rightHalf from top to the
  // midpoint; e.g. top 0 and height 40 give 20..40 and 0..20.
  leftHalf  = new Rectangle(bounds.getLeft(), bounds.getRight(), 
			    bounds.getTop()+(height/2), bounds.getTop()+height);

  rightHalf = new Rectangle(bounds.getLeft(), bounds.getRight(), 
			    bounds.getTop(), bounds.getTop()+(height/2));

  // State 0 means selected and 1 unselected; both start unselected.
  leftState  = 1;
  rightState = 1;

  enabled = true;

  plainFont    = new Font2( "TimesRoman", 0, 12 );
  selectedFont = new Font2( "TimesRoman", 1, 12 );
 }


 public void addListener( ButtonListener l ) {
  // When full, the entries are copied into an array ten larger, so the eleventh listener grows
  // storage to 20 slots. A listener added twice is stored and notified twice.
  if( listenerCount == listeners.length ) {

   ButtonListener[] temp = new ButtonListener[
    listenerCount + 10];

   for( int i=0; i < listenerCount; i++ )
    temp[i] = listeners[i];

   listeners = temp;

  }

  listeners[listenerCount++] = l;

 } // addListener()


 public boolean contains( Point p ) { return bounds.contains( p ); }  

 void handleClick( Point p ) {
  // Any point outside leftHalf, including one outside bounds, selects the right option; contains
  // is the check for the whole area.
  if( leftHalf.contains( p ) ) {
   leftState  = 0;
   rightState = 1;
  } else {
   leftState  = 1;
   rightState = 0;
  }

  ((Canvas2)panel).repaint();

  // Listeners run after the state change and repaint request, so getSelection already returns the
  // new choice.
  for( int i=0; i < listenerCount; i++ )
   listeners[i].buttonPressed( this );
 }

 void handleRelease( Point p ) { }

 public void draw( Graphics2 g ) { 
  
  // A disabled control draws nothing at all; setEnabled affects only drawing here, not click
  // handling.
  if( !enabled ) return;

  int xOffset = 0;
  int yOffset = 0;

  g.setColor( Color2.FOREGROUND );
  g.drawRect( bounds );

  if( leftState == 0 ) {
   g.setColor( Color2.HIGHLIGHT );
   g.fillRect( leftHalf );
  } else {
   g.setColor( Color2.FOREGROUND );
   g.draw3DRect( leftHalf, true );
  }

  if( rightState == 0 ) {
   g.setColor( Color2.HIGHLIGHT );
   g.fillRect( rightHalf );
  } else {
   g.setColor( Color2.FOREGROUND );
   g.draw3DRect( rightHalf, true );
  }

  int defBufferInset = 0;
  PixelRect parentBounds = null;

  g.setColor( Color2.FOREGROUND );

  if( leftLabel != null ) {
   if( leftState == 0 )
    g.setFont( selectedFont );
   else 
    g.setFont( plainFont );

   parentBounds = panel.toScreen( leftHalf );

   int pixelLength = g.stringWidth( leftLabel );
   int startLeft   = 0;
   // Labels narrower than their half are centred and wider ones start at its left edge; e.g. a 100
   // px half and a 40 px label give offset 30. The baseline sits three quarters down, 15 px into a
   // 20 px half.
   if( pixelLength < parentBounds.width ) 
    startLeft = (parentBounds.width - pixelLength) / 2;
   int startBottom = (parentBounds.height * 3) / 4;

   g.drawString( leftLabel, parentBounds.x + startLeft + xOffset,
	    parentBounds.y + startBottom + yOffset  );
  } // if

  if( rightLabel != null ) {
   if( rightState == 0 )
    g.setFont( selectedFont );
   else 
    g.setFont( plainFont );

   parentBounds = panel.toScreen( rightHalf );

   int pixelLength = g.stringWidth( rightLabel );
   int startLeft   = 0;
   if( pixelLength < parentBounds.width ) 
    startLeft = (parentBounds.width - pixelLength) / 2;
   int startBottom = (parentBounds.height * 3) / 4;

   g.drawString( rightLabel, parentBounds.x + startLeft + xOffset,
	    parentBounds.y + startBottom + yOffset  );
  } // if

 } // draw()


 public boolean isSelectable()   { return false; }
    
 /**
  * Returns 1 for the left option, 2 for the right and 0 when neither is selected.
  */
 public int  getSelection()      { 
  int s = 0; 

  if( leftState == 0 ) s = 1;
  else if( rightState == 0 ) s = 2;

  return( s ); 
 }

 public void setEnabled( boolean s ) { enabled = s; }

 /**
  * Clears both selections but neither repaints nor notifies listeners.
  */
 public void reset() {
  leftState  = 1;
  rightState = 1;
 }

 private int           listenerCount;
 private ButtonListener[] listeners;

 private Scene panel;

 private matti.geom.Rectangle bounds;
 private Rectangle leftHalf;
 private Rectangle rightHalf;

 private int leftState;
 private int rightState;

 private String leftLabel;
 private String rightLabel;

 private Font2 selectedFont;
 private Font2 plainFont;

 private boolean enabled;
}
