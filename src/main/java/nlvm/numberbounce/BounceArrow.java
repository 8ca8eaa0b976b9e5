package nlvm.numberbounce;

import matti.board.Board;
import matti.board.PolygonShape;
import matti.geom.Circle;
import matti.geom.IntRectangle;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Scene;

public class BounceArrow extends PolygonShape
{
    /** The number of Units this BounceArrow is covering. */
    int value;
    
    /** Should this point to the right, or to the left */
    boolean pointsRight;

    /** The current drawing color (only used for temp storage.) */
    Color2 currentColor;

    /** This is the font used to draw a number in the BounceArrow */
    Font2 font;
    
    /** Hide the arrowhead, for arrows in the middle of the sequence. */
    boolean headHidden;

    /** Fill the tail circle instead of leaving it open. */
    boolean tailHidden;

    /** This arrow should be highlighted */
    boolean highlighted;

    Point startPoint;
    Point leftEnd;
    Point rightEnd;
    Point peakPoint = null;

    // Essential parameters for drawing arc portion.
    double arcOffset = 0;
    double arcHalfWidth;
    double arcHeight;
    // The width of one unit.
    double unitWidth;
    // This is the current scaling.
    double scale;
    double halfSpan;

    // Current index
    int index;

    // Last index
    int lastIndex;

    final Color2 blackColor = Color2.BLACK;
    final Color2 grayColor = Color2.GRAY;
    final Color2 darkRedColor = new Color2( 150, 0, 0 );
    final Color2 redColor = new Color2( 200, 0, 0 );

    // This is the width of the end boxes.
    final int margin = 8;

    public boolean contains( Point point )
    {
	Point origin = getPosition();

	// Points at or below the position's y are rejected before the polygon test.
	if ( point.y > origin.y )
	    return super.contains( point );
	else
	    return false;
    }

    /**
       This moves the peak point one step along the arc.
       Returns false once the arc is finished.
    */
    public boolean stepArc()
    {
	// Each step moves a quarter of the arrow's span. For example, value 3 with unitWidth 10 gives
	// 7.5 per step.
	double increment = value*unitWidth/4.0;
	// A null peakPoint marks the first step. The arc starts at the left end for right-pointing
	// arrows and at the right end otherwise.
	if ( peakPoint == null )
	    if ( pointsRight )
		arcOffset = -arcHalfWidth;
	    else
		arcOffset = arcHalfWidth;
	
	if ( Math.abs( arcOffset ) < arcHalfWidth+increment )
	{
	    if ( arcOffset > arcHalfWidth )
		arcOffset = arcHalfWidth;
	    else if ( arcOffset < -arcHalfWidth )
		arcOffset = -arcHalfWidth;

	    // This is the ellipse height at offset x: H²(1 - x²/W²). For example, H=10, W=20 and x=10
	    // gives 75, a height of about 8.66. Rounding near the ends can go negative, hence the
	    // clamp below.
	    double heightSquared = arcHeight*arcHeight - 
		arcHeight*arcHeight/(arcHalfWidth*arcHalfWidth)*
		(arcOffset*arcOffset);

	    if ( heightSquared < 0.0 )
		heightSquared = 0.0;

	    double height = Math.sqrt( heightSquared );
	    
	    if ( pointsRight )
		peakPoint = new Point( leftEnd.x+arcHalfWidth+
				       arcOffset, height+leftEnd.y );
	    else
		peakPoint = new Point( rightEnd.x+arcHalfWidth+
				       arcOffset, height+rightEnd.y );
	}

	// Increase the offset
	if ( pointsRight )
	    // X is the distance from the left end.
	    arcOffset += increment;
	else
	    // X is the distance from the right end.
	    arcOffset -= increment;
	
	// Once the offset passes the far end by more than one step, peakPoint is cleared so draw stops
	// marking the peak, and false is returned.
	if ( (pointsRight 
	      && arcOffset > arcHalfWidth+increment)
	     || (!pointsRight
		 && arcOffset < -arcHalfWidth-increment) )
	{
	    peakPoint = null;
	    return false;
	}
	else
	    return true;
    }



