/*
 * A drawing board that shows a number line with labelled tick circles and lets the user add, drag,
 * snap and delete bars, whose slots are managed by a BarLayout. setupComponent must run before
 * anything that touches the layout, because it computes the scale and creates the layout. Mouse
 * handlers start and clear bar drags, scroll the view while a bar is dragged, and ask the layout
 * to recompute occupied cells after a release. As its own transformation listener, the board snaps
 * a moved bar into the grid unless the bar lies close to another bar, and it toggles the host's
 * tool buttons as selection, shapes and zoom change.
 */
package nlvm.numberlinebars2;

import java.awt.Font;
import java.util.Enumeration;

import matti.board.Board;
import matti.board.Handle;
import matti.board.PolygonShape;
import matti.board.Shape;
import matti.board.TransformationListener;
import matti.geom.Circle;
import matti.geom.Dimension;
import matti.geom.IntPoint;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;

public class NumberLineBarsPanel extends Board implements TransformationListener {
	Font2 font = new Font2 ("TimesRoman", Font.BOLD, 10);
	Color2 color = Color2.background;
	double unitWidth;
	double tickSpacing;
	int snapRadius = 10; // snapping distance, scaled by getUnitWidth()
	BarLayout bars;

	/**
	 * Content width divided by visible width, set by updateScale; lineLength and the layout bounds
	 * depend on it.
	 */
	double pixelsPerUnit;
	double lineLength;
	double baseY;
	final double margin = 5.0;
	/**
	 * A positive value labels tick val as val*valueStep, and a zero or negative value labels it as
	 * the fraction val/-valueStep; its absolute value also multiplies the tick count.
	 */
	int valueStep = 1;
	int tickCount; // Number of tick marks.
	final int minValue = -8;
	final int maxValue = 8;
	boolean locked = false;
	/**
	 * Kept between minZoomLevel and maxZoomLevel; updateView maps it to an x range of
	 * 100*zoomLevel.
	 */
	int zoomLevel;
	final int maxZoomLevel = 5;
	final int minZoomLevel = 1;
	public void addSampleBars() {
		placeBar(7, 5, applet.barColors[0], "0", 0, false);
		placeBar(1, 2, applet.barColors[2], "0", 1, false);
		placeBar(1, 2, applet.barColors[2], "right", 1, false);
		placeBar(1, 2, applet.barColors[2], "right", 1, false);
		// The origin x becomes width/2 - dx, so this negative dx moves the origin right by two
		// fifths of the visible width.
		shiftView(-2*getVisibleSize().width/5);
		bars.setSelection(10, 14);
	}
	public void beginTransformation(Shape s) {
		Enumeration enum0 = getShapes();
		do {
			Shape curr = (Shape)enum0.nextElement();
			if (curr instanceof Bar) {
				Bar bar = (Bar)curr;
			}
		} while (enum0.hasMoreElements());
		// Lets the layout check the span of the bar about to move, then enables delete because a
		// shape is now being transformed.
		if (s instanceof Bar) {
			Bar bar = (Bar)s;
			bars.checkSpan(bar);			
		}
		host.setToolButton("delete", true);
	}
	public void centerView() {
		matti.geom.Size dimen = getContentSize();
		setOrigin(new IntPoint(dimen.width/2, dimen.height/2));
		select(null);
		redraw();
	}
	public void moveTo(int bounds, int viewWidth) {
		bars.setSelection(bounds, viewWidth);
	}
	public void shiftView(int dx) {
		matti.geom.Size dimen = getContentSize();
		// A positive dx moves the origin left; e.g. content width 800 and dx -200 put the origin
		// at x 600.
		setOrigin(new IntPoint(dimen.width/2 - dx, dimen.height/2));
		select(null);
		redraw();
	}
	public void resetBars() {
		removeAllShapes();
		bars.resetGrid();
		redraw();
	}
	public boolean isOverlapping(PolygonShape source, PolygonShape destination) {
		// check for overlap
		int src = 0;
		int dest = 0;
		boolean okay = false;
		Polygon dsrc = source.getPolygon();
		Polygon ddst = destination.getPolygon();
		// Seeds the nearest pair with both vertex 0s; the strict comparison below keeps the first
		// pair found among equal distances.
		Point cr = ddst.getVertex(0).subtract(dsrc.getVertex(0));
		for (int a=0; a<dsrc.getVertexCount(); a++) {
			for (int b=0; b<ddst.getVertexCount(); b++) {
				if (cr.lengthSquared() > ddst.getVertex(b).distanceSquared(dsrc.getVertex(a))) {
					cr = ddst.getVertex(b).subtract(dsrc.getVertex(a));
					src=a;
					dest=b;
				}
			}
		}
		// The threshold scales with the unit width, e.g. snapRadius 10 and unitWidth 0.5 allow 5
		// model units. Because okay is set here, the result is true exactly when the nearest
		// vertex pair is within it; the neighbour tests below only set okay to true again.
		if (cr.length() < snapRadius*getUnitWidth()) {
			okay = true;
			int next = (src-1+dsrc.getVertexCount())%dsrc.getVertexCount();
			Point rpn = ddst.getVertex((dest-1+ddst.getVertexCount())%ddst.getVertexCount()).subtract(dsrc.getVertex(next));
			if (rpn.length() < snapRadius*getUnitWidth()) {
				okay = true;
			} else {
				rpn = ddst.getVertex(((dest+1)%ddst.getVertexCount())%ddst.getVertexCount()).subtract(dsrc.getVertex(next));
				if (rpn.length() < snapRadius*getUnitWidth()) {
					okay = true;
				} else {
					next = (src+1+dsrc.getVertexCount())%dsrc.getVertexCount();
					rpn = ddst.getVertex((dest-1+ddst.getVertexCount())%ddst.getVertexCount()).subtract(dsrc.getVertex(next));
					if (rpn.length() < snapRadius*getUnitWidth()) {
						okay = true;
					} else {
						rpn = ddst.getVertex((dest+1+ddst.getVertexCount())%ddst.getVertexCount()).subtract(dsrc.getVertex(next));
						if (rpn.length() < snapRadius*getUnitWidth()) {
							okay = true;
						}
					}
				}
			}
		}
		return okay;
	}
	
