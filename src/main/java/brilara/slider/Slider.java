/*
 * Draws a three-pixel-thick arrow from an anchor on one edge, knobPosition, whose length the user
 * changes by dragging, and notifies each SliderListener on press, drag and release. With snapping
 * on, the usable extent is split into stepCount steps of pixelsPerStep pixels and release rounds
 * the length to the nearest step. setupComponent computes length, then layoutKnob anchors the
 * arrow and calls setMax, which derives pixelsPerStep and reapplies pendingValue. An optional
 * child component, the target, is moved next to the tip whenever the length changes.
 */
package brilara.slider;

import java.util.Enumeration;

import matti.geom.Dimension;
import matti.geom.IntPoint;
import matti.geom.Polygon;
import matti.gui.Border;
import matti.gui.Color;
import matti.gui.Component;
import matti.gui.Graphics;
import matti.gui.InteractiveComponent;
import matti.gui.MApplet;
import matti.util.ObjectList;

public class Slider extends InteractiveComponent { 
  
  /**
   * Every callback loop casts each element to SliderListener.
   */
  private ObjectList listeners = new ObjectList();
	
	/**
	 * Half-width of the arrow head in pixels, and the smallest coordinate a drag may reach.
	 */
	private int handleSize = 7;
	private boolean snapping = true;
	private int stepCount = 10;
	private double pixelsPerStep;
	private boolean enabled = true;
	private boolean forward = true;
	/**
	 * Arrow length in pixels from knobPosition to the tip, in the forward or backward direction.
	 */
	private int length;
	private int max;
	/**
	 * Last value given to setValue, kept so setMax can reapply it once the size is known; it
	 * starts at stepCount, a full-length arrow when snapping.
	 */
	private int pendingValue = stepCount;
	private boolean vertical;
	
	private boolean pressed;
	private boolean hovered;
	private Color normalColor = Color.FOREGROUND;
	private Color pressedColor = Color.ACTIVE;
	private Color hoverColor = Color.HIGHLIGHT;
	private IntPoint knobPosition;
	
	private Component target;
	/**
	 * Chooses the target's side: layoutKnob shifts the knob a quarter of the cross size and
	 * updateTarget places the target against that shift.
	 */
	private boolean targetAfter;
	
	public void addListener (SliderListener listener) {
    listeners.add (listener);
  }
	
