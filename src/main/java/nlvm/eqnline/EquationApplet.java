/*
 * Hosts a coordinate board with a grid, one slope line and any number of point markers, and routes
 * mouse input between them. setupComponent creates the grid and then resets the view to -10..10 on
 * both axes; setLine replaces the line and reports its endpoints to the registered
 * SegmentListeners. Moving the mouse highlights the marker under the pointer. A press on that
 * marker starts a drag that is clamped to the visible range. A release while no marker is hovered
 * reaches the listeners as a point click. Display flags are cached here so each new line starts
 * with the current options.
 */
package nlvm.eqnline;

import java.util.Enumeration;

import matti.board.Board;
import matti.shape.Figure;
import matti.board.Tool;
import matti.geom.Point;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Drawable;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.util.ObjectList;

public class EquationApplet extends Board implements PointsListener
{
	private static final Color2 SELECTED_COLOR= Color2.HIGHLIGHT;
	private GridAxes grid;
	private boolean showTriangle= false;
	private boolean showDifferences= false;
	private boolean showStartLabel= false;
	private boolean showEndLabel= false;
	private boolean showStartHandle= true;
	private boolean showEndHandle= true;
	private Point hoveredPointLocation;
	private EquationSlopeLine line;
	private Font2 font= new Font2("SansSerif",0,12);
	/**
	 * Holds SegmentListener objects; both notify methods cast each element back to that type.
	 */
	private ObjectList listeners= new ObjectList();
	private boolean curvesEnabled= true;
	/**
	 * hoveredCurve is the marker under the pointer, or the one just added with select;
	 * draggedCurve is set only between a press on that marker and the next release.
	 */
	private PointMarker hoveredCurve, draggedCurve;
	/**
	 * Scale factor read from getPixelsPerWorldUnit in resetView; isCurveNear divides world
	 * distances by it to compare them against a pixel-sized radius.
	 */
	private double pixelSize;
	private boolean showTickLabels= false;
	
	public void setupComponent()
	{
		// The grid must exist before resetView runs, because resetView calls grid.setSteps.
		grid= new GridAxes(this);
		this.addWidget(grid);
		grid.setShowMajorGrid(true);
		grid.setTickFont(this.font);
		grid.setShowTickLabels(showTickLabels);
		this.resetView();
	}
	
	protected void resetView()
	{
		this.getGraphics2().setFont(this.font);
		grid.setSteps(1,1);
		double range= 10;
		this.setXRange(-range,range); this.setYRange(-range,range);
		// Read after the ranges are set so isCurveNear uses the scale of the new range.
		this.pixelSize= getPixelsPerWorldUnit();
	}
	
	/**
	 * The new line takes the cached triangle, label and handle flags, so options set earlier carry
	 * over to it. The previous line is removed first, so the board holds only one line, and
	 * listeners get the new endpoints at once.
	 */
	public void setLine(Point p1,Point p2)
	{
		if(this.line!=null) this.removeShape(this.line);
		line= new EquationSlopeLine(this,p1,p2);
		line.setTriangleOptions(this.showTriangle,this.showDifferences);
		line.setLabelOptions(this.showStartLabel,this.showEndLabel);
		line.setHandleOptions(this.showStartHandle,this.showEndHandle);
		line.setColor(Color2.HIGHLIGHT);
		this.addShape(line);
		this.notifySegmentMoved(p1,p2);
	}
	
	protected Tool createTool(Figure shape,Point p)
	{
		Tool tool= null;
		if(shape instanceof EquationSlopeLine)
		{
			// Lines are dragged with a DragTool that reports back to this board; any other shape
			// gets the board's default tool.
			tool= new DragTool(this,(EquationSlopeLine)shape,2);
			((DragTool)tool).addListener(this);
		}
		return tool==null?super.createTool(shape,p):tool;
	}
	
	/**
	 * Returns the first marker, in widget order, that lies within the highlight radius of p, or
	 * null if none does.
	 */
	public PointMarker findCurveAt(Point p)
	{
		PointMarker curve;
		for(Enumeration e= this.getWidgets(); e.hasMoreElements(); )
		{
			Object element= e.nextElement();
			if(element instanceof PointMarker)
			{
				curve= (PointMarker)element;
				if(isCurveNear(curve,p)) return curve;
			}
		}
		return null;
	}
	
	private final boolean isCurveNear(PointMarker curve,Point point)
	{
		// For example, with pixelSize 20 a marker 0.3 world units away scores 6, and it counts as
		// near only if 6 is below PointMarker.highlightSize.
		return curve.position.distanceTo(point)/pixelSize<PointMarker.highlightSize;
	}
	
	public void mouseMoved(Point p)
	{
		super.mouseMoved(p);
		PointMarker curve= this.findCurveAt(p);
		// The previous highlight is cleared before the new one is set, so at most one marker is
		// lit, and moving off every marker clears it.
		if(this.hoveredCurve!=null) this.hoveredCurve.setHighlighted(false);
		if(curve!=null) curve.setHighlighted(true);
		this.hoveredCurve= curve;
	}
	
	public void mousePressed(Point p)
	{
		super.mousePressed(p);
		if(this.hoveredCurve!=null)
		{
			draggedCurve= this.hoveredCurve;
			// The marker jumps to the press point at once, before any drag event arrives.
			draggedCurve.setPosition(p);
			draggedCurve.setColor(SELECTED_COLOR);
		}
	}
	