    /**
       Reverse the direction of this arrow. Always returns false.
    */
    public boolean reverse()
    {
	pointsRight = !pointsRight;

	return false;
    }
    
    public void draw( Graphics2 g )
    { 
	Point origin = getPosition();

	// Right-pointing arrows are black, or dark red when highlighted. Left-pointing arrows are
	// gray, or red when highlighted.
	if ( pointsRight )
	{
	    if ( this.highlighted )
		currentColor = darkRedColor;
	    else
		currentColor = blackColor;
	}
	else if ( this.highlighted )
	    currentColor = redColor;
	else
	    currentColor = grayColor;

	g.setColor( currentColor );

	// The bounding box is shrunk by margin on each side, so the rounded outline excludes the end
	// circles.
	IntRectangle rect = ((Scene)getBoard()).toScreen( getBoundingBox() ).grow( -margin, 0 );

	g.drawRoundRect( rect, 3.1, -3.1 );
 
	// Create an inner rectangle, one pixel inside the outer one.
	IntRectangle inner = rect.grow( -1, -1 );

	g.drawRoundRect( inner, 3.1, -3.1 );

	g.setColor( currentColor );
	
	Point center;

	if ( pointsRight )
	    center = new Point( inner.x*scale, origin.y );
	else
	    center = new Point( (inner.x+inner.width)*scale, origin.y );

	g.setColor( currentColor );
	g.fillCircle( new Circle( center, margin*scale ) );
	
	// With tailHidden the inner circle keeps the arrow colour and the tail looks filled. Otherwise
	// white leaves a ring 3*scale thick.
	if ( !tailHidden )
	    g.setColor( Color2.WHITE );
	g.fillCircle( new Circle( center, (margin-3)*scale ) );


	g.setColor( currentColor );
	g.setFont( font );

	// Left-pointing values get a "-" prefix and are shifted further left to fit it.
	if ( pointsRight )
	    g.drawString( ""+value, 
			    new Point( origin.x-margin*0.5*scale,
				       origin.y+value-0.5 ) );
	else
	    g.drawString( "-"+value, 
			    new Point( origin.x-margin*scale,
				       origin.y+value-0.5 ) );
	
	Point tip;
	if ( pointsRight )
	    tip = new Point( (inner.x+inner.width)*scale, origin.y );
	else
	    tip = new Point( inner.x*scale, origin.y );

	if ( !headHidden ) {
		Point[] points = new Point[ 3 ];

	    points[ 0 ] = new Point( tip.x, tip.y-6.0*scale );
	    points[ 1 ] = new Point( tip.x+1.0, tip.y+4.0*scale );
	    points[ 2 ] = new Point( tip.x-1.0, tip.y+4.0*scale );
	    g.fillPolygon( new Polygon( points, 3 ) );
	}
	
	// The peak marker is drawn only while stepArc is in progress.
	if ( peakPoint != null )
	{
	    // Fill in the peak.
	    g.setColor( Color2.HIGHLIGHT );
	    g.fillCircle( new Circle( peakPoint, margin*scale ) );
	    g.setColor( Color2.BLACK );
	    g.drawCircle( new Circle( peakPoint, margin*scale ) );
	}
    }

    public Point getTip()
    {
	if ( pointsRight )
	    return getPosition().plus( new Point( halfSpan, 0.0 ) );
	else
	    return getPosition().minus( new Point( halfSpan, 0.0 ) );
    }

    public Point getRightEnd()
    {
	return new Point( rightEnd );
    }


    public Point getLeftEnd()
    {
	return new Point( leftEnd );
    }


    /**
       Return the distance traveled in a signed direction so it can
       be plugged into a Equation.
    */
    public int getSignedValue()
    {
	if ( pointsRight )
	    return value;
	else
	    return -value;
    }


