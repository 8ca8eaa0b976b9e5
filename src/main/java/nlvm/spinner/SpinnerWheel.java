package nlvm.spinner;

import java.util.Enumeration;
import java.util.Vector;

import matti.geom.Circle;
import matti.geom.PixelPoint;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.gui.Border;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Scene;
import matti.util.ObjectList;
import matti.util.TickListener;
import matti.util.Ticker;

//	the spinner.

public class SpinnerWheel extends Scene implements TickListener {

	/**
	 * Owning applet; it supplies the results chart when none has been set and starts the animation
	 * timer.
	 */
	public SpinnerApplet applet;

	private Ticker task = null;
	int frameCount = 0;
	private Font2 font = new Font2("SansSerif",0,19);

	int offset;		// drawing offset

	// slowspin angle
	double angle;

	// spin count
	int spinCount = 0;

	// offset
	int randomOffset;

	// entries and their counts
	ObjectList entries;

	// wheel center
	Point center = new Point(0,0);

	// radius
	double radius;

	ResultsChart resultsView;
	int spinsLeft = 0;
	int frames = 22;

	boolean finalPhase;
	int slots[];

	// world length of n pixels
	double labelOffset(int n) {
		// Converts a length of n pixels to world units: map the world origin to pixels, shift it n
		// pixels along x, and read the world x back.
		PixelPoint e1 = toPixel( new Point(0,0) );
		PixelPoint e2 = new PixelPoint(e1);
		e2.x += n;
		return toWorld(e2).x;
	}

	protected void draw(Graphics2 g) {
		// put the spinner
		drawSegments( g );
		drawPointer( g );
	}

	private final void drawPointer( Graphics2 g ) {
		// draw pointer
		g.setColor( Color2.FOREGROUND );

		// pointer end in terms of angle
		Point p = new Point( radius*Math.cos(angle)/2.0
			, radius*Math.sin(angle)/2.0 );

		// put in little circle and pointer

		g.drawCircle( new Circle( new Point(0,0), 2.0 ) );
		g.drawLine( new Point(0,0), p, 2 );

		// draw rotating triangle
		Point rot1 = unitVector( angle );
		Point rot2 = rot1.rotate( Math.PI/2 );
		Point rot3 = rot1.rotate( 3*Math.PI/2 );

		// pointing principal direction
		Point tip1 = rot2.scale( 3 );
		Point tip2 = p.plus( rot1.scale( 4 ) );
		Point tip3 = rot3.scale( 3 );

		// triangle outline
		Polygon bb = new Polygon(
			new PixelPoint[]{
				toPixel(p.plus( tip1 ))
				, toPixel( tip2 )
				, toPixel( p.plus(tip3 ))
				}, 3 );

		// fill the triangle
		g.setColor( Color2.FOREGROUND );
		g.fillPolygon( bb );

	}

	private final void drawSegments( Graphics2 g ) {
		// count
		int sum = 0;
		for (Enumeration e = entries.items(); e.hasMoreElements();) {
			sum += ((ResultEntry)e.nextElement()).count;
		}

		// draw bounding circle
		Circle c = new Circle( center, radius );
		double narc = 2*Math.PI;
		int nsegs = ((Vector)entries ).size();
		int count = 0;

		double o = 0;
		double startA, arc;
		g.setFont( font );
		double translateY = labelOffset( g.getFontHeight()/2 );
		for (Enumeration e = entries.items(); e.hasMoreElements();) {

			ResultEntry res = (ResultEntry) e.nextElement();

			// find startA arg
			startA = Math.PI*2.0*(1.0 - 1.0*o/sum);
			arc = -Math.PI*2.0*res.count/sum;

			o += res.count;

			// fill a segment
			g.setColor( res.color == null ? Color2.BLANK : res.color );

			// take it a bit off
			if (count < nsegs-1)
				g.fillArc( c, startA, arc-0.1 );
			else g.fillArc( c, startA, arc );

			// draw label
			double x1 = startA+arc/2.0;
			// Labels sit at three quarters of the radius on the segment's mid-angle and are
			// centered by half their world width.
			double l1 = 3*radius*Math.cos(x1)/4.0;
			double l2 = 3*radius*Math.sin(x1)/4.0;
			double l3 = labelOffset( g.stringWidth(res.label) )/2.0;
			g.setColor( Color2.FOREGROUND );
			g.drawString( res.label, new Point( l1-l3, l2-translateY ) );
			count += 1;
		}
	}

	private final int baseSlot() {
		return 0;
	}

	/**
	 * Inverts the layout in drawSegments. The angle is folded into [0, 2π) by quadrant, then
	 * measured from 2π going clockwise, then segment shares are subtracted until the remainder
	 * drops below zero. With counts 1 and 3, angle π/4 gives 7π/4. Subtracting π/2 leaves 5π/4,
	 * and subtracting 3π/2 goes negative, so the index is 1.
	 */
	public int findSelectedIndex() {
		// current angle
		double cosA = Math.cos( angle );
		double sinA = Math.sin( angle );
		double r1 = 0;
		double atanA = Math.atan( sinA/cosA );
		double alpha;

		// figure out from where to start
		if (cosA > 0 && sinA > 0) alpha = atanA;
		else
		if (cosA < 0 && sinA > 0) alpha = Math.PI + atanA;
		else
		if (cosA < 0 && sinA < 0) alpha = Math.PI + atanA;
		else alpha = 2*Math.PI + atanA;

		// start from zero
		alpha = 2*Math.PI - alpha;

		// scan the angles segment by segment
		int sum = 0;
		int i = 0;
		int nslots = ((Vector) entries).size();
		double q = 2*Math.PI/totalWeight();

		// find angle for ResultEntry
		for (Enumeration e = entries.items(); e.hasMoreElements(); i++) {
			ResultEntry res = (ResultEntry) e.nextElement();

			// scan for a small enough
			alpha -= q * res.count;

			// is this i?
			if (alpha < 0) return i;
		}

		// Reached when rounding leaves a remainder of zero or more after the last segment.
		return nslots-1;
	}