	public void draw (Graphics ctx) {
		ctx.setColor (getBackground());
		Dimension d = getSize();
  	ctx.fillRect (0, 0, d.width, d.height);
		
		if (pressed) ctx.setColor (pressedColor);
		else if (hovered) ctx.setColor (hoverColor);
		else ctx.setColor (normalColor);  
		
		IntPoint[] poly = new IntPoint[3];
		if (vertical) {
		  
			// Draw
			if (forward) {
			  // Forward vertical arrows grow upward from the bottom edge, so the tip is at
			  // knobPosition.y - length; the middle line reaches one pixel further to meet the
			  // arrow point.
			  ctx.drawLine (knobPosition.x - 1, knobPosition.y, knobPosition.x - 1, knobPosition.y - length);
  			ctx.drawLine (knobPosition.x, knobPosition.y, knobPosition.x, knobPosition.y - length - 1);
  			ctx.drawLine (knobPosition.x + 1, knobPosition.y, knobPosition.x + 1, knobPosition.y - length);
			  poly[0] = new IntPoint(knobPosition.x, knobPosition.y - length - 1);
  			poly[1] = new IntPoint(knobPosition.x - handleSize, knobPosition.y - length + handleSize);
  			poly[2] = new IntPoint(knobPosition.x + handleSize, knobPosition.y - length + handleSize);
			} else {
			  // Backward vertical arrows grow downward from the top edge, with the outer lines
			  // stopping short of the tip under the head.
			  ctx.drawLine (knobPosition.x - 1, knobPosition.y, knobPosition.x - 1, knobPosition.y + length - 3);
  			ctx.drawLine (knobPosition.x, knobPosition.y, knobPosition.x, knobPosition.y + length - 1);
  			ctx.drawLine (knobPosition.x + 1, knobPosition.y, knobPosition.x + 1, knobPosition.y + length - 3);
			  poly[0] = new IntPoint(knobPosition.x, knobPosition.y + length);
  			poly[1] = new IntPoint(knobPosition.x - handleSize, knobPosition.y + length - handleSize);
  			poly[2] = new IntPoint(knobPosition.x + handleSize, knobPosition.y + length - handleSize);
      }
			
			// Arrow
			Polygon p = new Polygon(poly, 3);
			ctx.fillPolygon (p);
		}
		else {
		  if (forward) {
		    // Horizontal arrows grow right from the left edge when forward and left from the right
		    // edge otherwise; the head's base lies handleSize pixels back from the tip.
		    ctx.drawLine (knobPosition.x, knobPosition.y - 1, knobPosition.x + length - 3, knobPosition.y - 1);
  			ctx.drawLine (knobPosition.x, knobPosition.y, knobPosition.x + length - 1, knobPosition.y);
  			ctx.drawLine (knobPosition.x, knobPosition.y + 1, knobPosition.x + length - 3, knobPosition.y + 1);
		    
  			poly[0] = new IntPoint(knobPosition.x + length, knobPosition.y);
  			poly[1] = new IntPoint(knobPosition.x + length - handleSize, knobPosition.y - handleSize);
  			poly[2] = new IntPoint(knobPosition.x + length - handleSize, knobPosition.y + handleSize);
  			poly[0] = new IntPoint(knobPosition.x + length, knobPosition.y);
		  } else {
		    ctx.drawLine (knobPosition.x - length, knobPosition.y - 1, knobPosition.x, knobPosition.y - 1);
  			ctx.drawLine (knobPosition.x - length - 1, knobPosition.y, knobPosition.x, knobPosition.y);
  			ctx.drawLine (knobPosition.x - length, knobPosition.y + 1, knobPosition.x, knobPosition.y + 1);
		    
  			poly[0] = new IntPoint(knobPosition.x - length, knobPosition.y);
  			poly[1] = new IntPoint(knobPosition.x - length + handleSize, knobPosition.y - handleSize);
  			poly[2] = new IntPoint(knobPosition.x - length + handleSize, knobPosition.y + handleSize);
  			poly[0] = new IntPoint(knobPosition.x - length, knobPosition.y);
      }
			
			// Arrow
			Polygon p = new Polygon(poly, 3);
			ctx.fillPolygon (p);
		}
	}	
	
	public IntPoint getKnobPosition() {
		return knobPosition;
	}
	
	/**
	 * Rounds length to whole steps, clamped between one step and max: with pixelsPerStep 10 and
	 * max 99, length 37 gives step 4 and 40 pixels, while length 98 gives step 10, 100 pixels,
	 * clamped to 99.
	 */
	public int getSnappedLength () {
		if (!snapping) return length;
		double l = getStep() * pixelsPerStep;
		if (l > max) l = max;
		if (l < pixelsPerStep) l = pixelsPerStep;
		return (int)l;
	}
	
	public int getStep () {
		if (!snapping) return length;
		// Adding half a step before truncating rounds to the nearest step; (37 + 5) / 10 = 4.2
		// truncates to 4.
		return (int) ((length + (pixelsPerStep / 2)) / pixelsPerStep);
	}
	
	public boolean isEnabled () {
		return enabled;
	}
	
	public Component getTarget () {
		return target;
	}
	
	public boolean isForward () {
		return forward;
	}
	
	public int getLength () {
		return length;
	}
	
	public int getMax () {
		return max;
	}
	
	public boolean isSnapping () {
		return snapping;
	}
	
	public int getStepCount () {
		return stepCount;
	}
	
	public double getPixelsPerStep () {
		return pixelsPerStep;
	}
	
	public boolean isPressed () {
		return pressed;
	}
	
