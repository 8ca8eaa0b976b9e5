package nlvm.howhigh;

import matti.geom.PointerEvent;
import matti.core.Rect;
import matti.util.MathUtil;
import matti.gui.event.ScrollBar;
import matti.gui.scroll.Thumb;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.ItemListener;

public class SliderPanel extends ScrollBar {

    ItemListener itemListener = null;
    int maxPosition;

    /**
     * Draw the track and the thumb.
     */
    protected void draw(Graphics2 g) {
	// track
	g.setColor(Color2.TRACK);
	g.drawRect(track, false);

	// thumb
	thumb.render(g, enabled);
    }

    /*
     *
     * SCROLL BAR METHODS
     - - - - - - - - - - - - - - - - - - - - - - - */

    public int getTrackHeight() { return thumbSize; }

    public int getThumbStart() { return track.height - (thumbSize/2); }

    /**
     * Get the value of this scroll bar from the thumb position along the
     * track. The top of the track maps to the end value.
     */
    public double getValueFromPosition() {
	// The ratio is the thumb offset over the usable travel, and thumb.y of 0 gives the end value.
	// With start 0, end 10, maxPosition 100 and thumbSize 20, travel is 90, so thumb.y 45 gives 5.
	double ratio = thumb.y / (maxPosition - thumbSize/2.0);
	double range = end - start;
	return start + (1.0 - ratio) * range;
    }

    public int getThumbEnd() {
	return track.y + track.height;
    }

    public int getThumbSize() {
	return thumbSize;
    }


    /*
     *
     * MOUSE METHODS
     - - - - - - - - - - - - - - - - - - - - - - - */

    public void mouseDragged(PointerEvent me) {
	if (!enabled) return;
	// set the position of the thumb along the scroll bar
	thumb.y = MathUtil.clamp(me.y - dragOffset, 0, maxPosition - thumbSize/2);
	redraw();
	notifyChange(true);
    }


    /*
     *
     * PUBLIC METHODS
     - - - - - - - - - - - - - - - - - - - - - - - */

    /**
     * Set the position of the thumb from the scroll bar value.
     * Until the thumb has been created the value is only stored and
     * applied when the layout is done.
     */
    public void setValueAt(double value) {
	// The thumb only exists after layoutChildren, which applies the stored value.
	if (thumb == null) {
	    pendingValue = value;
	} else {
	    double range = end - start;
	    double ratio = (end - value)/range;
	    // Values outside start..end pin the thumb to the nearer end of the track.
	    if (ratio <= 0.0) ratio = 0.0;
	    else if (ratio >= 1.0) ratio = 1.0;
	    thumb.y = (int)Math.round(ratio * (maxPosition - thumbSize/2));
	    if (isDisplayed()) redraw();
	}
    }

    /**
     * Set the listener.
     */
    public void setListener(ItemListener iL) {
	itemListener = iL;
	// The listener is also kept in the field so layoutChildren can attach it to every new thumb.
	if (thumb != null)
	    thumb.attachListener(iL);
    }


    /*
     *
     * INTERNAL METHODS
     - - - - - - - - - - - - - - - - - - - - - - - */

    protected void layoutChildren() {
	// Each layout creates a new thumb, so the listener must be attached again below.
	thumb = new Thumb(
		new Rect(0, 0, width, thumbSize));
	track = new Rect((int)(width/2.0)-2,	// x
		   (thumbSize/2),		// y
		   4, 			// width of track bar
		   height-thumbSize-2);	// height of track bar
	if (itemListener != null)
	    thumb.attachListener(itemListener);
	else
	    thumb.listener = defaultListener;
	// This must be set before setValueAt, which scales the thumb position by it.
	maxPosition = track.height;
	setValueAt(pendingValue);
    }

    public SliderPanel(Canvas2 p) {
	super(p);
    }


}
