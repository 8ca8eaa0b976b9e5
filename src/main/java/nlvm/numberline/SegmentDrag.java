/*
 * Drags a Segment in one of two modes, chosen when the drag begins. If the segment's end edge was
 * hovered, the drag slides only that edge horizontally and rebuilds the shape. Otherwise it moves
 * the whole segment through Drag. The constructor builds a chained drag for each left neighbour in
 * turn, so the drag also moves every segment linked to it. Each begin, transform and end call is
 * passed down that chain with y set to 0.
 */
package nlvm.numberline;

import matti.geom.LineSegment;
import matti.geom.Point;
import matti.shapes.Drag;

public class SegmentDrag extends Drag {

    NumberLineCanvas canvas;
    Segment segment;
    SegmentDrag chainedDrag = null;
    /**
     * Fixed at beginTransformation, so a drag keeps one mode until it ends.
     */
    boolean isSliding = false;
    LineSegment guideLine;
    double startPointerX;
    double startLineX;

    public void beginTransformation(Point worldPosition) {
        
    	isSliding = segment.hoverLine != null;
        if ( ! isSliding ) {
            super.beginTransformation(worldPosition);
        } else {
            // Stores where the edge and the pointer started, so that transform can move the edge
            // by the pointer's offset.
            startLineX = segment.hoverLine.getStart().x;
            startPointerX = worldPosition.x;
        }
        if ( chainedDrag != null ) {
        	worldPosition.y = 0;
            chainedDrag.beginTransformation(worldPosition);
        }
    }

    public void endTransformation(Point worldPosition) {
    	super.endTransformation(worldPosition);
        if ( chainedDrag != null ) {
        	worldPosition.y = 0;
            chainedDrag.endTransformation(worldPosition);
        }
    }

    public void transform(Point worldPosition) {
    	
        if ( ! isSliding ) {
            super.transform(worldPosition);
        } else {
        	// For example, with the edge starting at 3 and the pointer moving from 1.2 to 1.7, the
        	// edge goes to 3.5.
        	final double x = 
        		startLineX + (worldPosition.x - startPointerX);
            // Both ends get the same x, so the edge stays vertical.
            segment.hoverLine.getStart().x = x;
            segment.hoverLine.getEnd().x = x;
            segment.rebuildShape();
        }
        if ( chainedDrag != null ) {
        	worldPosition.y = 0;
            chainedDrag.transform(worldPosition);
        }
    }

    public SegmentDrag(NumberLineCanvas canvas, Segment shape) {
    	super(canvas,shape);
        this.canvas = canvas;
        this.segment = shape;
        Segment left = shape.getLeftNeighbor();
        if ( left != null ) {
            chainedDrag = new SegmentDrag(canvas,left);
            // Only the outermost drag in the chain has redrawing enabled.
            chainedDrag.setRedrawEnabled(false);
        }
    }
}