	/**
	 * Clamps the pointer into [handleSize, size - 1] along the arrow axis, writing into the given
	 * point, then takes length as the distance from the knob; with the knob on its edge this keeps
	 * length at least 1.
	 */
	public void mouseDragged (IntPoint p) {
		if (enabled) {
      Dimension d = getSize ();
	    if (vertical) {
	      if (p.y < handleSize) p.y = handleSize;
	      else if (p.y > d.height - 1) p.y = d.height - 1;
	      if (forward) length = knobPosition.y - p.y;
	      else length = p.y - knobPosition.y;
	    } else {
	      if (p.x < handleSize) p.x = handleSize;
	      else if (p.x > d.width - 1) p.x = d.width - 1;
	      if (forward) length = p.x - knobPosition.x;
	      else length = knobPosition.x - p.x;
	    }
		  // The target moves and listeners see the new raw length before the repaint.
		  updateTarget();
		  Enumeration e = listeners.elements();
		  while (e.hasMoreElements()) ((SliderListener) e.nextElement ()).onDrag (this);
		  repaint();
		}
	}
	
	public void mouseEntered (IntPoint p) {
		if (enabled) setHovered (true);
	}
	
	public void mouseExited (IntPoint p) {
		if (enabled) setHovered (false);
	}
	
	public void mousePressed (IntPoint p) {
		if (enabled) {
		  Enumeration e = listeners.elements();
		  while (e.hasMoreElements()) ((SliderListener) e.nextElement ()).onPress (this);
	    // Listeners get onPress before the pressed colour is applied.
	    setPressed (true);
		}
	}
	
	public void mouseReleased (IntPoint p) {
		if (enabled) { 
			// Snapping happens only on release, so drags report the raw length and onRelease
			// listeners see the snapped one.
			if (snapping) {
			  length = getSnappedLength ();
			  updateTarget ();
			}
			Enumeration e = listeners.elements();
		  while (e.hasMoreElements()) ((SliderListener) e.nextElement ()).onRelease (this);
			setPressed (false);
		}
	}
	
	final private void layoutKnob() {
	  
	  Dimension d = getSize();
	  if (vertical) {
  	  // The anchor sits at bottom or top centre for vertical arrows and at the left or right
  	  // middle for horizontal ones, shifted by a quarter of the cross size when a target exists.
  	  if (forward) knobPosition = new IntPoint(d.width / 2, d.height);
  		else knobPosition = new IntPoint(d.width / 2, 0);
  		if (target != null) {
  		  if (targetAfter) knobPosition.x += d.width / 4;
  		  else knobPosition.x -= d.width / 4;
  		}
  		// max is one less than the extent, so setMax's max + 1 recovers the full size in pixels.
  		setMax (d.height - 1);
    } else {
      if (forward) knobPosition = new IntPoint(0, d.height / 2);
      else knobPosition = new IntPoint(d.width, d.height / 2);
      if (target != null) {
        if (targetAfter) knobPosition.y += d.height / 4;
        else knobPosition.y -= d.height / 4;
      }
      setMax (d.width - 1);
    }
	}
	
