package nlvm.fractions;

import matti.gui.Color2;

/**
 * a button with an arrow on it !
 */
public class ArrowButton extends matti.gui.Widget implements matti.gui.control.Clickable {
	
    /** Toggle state: 1 means the button is depressed, 0 means it is not */
	protected final static int TOGGLE_OFF = 0;
	protected final static int TOGGLE_ON = 1;
	
	/** the bounds of the button */
	private matti.geom.Rectangle bounds;
	
	/** is the button enabled */
	private boolean enabled = true;
	
	/**Current state of the Button */
	private int state;
	
	/** Listeners for each Button */
	private matti.gui.control.ButtonListener[] listeners;
	
	/** Number of listeners currently registered */
	private int listenerCount = 0;
	
	/** the Canvas2 that the ArrowButton is painted on */
	private matti.gui.Canvas2 canvas;
	
	/** the direction the arrow points */
	private boolean pointsUp;
	
	/**
	 * Add a listener to this Button
	 *
	 * @param listener <CODE>ButtonListener</CODE> to add
	 */
	public void addListener(matti.gui.control.ButtonListener listener) {
		// The array grows by 10 slots when full, keeping existing listeners in order.
		if (listenerCount == listeners.length) {
			matti.gui.control.ButtonListener[] ncl =
				new matti.gui.control.ButtonListener[listenerCount + 10];
			for (int i=0; i<listenerCount; i++)
				ncl[i] = listeners[i];
			listeners = ncl;
		}
		listeners[listenerCount++] = listener;
	}


    /**
     * checks whether the point is inside the button
     */
    public boolean contains (matti.geom.Point pnt) {
	return bounds.contains(pnt);
    } // contains



    public void draw(matti.gui.Graphics2 g) {
	
	double adj = 0;
	g.setColor(Color2.FACE);
	g.fillRect(bounds);   
	
	// When pressed, the arrow face is shifted 0.2 right and 0.2 down.
	if (state == TOGGLE_ON)
	    adj = 0.2;
	
	if (state == TOGGLE_OFF) {
	    // The raised or sunken border follows the state: true is passed for the unpressed state.
	    g.draw3DRect(bounds, true);
	}	
	else {
	    g.draw3DRect(bounds, false);
	}
	
	g.setColor(Color2.FOREGROUND);
	// shift the face when pressed
	matti.geom.Rectangle scaleRect = bounds.translated(new matti.geom.Point(adj, -adj));
	double w = scaleRect.getRight() - scaleRect.getLeft();
	double h = scaleRect.getTop() - scaleRect.getBottom();
	matti.geom.Point center = scaleRect.getCenter();
	matti.geom.Point tip, left, right;
	matti.geom.Point[] temp = new matti.geom.Point[3];

	if (pointsUp) {
	    // The tip and base lie a quarter of the height inside, and the base is two thirds of the
	    // width. For example, w 6 and h 8 give a base ±2 from centre, 2 inside each edge.
	    tip = new matti.geom.Point(center.x, scaleRect.getTop() - h/4);
	    left = new matti.geom.Point(center.x + w/3, scaleRect.getBottom() + h/4);
	    right = new matti.geom.Point(center.x - w/3, scaleRect.getBottom() + h/4);
	}
	else {
	    tip = new matti.geom.Point(center.x, scaleRect.getBottom() + h/4);
	    left = new matti.geom.Point(center.x + w/3, scaleRect.getTop() - h/4);
	    right = new matti.geom.Point(center.x - w/3, scaleRect.getTop() - h/4);
	}
	temp[0] = tip;
	temp[1] = left;
	temp[2] = right;
	
	g.fillPolygon(new matti.geom.Polygon(temp, 3));	
	return;
    }

	/**
	 * Determine whether the Button is pressed -- here, whether it is toggled on
	 *
	 * @return <CODE>true</CODE> if the Button is pressed, <CODE>false</CODE>
	 *  otherwise
	 */
	public boolean isPressed() {
		return state == TOGGLE_ON;
	}
	
	/**
	 * A click on the Button.  Toggles the Button and notifies Listeners.
	 * Note that clicking a disabled button is a no-op.
	 *
	 * @param point location within the Button
	 */
	public void onPress(matti.geom.Point point) {
		// Only presses check enabled. onRelease still resets the state and notifies listeners.
		if (!enabled) return;
		
		// The state is set and redrawn before listeners run, so they see isPressed() as true.
		state = TOGGLE_ON;
		canvas.redraw();
		for (int i=0; i<listenerCount; i++) {
			listeners[i].buttonPressed(this);
		}
		return; 
	}
    
    /**
     * Associated with a click -- toggles the button back to false and
     * notifies Listeners
     * 
     * @param point location within the Button
     */
    public synchronized void onRelease(matti.geom.Point point)
    {
		state = TOGGLE_OFF;
		canvas.redraw();
		for (int i=0; i<listenerCount; i++)
	    		listeners[i].buttonReleased(this);
		
	return;
    }
	
    public void setEnabled(boolean ena) {
	enabled = ena;
    }
    
	/**
	 * Constructs a button with an arrow on top.
	 *
	 * @param canvas the Canvas on which to paint
	 * @param bounds <CODE>Rectangle</CODE> demarcating the Button boundaries
	 */
	public ArrowButton(matti.gui.Canvas2 canvas,
			   matti.geom.Rectangle bounds,
			   boolean pointsUp)
	{
	    this.bounds = bounds;
	    this.canvas = canvas;
	    this.pointsUp = pointsUp;
	    // The initial capacity is 10; addListener grows it as needed.
	    listeners = new matti.gui.control.ButtonListener[10];
	}
    
} // ArrowButton
