/*
 * Hosts draggable Segments above a TickLine and applies the snapping rules while they move. When
 * no chain exists, a segment dropped near a tick marker snaps its start corner to that marker and
 * starts a chain. Later segments dropped near the end of the chain's newest segment snap onto it
 * and are linked. A drag that begins on a segment's end edge slides that edge instead, and on
 * release its span is rounded to the nearest tick. Hover state is written into the Segments by the
 * pointer callbacks and read back by SegmentDrag and draw.
 */
package nlvm.numberline;

import matti.geom.Point;
import matti.gui.Color2;
import matti.math.rational.Scalar;
import matti.shapes.Dragger;
import matti.shapes.PointerListener;
import matti.shapes.Shape;
import matti.shapes.ShapeCanvas;
import matti.shapes.TransformListener;

public class NumberLineCanvas 
	extends ShapeCanvas
	implements TransformListener, PointerListener {

    /**
     * Segment height in units of getScale(), read by the Segment constructor.
     */
    final int unit = 25;

    private TickLine ticks = null;
    
	/**
	 * Marker highlighted during a drag when no chain exists. It is reset to black and cleared at
	 * the end of every transformation.
	 */
	private Marker hoveredMarker = null;
    
	/**
	 * First segment anchored on a marker. Null means no chain exists yet.
	 */
	private Segment activeSegment;
	
	/**
	 * Newest segment in the chain, which is where the next segment can snap.
	 */
	private Segment draggedSegment;
	
	double markerHeight;
    
	double hitTolerance;
    
	private double snapDistance;
    
	Scalar step = new Scalar(1);
	
	/**
	 * Rounds x to a multiple of step, rounding halves toward zero, and never returns zero. With
	 * step 1: 2.7 becomes 3, -2.7 becomes -3, 2.5 becomes 2, and 0.3 becomes 1 instead of 0. An x
	 * of exactly 0 gives -1.
	 */
	Scalar nearestTick(double x) {
		
		// Integer is truncating, but we want rounding in this case
		final double d = step.times(new Scalar(1,2)).getValue();
		int i = (int)(x/step.getValue());
		final double c = i*step.getValue();
		if ( x > 0 && x - c > d ) {
			i+=1;
		}
		else if ( x < 0 && c - x > d ) {
			i-=1;
		}
		if ( i == 0 ) i = x>0?1:-1;
		return step.times(i);
	}
	
	/**
	 * Grabbing the chain's newest segment by its body detaches it. The segment it was linked to
	 * becomes the newest again. If there was none, the chain is emptied.
	 */
	public void beginTransformation(Shape f) {
        Segment ff = (Segment)f;
        if ( ff == draggedSegment && ff.hoverLine == null ) {
            draggedSegment = ff.unlinkRight();
            if ( draggedSegment == null ) {
                activeSegment = null;
            }
        }
    }

    public void mouseEntered(Shape f, Point p) {
        Segment seg = (Segment)f;
        seg.hovered = true;
    }

    public void mouseExited(Shape f, Point p) {
        Segment seg = (Segment)f;
        seg.hovered = false;
        seg.hoverLine = null;
    }

    public void mouseMoved(Shape f, Point p) {
        Segment seg = (Segment)f;
        // A non-null hoverLine marks the end edge as grabbed, which makes SegmentDrag slide the
        // edge instead of moving the whole segment.
        seg.hoverLine = seg.hitEdge(p);
    }

    public void endTransformation(Shape f) {
        Segment seg = (Segment)f;
        SegmentDrag drag  = (SegmentDrag)getDrag();
        SegmentDrag ghostDrag = new SegmentDrag(this,seg);
        // The rounding is applied through a fresh SegmentDrag, which still sees hoverLine and so
        // slides the edge. For example, a span of 2.7 gives d = 3 - 2.7 = 0.3.
        if ( drag.isSliding ) {
        	final double d0 = seg.span(), d = nearestTick(d0).getValue() - d0;
            ghostDrag.beginTransformation(new Point(0,0));
            ghostDrag.transform(new Point(d,0));
        } else if ( activeSegment == null ) {
            if ( hoveredMarker != null ) {
                double x = hoveredMarker.getX();
                Point p = new Point(x,markerHeight);
                // The offset moves the segment's start corner onto (marker x, markerHeight).
                p = p.minus( seg.getStartEdge().getStart() );
                ghostDrag.beginTransformation(new Point(0,0));
                ghostDrag.transform(p);
                draggedSegment = activeSegment = seg;
            }
        } else {
            if ( seg != draggedSegment ) {
                Point p = seg.getStartEdge().getStart();
                Point q = draggedSegment.getEndEdge().getEnd().minus(p);
                // A segment that isn't the newest in the chain snaps only when its start lies
                // within three snapDistances of the newest segment's end point. It is then linked
                // and becomes the newest segment.
                if ( q.length() < 3 * snapDistance ) {
                    ghostDrag.beginTransformation(new Point(0,0));
                    ghostDrag.transform(q);
                    draggedSegment.linkLeft(seg);
                    draggedSegment.hoverLine = null;
                    draggedSegment.hovered = false;
                    draggedSegment = seg;
                }
            }
        }
        if ( hoveredMarker != null ) {
            hoveredMarker.setColor(Color2.BLACK);
        }
        hoveredMarker = null;
    }

    protected Dragger createDrag(Shape f, Point grabPoint) {
        Segment seg = (Segment)f;
        return new SegmentDrag(this,seg);
    }

    void setupTicks(Scalar min, Scalar max, Scalar step) {
    	this.step = step;
        // The axis is fixed at -9.5 to 9.5 whatever min and max are. With the range -10 to 10 and
        // step 1, the 20 markers fall exactly 1 apart. markerHeight is zero unless setupComponent
        // has already run.
        int N = (int)(max.minus(min).toDouble() / step.toDouble());
        Point left = new Point(-9.5,0);
        Point right = new Point(9.5,0);
        ticks = new TickLine(left,right,N,markerHeight);
        addChild(ticks);
    }

    protected void setupComponent() {
    	setView(-10,10,-1);
        // The tolerances are fixed multiples of getScale(): 6, 5 and 8.
        hitTolerance = 6 * getScale();
        markerHeight = 5 * getScale();
        snapDistance = 8 * getScale();
    }

    /**
     * While dragging with no chain, this highlights the marker nearest the segment's start corner
     * if it is within snapDistance. With a chain, it highlights the newest segment's end edge
     * whenever the dragged segment could snap onto it.
     */
    public void transforming(Shape f) {
        Segment seg = (Segment)f;
        Point p = seg.getStartEdge().getStart();
        if ( activeSegment == null ) {
            if ( hoveredMarker != null ) {
                hoveredMarker.setColor(Color2.BLACK);
            }
            hoveredMarker = ticks.nearestMarker(p);
            if ( hoveredMarker != null ) {
                if ( hoveredMarker.distanceTo(p) < snapDistance ) {
                    hoveredMarker.setColor(Color2.HIGHLIGHT);
                } else {
                    hoveredMarker = null;
                }
            }
        } else {
            if ( seg != draggedSegment ) {
                Point q = draggedSegment.getEndEdge().getEnd();
                if ( seg.hoverLine == null && 
                	p.distanceTo(q) < 3 * snapDistance ) {
                    draggedSegment.hoverLine = draggedSegment.getEndEdge();
                    draggedSegment.hovered = true;
                } else {
                    draggedSegment.hoverLine = null;
                    draggedSegment.hovered = false;
                }
            }
        }
    }

    public NumberLineCanvas(NumberLineApplet applet) {
    	super(applet);
        addPointerListener(this);
        addTransformListener(this);
        setDragEnabled(false);
    }
}