	// Moves the attached target component next to the arrow tip, kept inside this component.
	final private void updateTarget () {
	  if (isSetUp() && target != null) {
	    // i is the target's offset along the arrow, clamped so the target stays inside this
	    // component; a target larger than the slider ends at a negative offset.
	    int i;	    
	    Dimension d = getSize();
	    Dimension td = target.getSize();
	    if (vertical) {
	      if (forward) {
    	    i = knobPosition.y - length;
    	    if (i < 0) i = 0;
    	    if (i + td.height > d.height) i = d.height - td.height;
    	    if (targetAfter) target.setLocation (new IntPoint(knobPosition.x - 3 * (td.width) / 4, i));
    	    else target.setLocation (new IntPoint(knobPosition.x + 3 * (td.width) / 4, i));
	      } else {
	        i = length - td.height;
          if (i < 0) i = 0;
          if (i + td.height > d.height) i = d.height - td.height;
          if (targetAfter) target.setLocation (new IntPoint(knobPosition.x - 3 * (td.width) / 4, i));
          else target.setLocation (new IntPoint(knobPosition.x + 3 * (td.width) / 4, i));
	      }
	    } else {
	      if (forward) {
	        i = length - td.width;
	        if (i < 0) i = 0;
	        if (i + td.width > d.width) i = d.width - td.width;
	        if (targetAfter) target.setLocation (new IntPoint(i, knobPosition.y - td.height));
	        else target.setLocation (new IntPoint(i, knobPosition.y));
	      } else {
    	    i = knobPosition.x - length;
    	    if (i < 0) i = 0;
    	    if (i + td.width > d.width) i = d.width - td.width;
    	    if (targetAfter) target.setLocation (new IntPoint(i, knobPosition.y - td.height));
    	    else target.setLocation (new IntPoint(i, knobPosition.y));
	      }
	    }
	    target.repaint ();
	  }
	}
	
	public void setKnobPosition (IntPoint p) {
		knobPosition = p;
	}
	
	/**
	 * Takes a value in steps when snapping and in pixels otherwise: with pixelsPerStep 10, value 4
	 * gives length 40. Before setup only pendingValue changes.
	 */
	public void setValue (int value) {
		if (isSetUp()) {
			if (!snapping) {
			  length = value;
			  updateTarget();
			}
			else {
			  length = (int) (value * pixelsPerStep);
			  updateTarget();
			}
			repaint();
		}
		pendingValue = value;
	}
	
	public void setColors (Color nc, Color pc) {
		normalColor = nc;
		pressedColor = pc;
	}
	
	public void setHovered (boolean h) {
		hovered = h;
		repaint();
	}
	
	public void setEnabled (boolean e) {
		enabled = e;
	}
	
	public void setTarget (Component c, boolean after) {
	  targetAfter = after;
		// Only a direct child can be a target; any other component clears the target, though
		// targetAfter is still updated.
		if (c.getParent() != this) target = null;
		else {
			target = c;
			updateTarget ();
		}
	}
	
	public void setForward(boolean forward) {
		this.forward = forward;
	}
	
	public void setLength (int l) {
	  length = l;
	  updateTarget ();
	}
	
	public void setMax (int value) {
		max = value;
		if (snapping) {
			// With width 100, max is 99 and ten steps give 10.0 pixels per step; reapplying
			// pendingValue rescales length to the new size. Without snapping one step spans the
			// whole extent.
			pixelsPerStep = (max + 1) / (double)stepCount;
			setValue (pendingValue);
		} else pixelsPerStep = (max + 1);	}
	
	public void setPressed (boolean p) {
		pressed = p;
		repaint();
	}
	
	public void setSnapping (boolean su) {
		snapping = su;
	}
	
	public void setStepCount(int stepCount) {
		this.stepCount = stepCount;
		// length is left unchanged, so the arrow snaps to the new steps only at the next release
		// or setValue.
		if (snapping) pixelsPerStep = (max + 1) / (double)this.stepCount; 
	}
	
	protected void setupComponent () {
		// Uses the pixelsPerStep already held, before layoutKnob calls setMax and recomputes it.
		length = snapping ? (int) (pixelsPerStep * pendingValue) : pendingValue;
		layoutKnob();
		updateTarget ();
		repaint();
	}
	
	public void setVertical(boolean vertical) {
		this.vertical = vertical;
	}
	
	/**
	 * Both constructors take the orientation and turn off the border and focus.
	 */
	public Slider (MApplet context, boolean vertical) {
		super(context);
		this.vertical = vertical;
		setBorder(Border.NONE);
		setFocusable(false);
	}
	
	public Slider(Component parent, boolean vertical) {
		super(parent);
		this.vertical = vertical;
		setBorder(Border.NONE);
		setFocusable(false);
	}
}