    /**
       Set the direction
    */
    public void setDirection( boolean pointsRight )
    {
	this.pointsRight = pointsRight;
    }


    /**
       Throw away the Arrowhead for the middle of the sequence
    */
    public void setHeadHidden( boolean onOff )
    {
	headHidden = onOff;
    }
    

    /**
       Throw away the ellipse for the middle of the sequence
    */
    public void setTailHidden( boolean onOff )
    {
	tailHidden = onOff;
    }


    /**
       Highlight or unhighlight this arrow.
    */
    public void setHighlighted( boolean onOff )
    {
	highlighted = onOff;
    }
    
    /**
       Set the position of this arrow to a new position.
    */
    public void setPosition( Point point )
    {
	Point temp;

	// The given point is the start end. For example, halfSpan 15 at x=100 puts the centre at 115
	// pointing right, or at 85 pointing left.
	if ( pointsRight )
	    temp = point.plus( new Point( halfSpan, 0.0 ) );
	else
	    temp = point.minus( new Point( halfSpan, 0.0 ) );
	

	super.setPosition( temp );

	// In both directions leftEnd lands on the given start point and rightEnd on the far end.
	if ( pointsRight )
	{
	    leftEnd = getPosition().minus( new Point( halfSpan, 0.0 ) );
	    rightEnd = getPosition().plus( new Point( halfSpan, 0.0 ) );
	}
	else
	{
	    leftEnd = getPosition().plus( new Point( halfSpan, 0.0 ) );
	    rightEnd = getPosition().minus( new Point( halfSpan, 0.0 ) );
	}
    }


    /**
       Move the arrow so that it starts at the point (see setPosition).
    */
    public void moveTo( Object point )
    {
	setPosition( (Point)point );
    }

    /**
       Put the bounce arrow back to the start position.
    */
    public void resetStart()
    {
	// A left-pointing arrow is started value*unitWidth to the right, so it still ends at
	// startPoint.
	if ( pointsRight )
	    setPosition( startPoint );
	else
	    setPosition( startPoint.plus( new Point( value*unitWidth, 0.0 ) ) );
    }
    
    protected void buildShape()
    {
	Point[] points = new Point[ 4 ];
	points[ 0 ] = new Point( -margin*scale, 0.0 );
	// The height grows with value (5+2*value), so longer jumps are drawn taller.
	points[ 1 ] = new Point( -margin*scale, 5+value*2);
	points[ 2 ] = new Point( margin*scale+value*unitWidth, 5+value*2 );
	points[ 3 ] = new Point( margin*scale+value*unitWidth, 0.0 );
	    shape = new Polygon( points );

	
    }

    public void resetIndex()
    {
	index = 0;
    }
    
    public BounceArrow(Board board, int value, double unitWidth, 
		       Point start )
    {
	super( board );

	this.value = value;
	pointsRight = true;
	currentColor = blackColor;

	font = new Font2( "TimesRoman", 1, 18 );

	headHidden = false;
	tailHidden = false;
	highlighted = false;

	// scale must be set before buildShape, which uses it.
	scale = ((Scene)board).getScale();
    
	this.unitWidth = unitWidth;
	// For example, value 4 with unitWidth 12.5 gives a halfSpan of 25.
	halfSpan = this.value*this.unitWidth/2.0;

	startPoint = new Point( start );

	leftEnd = start.minus( new Point( halfSpan, 0.0 ) );
	rightEnd = start.plus( new Point( halfSpan, 0.0 ) );

	index = -1;
	lastIndex = -1;

	buildShape();

	// This must run after buildShape so the bounding box exists. rect.width/2 is integer division,
	// so a width of 61 gives 30.
	IntRectangle rect = ((Scene)getBoard()).toScreen( getBoundingBox() ).grow( -margin, 0 );

	arcHalfWidth = rect.width/2*((Scene)board).getScale();
	arcHeight = rect.height/2*((Scene)board).getScale();

    }
}