	public void deleteSelected() {
		Shape sh = getSelected();
		// Only bars are removed, and occupancy is recomputed so the freed cells can be reused; the
		// clear button is disabled once no shapes remain.
		if (sh!=null && sh instanceof Bar) {
			removeShape(sh);
			bars.markOccupied();
		}
		host.setToolButton("delete", false);
		if (!getShapes().hasMoreElements()) {
			host.setToolButton("clear", false);
		}
		redraw();
	}
	public void draw(Graphics2 gc) {
		// Spacing between ticks, e.g. lineLength 320 over 16 ticks gives 20.
		double size = lineLength/tickCount;
		gc.setColor(Color2.foreground);
		Point start = new Point(margin, baseY);
		Point end = new Point(margin+lineLength, baseY);
		gc.drawLine(start, end);
		
		// draw spanning line and cues
		gc.drawLine(start.translate(0, tickSpacing), end.translate(0, tickSpacing));
		gc.drawLine(start.translate(0, 2*tickSpacing), end.translate(0, 2*tickSpacing));
		int step = 1;
		String pad = "  000   ";
		double valueWidth = stringWidth(pad)*getTextScale();
		// Thins the labels when the padded label is wider than a tick gap, e.g. width 25 over gap
		// 10 gives step 3, so only values divisible by 3 are labelled.
		if (valueWidth > size) {
			step += (int)(valueWidth/size);
		}
		gc.setFont(font);
		double dip = (getFontHeight()+1)*tickSpacing;
		// Values run from -tickCount/2 to tickCount/2, tickCount+1 positions in all.
		int val = -tickCount/2;
		double x = margin-unitWidth;
		int factor = 4;
		for (int a=0; a<=tickCount; a++) {
			if (val%step == 0) {
				// The circle is filled with the background first so the axis line does not show
				// through it; negative values are drawn in accent, zero in highlight and positive
				// values in foreground.
				gc.setColor(Color2.background);
				gc.fillCircle(new Circle(new Point(x, baseY), factor*unitWidth));
				if (val<0) {
					gc.setColor(Color2.accent);
				} else if (val==0) {
					gc.setColor(Color2.highlight);
				} else {
					gc.setColor(Color2.foreground);
				}
				gc.drawCircle(new Circle(new Point(x, baseY), factor*unitWidth));
				if (valueStep > 0) {
					gc.drawString((""+(val*valueStep)), new Point(x-factor*unitWidth, baseY-dip));
				} else {
					gc.drawFraction(new Point(x-factor*unitWidth, baseY-dip), ""+val, ""+(-valueStep));
				}
			} 
			x+=size;
			val++;
		}
		// The layout scale and the shapes are drawn last, on top of the line and the tick circles.
		bars.drawScale(gc);
		drawShapes(gc);
	}
	public void endTransformation(Shape s) {
		boolean okay  = false;
		Bar sh=(Bar)s;
		Enumeration enum0 = getShapes();
		while (enum0.hasMoreElements()) {
			Bar curr = (Bar)enum0.nextElement();
			if (sh != curr) {
				if (isOverlapping(sh, curr)) {
					okay = true;
				}
			}
		}
		// A bar is snapped into the layout only when no other bar lies within snap distance, as
		// judged by isOverlapping.
		if (!okay) {
			if (s!=null && s instanceof Bar) {
				sh = (Bar)s;
				bars.snapBar(sh);
			}
		}
	}
	public void updateView() {
		// Recomputes scale, layout bounds and grid in order, since each uses the values the
		// previous step set. Zoom-in is disabled at the minimum level because stepZoom lowers the
		// level to zoom in.
		setXRange(0.0, 100*zoomLevel);
		updateScale();
		bars.setBounds(new matti.d.Rectangle(margin, margin+lineLength, baseY, getRangeHeight()));
		setTickCount(2*maxValue*Math.abs(valueStep));
		// enable/disable buttons
		if (zoomLevel==minZoomLevel) {
			host.setToolButton("zoomin", false);
		} else {
			host.setToolButton("zoomin", true);
		}
		if (zoomLevel==maxZoomLevel) {
			host.setToolButton("zoomout", false);
		} else {
			host.setToolButton("zoomout", true);
		}
	}
	public int getZoomLevel() {
		return zoomLevel;
	}
	public void updateScale() {
			Dimension d = getVisibleSize();
			pixelsPerUnit = ((double)getContentSize().width)/d.width;
			// Depends on pixelsPerUnit computed just above, e.g. 1000/500 gives 2, and a range
			// width of 100 gives 188.
			lineLength = pixelsPerUnit*getRangeWidth()-12.0;
			baseY = getRangeHeight()/3.0;
			unitWidth = getUnitWidth();
			tickSpacing = getUnitHeight();
	}
	public void setTickCount(int c) {
		// Rebuilds the layout grid on each call, so the layout must already exist.
		tickCount = c;
		bars.createGrid(tickCount);
	}
	public boolean insertBar(int value, boolean locked) {
		if (value>0) {
			// Positive values take the first bar colour, zero and negative values the second; the
			// color field keeps the last choice.
			color = applet.barColors[0];
		} else {
			color = applet.barColors[1];
		}
		Bar bar = new Bar(this, value, valueStep, color, bars.getCellWidth()+unitWidth, bars.getCellHeight());
		bar.setEnabled(!locked);
		boolean placed = bars.placeBar(bar);
		redraw();
		return placed;
	}
	// the bar width is the layout width divided by 2*maxValue*|stepsPerUnit| ticks
	public boolean addBar(int stepCount, int stepsPerUnit, boolean locked) {
		if (stepCount>0) {
			color = applet.barColors[0];
		} else {
			color = applet.barColors[1];
		}
		// For example stepsPerUnit 2 gives 32 ticks, and a layout width of 320 gives bars 10 wide.
		int maxCount = 2*maxValue*Math.abs(stepsPerUnit);
		double width = bars.bounds.getWidth()/maxCount;
		Bar bar = new Bar(this, stepCount, stepsPerUnit, color, width, bars.getCellHeight());
		bar.setEnabled(!locked);
		boolean placed = bars.placeBar(bar);
		redraw();
		return placed;
	}
	public boolean placeBar(int amount, int valueStep, Color2 c, String src, int span, boolean locked) {
		int maxCount = 2*maxValue*Math.abs(valueStep);
		double width = bars.bounds.getWidth()/maxCount;
		// The bar is built with the negated step, matching the fraction labels that draw uses for
		// negative steps.
		Bar bar = new Bar(this, amount, -valueStep, c, width, bars.getCellHeight());
		bar.setEnabled(!locked);
		boolean placed = false;
		// "left" places nothing and returns false; "right" uses the selected bar, or index 0 when
		// none is selected; any other text must parse as an integer start index.
		if (src.equals("left")) {
			// nothing is placed from the left
		} else if (src.equals("right")) {
			Bar curr = (Bar)getSelected();
			if (curr==null) {
				placed = bars.placeBarAt(bar, 0, span);
			} else {
				placed = bars.moveBarTo(curr, bar, false);
			}
		} else {
			int di = Integer.parseInt(src);
			if (amount < 0) {
				// A negative bar starts further left by its length in cells, e.g. source "5",
				// amount -3 and a step ratio of 1 give index 2; the ratio uses integer division.
				di+=amount*(this.valueStep/bar.multiplier);
			}
			placed = bars.placeBarAt(bar, di, span);
		}
		redraw();
		return placed;
	}
	// while a bar is dragged, scroll the view so that it stays visible
	public void mouseDragged(Point m) {
		super.mouseDragged(m);
		Shape sh = getSelected();
		if (sh!=null && sh instanceof Bar) {
			Bar bar = (Bar)sh;
			if (bar.isDragging()) {
				bar.setDragPoint(m);
				// Left edge of the visible area in model coordinates, taken from the negated
				// screen offset.
				Point p = toModelPoint(getOffset()).scale(-1.0);
				Rectangle r = bar.getBoundingBox();
		
				double windowWidth = toModelRect(getVisibleSize()).getWidth();
				// The view scrolls by exactly the overshoot, e.g. window 0 to 100 with the bar's
				// right edge at 110 moves it 10 right.
				if (r.getRight()>p.x + windowWidth) {
					double delta = r.getRight()-(p.x+windowWidth);
					Point p2 = p.translate(delta, 0);
					setOffset(toScreenPoint(p2));
				} else if (r.getLeft()<p.x) {
					double delta = p.x-r.getLeft();
					Point p2 = p.translate(-delta, 0);
					setOffset(toScreenPoint(p2));
				}
				redraw();
			}
		}
	}
	public void mouseMoved(Point m) {
		super.mouseMoved(m);
		Enumeration enum0 = getShapes();
		while (enum0.hasMoreElements()) {
			Shape s = (Shape)enum0.nextElement();
			if (s instanceof Bar) {
				Bar bar = (Bar)s;
				// Each bar is given the pointer position; the results are not used here.
				bar.startDrag(m);
			}
		}
	}
	public void mousePressed(Point n) {
		super.mousePressed(n);
		// Only when the base class selected nothing, the first bar that accepts a drag at the
		// point is selected, and the loop stops there.
		if (getSelected()==null) {
			Enumeration enum0 = getShapes();
			while (enum0.hasMoreElements()) {
				Shape s = (Shape)enum0.nextElement();
				if (s instanceof Bar) {
					Bar bar = (Bar)s;
					if (bar.startDrag(n)) {
						select(bar);
						break;
					}
				}
			}
		}
		if (getSelected()==null) {
			host.setToolButton("delete", false);
		}
	}
	public void mouseReleased(Point m) {
		Shape s = getSelected();
		if (s != null && s instanceof Bar) {
			Bar bar = (Bar)s;
			// The drag is cleared before the base class handles the release, and occupancy is
			// recomputed afterwards from the final positions.
			bar.clearDrag();
		}
		super.mouseReleased(m);
		bars.markOccupied();
	}
	protected Handle hitTestBar(Shape sh, Point p) {
		// a bar under the point has no handle of its own
		if (sh instanceof Bar && ((Bar)sh).startDrag(p)) {
			return null;
		} else {
			return super.hitTestBar(sh, p);
		}
	}
	public void transforming(Shape s) {
	}
	public void setBarColor(Color2 c) {
		// Also stored in color, although the bar-creation methods overwrite that field.
		color = c;
		Shape sh = getSelected();
		if (sh!=null && sh instanceof Bar) {
			Bar curr = (Bar)sh;
			curr.setColor(color);
		}
		redraw();
	}
	NumberLineBarsApplet applet;
	BarsCanvas host;
	public NumberLineBarsPanel(BarsCanvas host, NumberLineBarsApplet applet) {
		// Registers itself as transformation listener so beginTransformation and endTransformation
		// run on moves; bars stays null until setupComponent.
		super(host);
		this.host = host;
		this.applet = applet;
		
		setXRange(0, 100);
		setYRange(0, 100);
		
		setRotatable(false);
		setSnapRadius(snapRadius);
		setSnapping(true);
		addTransformationListener(this);
		zoomLevel=minZoomLevel;
	}
	public void setValueStep(int vs) {
		valueStep = vs;
		// The null check lets setupComponent call this before the layout exists.
		if (bars != null) {
			setTickCount(2*maxValue*Math.abs(valueStep));
			redraw();
		}
	}
	public void setupComponent() {
		updateScale();
		setValueStep(valueStep);
		// The layout spans lineLength to the right of the margin, starting at baseY, so
		// updateScale must run first.
		bars = new BarLayout(this, new matti.d.Rectangle(margin, margin+lineLength, baseY, getRangeHeight()));
		setTickCount(2*maxValue*Math.abs(valueStep));
	}
	public void setZoomLevel(int position) {
		// Only clamps and stores the level; updateView applies it.
		if (position>maxZoomLevel) {
			zoomLevel=maxZoomLevel;
		} else if (position<minZoomLevel) {
			zoomLevel=minZoomLevel;
		} else {
			zoomLevel=position;
		}
	}
	public void stepZoom(boolean zoomIn) {
		// Zooming in lowers the level and does nothing at the bound; callers then run updateView.
		if (zoomIn && zoomLevel>minZoomLevel) {
			--zoomLevel;
		} else if (!zoomIn && zoomLevel<maxZoomLevel){
			++zoomLevel;
		}
	}
	public void setLocked(boolean newVal) {
		// Only stores the flag; the bar-creation methods take their own locked argument.
		locked = newVal;
	}
}