	public int totalWeight() {
		int sum = 0;
		for (Enumeration e = entries.items(); e.hasMoreElements();)
			sum += ((ResultEntry)e.nextElement()).count;
		return sum;
	}

	// map angle to unit vector
	public Point unitVector( double angle ) {
		while (angle >= 2*Math.PI)  angle -= 2*Math.PI;
		while (angle < 0)	    angle += 2*Math.PI;

		// The angle is truncated to whole degrees to pick a branch; every branch returns the
		// vector of the exact angle.
		int qangle = (int)(angle*180.0/Math.PI);

		if (qangle == 0)
			return new Point( Math.cos( angle ), Math.sin( angle ) );
		else
		if (qangle > 0 && qangle < 90)
			return new Point( Math.cos( angle )
					, Math.sin( angle ) );
		else
		if (qangle == 90)
			return new Point( Math.cos( angle ), Math.sin( angle ) );
		else
		if (qangle > 90 && qangle < 180)
			return new Point( -1*Math.cos(Math.PI-angle), Math.sin( Math.PI - angle ) );
		else
		if (qangle == 180)
			return new Point( Math.cos( angle ), Math.sin( angle ) );
		else
		if (qangle > 180 && qangle < 270)
			return new Point( -1.0*Math.cos(angle-Math.PI), -1.0*Math.sin( angle - Math.PI ) );
		else
		if (qangle == 270)
			return new Point( Math.cos( angle ), Math.sin( angle ) );
		else
		if (angle > Math.PI && angle <= 2*Math.PI)
			return new Point(Math.cos( 2*Math.PI - angle ),
					-1.0*Math.sin( 2*Math.PI - angle ) );
		else
			return new Point(0, 0);
	}

	public void setEntries( ObjectList res ) {
		entries = res;
		initAngles();
	}

	public void setResultsView( ResultsChart v ) {
		resultsView = v;
	}

	/**
	 * One cell per unit of weight holds the index of its entry. With counts 2 and 1 the slots are
	 * {0, 0, 1}, so a uniform pick lands on each entry with probability count/total.
	 */
	private final void buildSlots() {
		// build roulette select slots
		slots = new int[totalWeight()];
		int s = 0;
		int i = 0;
		for (Enumeration e = entries.items(); e.hasMoreElements(); i+=1) {
			ResultEntry p = (ResultEntry) e.nextElement();
			for (int j = 0; j < p.count; j++)
				slots[s++] = i;
		}

		if (resultsView == null)
			resultsView = applet.getResults();
		if (resultsView != null)
			resultsView.setSpinning( true );

	}

	public void startAnimation() {
		// get offset
		randomOffset = (int) (frames*Math.random());
		task = applet.startTimer(this,5);
	}

	/**
	 * A count above 4 draws weighted results directly, one per tick. Otherwise the wheel is
	 * animated and the result is read from where it stops. In the animated case spinsLeft counts
	 * restarts after the first spin, so count spins run in total, and a count of 0 or below still
	 * runs one.
	 */
	public void spin(int count) {
		// slow spin, if count <= 4
		if (count > 4) {
			finalPhase = true;
			spinsLeft = count;
			buildSlots();

		} else {
			finalPhase = false;
			spinsLeft = count<4 ? count-1 : 3;
		}

		startAnimation();
	}



	public void onTimer( Ticker mm ) {
		// Ignores ticks from any timer other than the current one.
		if (mm != task) return;

		/*
			If the final phase,

			spin with a constant angular velocity until
			returned count times from callback.

		*/
		if (finalPhase) {

			if (resultsView==null)
				resultsView = applet.getResults();

			// no callback, exit here.
			if (resultsView == null) return;

			int index = (int) ( slots.length*Math.random() );

			// This rotation is visual only; the hit is taken from slots, not from the angle.
			angle -= 6*Math.PI/frames;
			redraw();

			resultsView.recordHit(slots[index]);
			refresh();

			// Records exactly one hit per tick and stops after the hit that finds spinsLeft at 1.
			if (spinsLeft > 1)
				--spinsLeft;
			else {
				// update view count
				resultsView.setSpinning( false );
				task.stop();
			}

		} else if (frameCount > frames+randomOffset) {
			// get value and notify data sink
			if (resultsView==null)
				resultsView = applet.getResults();
			// Resets the frame count so the next restart runs the full frames+randomOffset+1 steps
			// again.
			frameCount = 0;
			if (resultsView != null)
				resultsView.recordHit(findSelectedIndex());

			// restart,if not finished
			if (spinsLeft > 0) {
				try {
					// Short pause on the timer callback between spins; an interrupt is ignored.
					Thread.sleep(50);
				} catch (Exception exc) {};
				--spinsLeft;
			} else {
				// update view count
				if (resultsView != null)
					resultsView.setSpinning( false );
				refresh();
				task.stop();
			}
		} else {
			// spin
			angle -= 3*Math.PI/frames;
			frameCount += 1;
			redraw();
		}

	}

	private final void initAngles() {
		// angles
		offset = (12 - ((Vector)entries).size())/2;
		// The start angle depends on the entry count; with 3 entries it is π/2.
		angle = 3*Math.PI/2/((Vector)entries).size();
	}

	public SpinnerWheel( SpinnerApplet applet, ObjectList results, double radius ) {
		super( applet );
		this.applet = applet;
		setBorder( Border.NONE );
		setCoordinates(-50,50,-50);
		entries = results;
		this.radius = radius;
		initAngles();
	}
}