	public void mouseDragged(Point p)
	{
		if(this.draggedCurve!=null)
		{
			// Clamps the drag point in place, which changes the caller's Point object. For
			// example, with an x range of -10..10, a drag to x = 12.5 puts the marker at x = 10.
			if(p.x<this.getMinX()) p.x= this.getMinX();
			else if(p.x>this.getMaxX()) p.x= this.getMaxX();
			if(p.y<this.getMinY()) p.y= this.getMinY();
			else if(p.y>this.getMaxY()) p.y= this.getMaxY();
			this.draggedCurve.setPosition(p);
			this.redraw();
		}
		else if(p.x>this.getMinX() && p.x<this.getMaxX() &&
			p.y>this.getMinY() && p.y<this.getMaxY())
		{
			super.mouseDragged(p);
		}
	}
	
	public void mouseReleased(Point p)
	{
		super.mouseReleased(p);
		this.hoveredPointLocation= null;
		this.draggedCurve= null;
		// A hovered marker keeps its highlight only if the release point is still within reach. A
		// release with no hovered marker is passed to listeners as a point click.
		if(this.hoveredCurve!=null)
		{
			if(!isCurveNear(this.hoveredCurve,p))
			{
				this.hoveredCurve.setHighlighted(false);
				this.hoveredCurve= null;
			}
		}
		else this.notifyPointClicked(p);
	}
	
	public void addListener(SegmentListener listener)
	{
		this.listeners.add(listener);
	}
	
	public void notifySegmentMoved(Point p1,Point p2)
	{
		for(Enumeration e= this.listeners.elements(); e.hasMoreElements(); )
		{
			((SegmentListener)e.nextElement()).onSegmentMoved(p1,p2);
		}
	}
	
	public void notifyPointClicked(Point p)
	{
		for(Enumeration e= this.listeners.elements(); e.hasMoreElements(); )
		{
			((SegmentListener)e.nextElement()).onPointClicked(p);
		}
	}
	
	public void addCurve(Point p,boolean select)
	{
		// Nothing is added while a marker is hovered, so a click on an existing marker doesn't
		// stack a second one. With select, the new marker becomes the hovered one, so the next
		// press drags it.
		if(this.hoveredCurve==null)
		{
			PointMarker curve= new PointMarker(p);
			this.addWidget(curve);
			if(select)
			{
				curve.setHighlighted(true);
				this.hoveredCurve= curve;
			}
		}
	}
	
	public void setCurvesEnabled(boolean curvesEnabled)
	{
		this.curvesEnabled= curvesEnabled;
	}
	
	public ObjectList getCurves()
	{
		ObjectList curves= new ObjectList();
		for(Enumeration e= this.getWidgets(); e.hasMoreElements(); )
		{
			Object element= e.nextElement();
			if(element instanceof PointMarker)
				curves.add(element);
		}
		return curves;
	}
	
	public EquationSlopeLine getLine()
	{
		return this.line;
	}
	
	public void removeCurves()
	{
		// Uses getWidgetsCopy, unlike the other loops, because this loop removes widgets while it
		// enumerates them.
		for(Enumeration e= this.getWidgetsCopy(); e.hasMoreElements(); )
		{
			Object element= e.nextElement();
			if(element instanceof PointMarker)
				this.removeWidget((Drawable)element);
		}
		this.hoveredCurve= null;
	}
	
	public int countCurves()
	{
		int count= 0;
		for(Enumeration e= this.getWidgets(); e.hasMoreElements(); )
			if(e.nextElement() instanceof PointMarker) count++;
		return count;
	}
	
	public void clearLine()
	{
		if(this.line!=null)
		{
			this.removeShape(this.line);
			this.line= null;
		}
		this.removeCurves();
		this.redraw();
	}

	public void setHandleVisibility(boolean showStart,boolean showEnd)
	{
		this.showStartHandle= showStart;
		this.showEndHandle= showEnd;
		if(line!=null) line.setHandleOptions(showStart,showEnd);
	}
	
	public void setLabelVisibility(boolean showStart,boolean showEnd)
	{
		this.showStartLabel= showStart;
		this.showEndLabel= showEnd;
		if(line!=null) line.setLabelOptions(showStart,showEnd);
	}
	
	public void setLocked(boolean locked)
	{
		// Locked state is not cached, so a line made by a later setLine starts unlocked.
		if(line!=null) line.setLocked(locked);
	}
	
	public void setTriangleVisibility(boolean showTriangle,boolean showDifferences)
	{
		this.showTriangle= showTriangle;
		this.showDifferences= showDifferences;
		if(line!=null) line.setTriangleOptions(showTriangle,showDifferences);
	}
	
	public void setTickLabelsVisible(boolean state)
	{
		this.showTickLabels= state;
		// The flag is stored so that setupComponent can apply it when it creates the grid; the
		// grid itself is touched only once isReady reports true.
		if(this.isReady()) grid.setShowTickLabels(state);
	}
	
	public EquationApplet(MApplet applet)
	{
		super(applet);
	}
	
	public EquationApplet(Canvas2 applet)
	{
		super(applet);
	}
}
