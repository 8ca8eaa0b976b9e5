/*
 * Holds two ordered lists, vectors of PolygonTool shapes and elements of TransformTool steps, and
 * draws every vector's image after each step in turn. addElement makes each new step the child of
 * the one before it, and draw feeds one step's output into the next, painting and labelling every
 * intermediate polygon. The anchor vector's centre before and after each step becomes that step's
 * start and end point. Preview mode stores the final images and turns off dragging, selection and
 * clicks. Grid, axes and the axes checkbox are set from applet parameters and setters.
 */
package nlvm.transformations;

import java.util.Enumeration;

import matti.a.Item;
import matti.board.PolygonShape;
import matti.board.Shape;
import matti.board.Transformation;
import matti.shape.group.ShapeGroup;
import matti.geom.Segment;
import matti.geom.IntRectangle;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.geom.ScreenPoint;
import matti.util.ObjectList;
import matti.f.RandomUtil;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.Scene;
import matti.gui.b.ChangeEvent;
import matti.gui.b.ChangeListener;
import matti.gui.c.CheckBox;
import matti.gui.c.CheckListener;
import matti.gui.button.Clickable;
import matti.gui.button.ListButton;
import nlvm.basicshapeui.ShapeBase;
import nlvm.basicshapeui.ShapeDefinition;
import nlvm.basicshapeui.ShapeWorkspace;

public class
TransformationCanvas
	extends ShapeWorkspace
	implements ToolSource, ChangeListener
{
	public static final String SHOW_AXES = "show_axes";
	public static final String SHOW_AXES_CB = "show_axes_cb";
	public static final String SHOW_GRID = "show_grid";
	public static final String SHOW_AUTHOR_BTN = "show_author_btn";

	public static final int DEFAULT_MARGIN = 5;

	/**
	 * List order is the order of composition: elements are applied first to last. vectors are kept
	 * in step with the label rows and the preview list.
	 */
	protected ObjectList vectors = new ObjectList(1);
	protected ObjectList elements = new ObjectList(2);

	/**
	 * Final images of all vectors while previewing, null otherwise; draw paints them before
	 * everything else.
	 */
	private ObjectList previewPoints;
	private CheckBox axesButton;
	private boolean showGrid = false;
	private boolean showAxes = false;
	private boolean showAxesCheckbox = true;

	private Color2 gridColor = Color2.null_;
	private Color2 axesColor = Color2.null_;

	private int gridSpacing = 40;

	/**
	 * On setListener this canvas registers with the panel, so its state changes reach
	 * onStateChanged and trigger a repaint.
	 */
	private SliderPanel listener = null;
	private boolean hidden = false;

	/**
	 * The anchor vector. Its centres drive each transform tool's start and end point, and
	 * deleteSelected clears it when it is removed.
	 */
	private PolygonTool selected = null;

	private boolean previewing = false;
	private boolean hasListener = false;

	private String caption;
	/**
	 * Captured in setupComponent; drawLabels multiplies pixel font sizes by it to get world units.
	 * labelHeight stays 0.0 until the first label is drawn, then is cached.
	 */
	private double pixelScale;
	private double labelHeight = 0.0;

	private Font2 labelFont = new Font2("SansSerif", 1, 12);

	public TransformTool
	addElement(TransformTool tool)
	{
		// The parent is the last element before the add, so the elements form a chain and the
		// first one gets a null parent.
		tool.setParent((TransformTool) (this.elements.size() > 0 ? this.elements.peek(this.elements.size() - 1) : null));
		this.elements.add(tool);

		addShape(tool);
		tool.setVisible(!this.hidden);

		refreshElements();

		return tool;
	}

	public PolygonTool
	addVector(Polygon poly, Color2 color)
	{
		return addLabeledVector(poly, color, null);
	}

	public PolygonTool
	addLabeledVector(Polygon poly, Color2 color, String[] labels)
	{
		PolygonTool tool = new PolygonTool(this, poly.copyPoints(), labels);
		tool.setColor(color);

		this.vectors.add(tool);

		addShape(tool);
		tool.setVisible(!this.hidden);

		tool.setListener(this);
		selectShape(tool);

		// The first vector added while there is no anchor becomes the anchor, and every transform
		// tool is moved to its centre through updatePoint.
		if (getAnchor() == null)
		{
			setSelected(tool);
			updatePoint(poly.getCenter());
		}

		return tool;
	}

	public PolygonTool
	addVectorAt(ShapeBase shape, Point bound)
	{
		PolygonTool tool = null;

		if ((shape instanceof ShapeDefinition))
		{
			Polygon poly = ((ShapeDefinition) shape).getOrigin();
			Color2 color = shape.getColor();

			// The definition polygon is scaled by 3 and then offset to bound. A shape that is not
			// a ShapeDefinition adds nothing and returns null.
			poly = poly.scale(3.0).offsetBy(bound);
			tool = addVector(poly, color);
		}

		return tool;
	}

	public void
	onDragEvent(ChangeEvent event)
	{
	}

	public void
	buttonReleased(Clickable btn)
	{
		ListButton button = (ListButton) btn;
		Scene s = this;

		// New shapes appear near the right edge at a random height
		ScreenPoint sp = new ScreenPoint(getScrollPos().times(-1).x + this.widgetWidth - 70, getScrollPos().times(-1).y + RandomUtil.randomInt(0, 200) + 50);
		Point p = s.worldPointAt(sp);

		// Shifts the world point by a random amount between -1 and 1 on each axis.
		p.moveBy(new Point(RandomUtil.randomDouble(-1.0, 1.0), RandomUtil.randomDouble(-1.0, 1.0)));

		// The button's data must be a ShapeDefinition, or the cast throws.
		addVectorAt((ShapeDefinition) button.getData(), p);
		refreshElements();

		showChanges();
		fireChanged();
	}

	ObjectList
	computeTransformedPoints()
	{
		ObjectList itemRange = null;

		// With no vectors the result is null, not an empty list, so setPreviewing stores null and
		// nothing is previewed.
		if (this.vectors.size() != 0)
		{
			Polygon[] vectors = new Polygon[this.vectors.size()];

			int index = 0;

			Enumeration _enum1 = this.vectors.enumerate();
			while (_enum1.hasMoreElements())
			{
				vectors[index] = new Polygon(((PolygonTool) _enum1.nextElement()).getPolygon());

				index++;
			}

			// Apply every transformation in order to each vector polygon
			Enumeration _enum2 = this.elements.enumerate();
			while (_enum2.hasMoreElements())
			{
				TransformTool t = (TransformTool) _enum2.nextElement();
				for (int i = 0; i < vectors.length; i++)
					vectors[i] = new Polygon(t.getMapper().mapPoints(vectors[i].copyPoints(), vectors[i].getCount()));

			}

			itemRange = new ObjectList(vectors.length);

			for (int i = 0; i < vectors.length; i++)
				itemRange.add(vectors[i]);
		}

		return itemRange;
	}

	public void
	resetZoom()
	{
		// Clears the anchor, both lists and every shape before the base reset, then leaves preview
		// mode.
		this.selected = null;
		this.elements.removeAllElements();
		this.vectors.removeAllElements();
		removeAllShapes();

		super.resetZoom();

		this.previewing = false;
		this.previewPoints = null;

		showChanges();
	}

	public void
	removeVectors()
	{
		this.selected = null;

		// Walks all shapes and removes from the scene only those that vectors.remove reports were
		// vectors, so transform tools stay.
		Enumeration sel = getShapesCopy();

		while (sel.hasMoreElements())
		{
			Object o = sel.nextElement();
			if (this.vectors.remove(o))
				removeShape((Shape) o);
		}

		showChanges();
	}

	public void
	removeElementAt2(int index)
	{
		// An index at or past the end is ignored.
		if (index >= this.elements.size())
			return;

		TransformTool t = (TransformTool) this.elements.peek(index);

		removeShape(t);
		this.elements.removeElementAt(index);

		showChanges();
	}

	public void
	removeAllElements()
	{
		// Removes from last to first, with index following the reverse enumeration, so each
		// removal leaves the positions still to visit unchanged.
		int index = this.elements.size() - 1;

		for (Enumeration _enum = this.elements.reverseEnumerate(); _enum.hasMoreElements(); index--)
		{
			removeShape((TransformTool) _enum.nextElement());
			this.elements.removeElementAt(index);
		}

		showChanges();
	}

	public void
	draw(Graphics2 g)
	{
		if (this.showGrid)
			drawGrid(g);

		if (this.showAxes)
			drawAxes(g);

		if (this.previewPoints != null)
		{
			Enumeration _enum = this.previewPoints.enumerate();
			while (_enum.hasMoreElements())
			{
				Polygon p = (Polygon) _enum.nextElement();

				g.setColor(Color2.bj);
				g.fillPolygon(p);
				g.setColor(Color2.aI);
				g.drawPolygon(p);
			}
		}

		int index = 0;

		// vectorCoords starts as each vector's own polygon and is replaced by its image after
		// every step, so step n maps the output of step n-1.
		Polygon[] vectorCoords = new Polygon[this.vectors.size()];
		Polygon[] vectors = new Polygon[this.vectors.size()];

		for (Enumeration vec = this.vectors.enumerate(); vec.hasMoreElements();)
		{
			vectorCoords[index] = ((PolygonTool) vec.nextElement()).getPolygon();
			vectors[index] = new Polygon(vectorCoords[index]);
			index++;
		}

		index = 0;

		// Each transformation is applied to the result of the previous one
		Enumeration _enum = this.elements.enumerate();
		while (_enum.hasMoreElements())
		{
			TransformTool t = (TransformTool) _enum.nextElement();

			// Each tool's shape is drawn under the mapped polygons here; when an anchor exists the
			// tools are drawn again after super.draw with false.
			t.drawShape(g, true);

			if (this.vectors.size() == 0)
				continue;

			int index2 = 0;
			Enumeration v = this.vectors.enumerate();
			while (v.hasMoreElements())
			{
				PolygonTool v2 = (PolygonTool) v.nextElement();

				Point[] transformedPoints = t.getMapper().mapPoints(
						vectorCoords[index2].copyPoints(),
						vectorCoords[index2].getCount());

				Polygon newPoly = new Polygon(transformedPoints);

				g.setColor(((Item) v2).getPaletteColor());
				g.fillPolygon(newPoly);
				g.setColor(t.getFillColor());
				g.drawPolygon(newPoly);

				// The label row is one past the step's position, so the first step's image uses
				// row 1.
				String[] itemRange = v2.getLabelRow(index + 1);

				if (itemRange != null)
				{
					g.setColor(Color2.aC);
					drawLabels(g, newPoly, itemRange);
				}

				// Only the anchor sets start and end: if its centre at (0,0) maps to (3,1), that
				// step gets start (0,0) and end (3,1), and the next step starts at (3,1).
				if (getAnchor() == v2)
				{
					t.setStartPoint(vectorCoords[index2].getCenter());
					t.setEndPoint(newPoly.getCenter());
				}

				vectorCoords[index2] = newPoly;

				index2++;
			}

			index++;
		}

		super.draw(g);

		PolygonTool anchor = getAnchor();

		if (anchor != null)
		{
			for (_enum = this.elements.enumerate(); _enum.hasMoreElements();)
				((TransformTool) _enum.nextElement()).drawShape(g, false);
		}
	}

	public void
	drawLabels(Graphics2 g, Polygon vec, String[] labels)
	{
		Point[] coords = vec.copyPoints();

		g.setFont(this.labelFont);

		// Computed on the first call and reused after that.
		if (this.labelHeight == 0.0)
			this.labelHeight = this.pixelScale * g.getFontHeight();

		// labels needs at least as many entries as the polygon has vertices. A null entry skips
		// that vertex; the first and last vertices wrap around to take their neighbours.
		for (int i = 0; i < coords.length; i++)
		{
			if (labels[i] == null)
				continue;

			double width = this.pixelScale * g.stringWidth(labels[i]);
			Point lpPt;

			if (i == 0)
				lpPt = computeLabelPoint(vec, coords[(coords.length - 1)], coords[0], coords[1]);
			else
			{
				if (i == coords.length - 1)
					lpPt = computeLabelPoint(vec, coords[(coords.length - 2)], coords[i], coords[0]);
				else
					lpPt = computeLabelPoint(vec, coords[(i - 1)], coords[i], coords[(i + 1)]);
			}

			// Shifting by half the world width and half the world height centres the text on the
			// label point.
			g.drawString(labels[i], lpPt.plus(-width / 2.0, -this.labelHeight / 2.0));
		}
	}

	/**
	 * Returns the direction from a to b in radians within [0, 2π): a=(0,0) and b=(1,-1) give 2π -
	 * π/4 = 7π/4. Identical points give 3π/2.
	 */
	private final double
	angleBetween(Point a, Point b)
	{
		double dx = b.beu - a.beu;
		double dy = b.bev - a.bev;

		if (dx == 0.0)
			return b.bev > a.bev ? 1.5707963267948966D : 4.71238898038469D;

		if (dx < 0.0)
			return 3.141592653589793D + Math.atan((b.bev - a.bev) / dx);

		if (dy < 0.0)
			return 6.283185307179586D + Math.atan((b.bev - a.bev) / dx);

		return Math.atan(dy / dx);
	}

	// Places a label on the bisector of the corner at b, outside the polygon
	private final Point
	computeLabelPoint(Polygon vec, Point a, Point b, Point c)
	{
		double angle1 = angleBetween(b, a);
		double angle2 = angleBetween(b, c);
		// Averaging the two edge directions gives the corner's bisector; when angle1 exceeds
		// angle2 it is turned by π. For b=(0,0), a=(1,0) and c=(0,1), angles 0 and π/2 give π/4
		// with no turn, so the point is about (0.495, 0.495).
		double angle = (angle1 + angle2) / 2.0;

		if (angle1 - angle2 > 0.0)
			angle += 3.141592653589793D;

		double d = 0.7;
		Point lp = b.plus(d * Math.cos(angle), d * Math.sin(angle));

		// If the first point falls inside the polygon, the opposite side of the bisector is used,
		// at the same distance of 0.7.
		if (vec.contains(lp))
		{
			angle = angle + 3.141592653589793D;
			lp = b.plus(d * Math.cos(angle), d * Math.sin(angle));
		}

		return lp;
	}

	public void
	drawAxes(Graphics2 g)
	{
		g.setColor(this.axesColor);

		// The axis lines pass through the widget centre in pixels whatever the scroll position,
		// while the ticks are offset by it; each tick reaches mmSize pixels to either side.
		int h = (int) Math.round(this.widgetHeight / 2.0);
		int w = (int) Math.round(this.widgetWidth / 2.0);

		int mmSize = 2;

		// Ticks are phased so one lands on the centre line. The % binds before +, so only the
		// rounded half is reduced. With widgetWidth 500 and spacing 40, 250 % 40 = 10 gives ticks at 10,
		// 50, ..., 250.
		int xStart_ = getScrollPos().x + (int) Math.round(this.widgetWidth / 2.0) % this.gridSpacing;
		int yStart_ = getScrollPos().y + (int) Math.round(this.widgetHeight / 2.0) % this.gridSpacing;

		g.drawLine(0, h, this.widgetWidth, h);

		int i = 0;
		for (int end = this.widgetWidth; i < end; i += this.gridSpacing)
			g.drawLine(xStart_ + i, h - mmSize, xStart_ + i, h + mmSize);

		g.drawLine(w, 0, w, this.widgetHeight);

		i = 0;
		for (int end = this.widgetHeight; i < end; i += this.gridSpacing)
			g.drawLine(w - mmSize, yStart_ + i, w + mmSize, yStart_ + i);
	}

	public void
	drawGrid(Graphics2 g)
	{
		// gridSpacing must be positive, since zero makes the % throw. Dots are 2 by 2 rectangles
		// phased the same way as the axis ticks.
		int xStart = (int) Math.round(this.widgetWidth / 2.0) % this.gridSpacing;
		int yStart = (int) Math.round(this.widgetHeight / 2.0) % this.gridSpacing;

		g.setColor(this.gridColor);

		for (int i = 0; i < this.widgetWidth; i += this.gridSpacing)
			for (int j = 0; j < this.widgetHeight; j += this.gridSpacing)
				if ((!this.showAxes) || (xStart + i != (int) Math.round(this.widgetWidth / 2.0)) && (yStart + j != (int) Math.round(this.widgetHeight / 2.0)))
					g.drawRect(new IntRectangle(xStart + i, yStart + j, 2, 2));
	}

	public void
	onChangeFinished(ChangeEvent event)
	{
		fireChanged();
	}

	public PolygonTool
	getAnchor()
	{
		return this.selected;
	}

	public Color2
	getAxesColor()
	{
		return this.axesColor;
	}

	public boolean
	isPreviewing()
	{
		return this.previewing;
	}

	public Color2
	getGridColor()
	{
		return this.gridColor;
	}

	public int
	getGridSpacing()
	{
		return this.gridSpacing;
	}

	public int
	getElementCount()
	{
		return this.elements.size();
	}

	public SliderPanel
	getListener()
	{
		return this.listener;
	}

	ObjectList
	getPreviewPoints()
	{
		return this.previewPoints;
	}

	public TransformTool
	getElement(int index)
	{
		return (TransformTool) this.elements.peek(index);
	}

	public PolygonTool
	getVectorAt(int index)
	{
		Shape item = (Shape) this.vectors.peek(index);
		Enumeration _enum = this.vectors.enumerate();

		// The item counts only if it is one of the vectors
		do
		{
			if (!_enum.hasMoreElements())
				return null;
		}
		while (item != _enum.nextElement());

		return (PolygonTool) item;
	}

	public void
	collectItems(Rectangle r, ObjectList items)
	{
		// Transform tools already in items are removed before the base class adds to the list.
		for (Enumeration _enum = items.enumerate(); _enum.hasMoreElements();)
		{
			Object o = _enum.nextElement();
			if ((o instanceof TransformTool))
				items.remove(o);
		}

		super.collectItems(r, items);
	}

	public boolean
	isShowAxes()
	{
		return this.showAxes;
	}

	public boolean
	isAxesCheckboxShown()
	{
		return this.showAxesCheckbox;
	}

	public boolean
	isShowGrid()
	{
		return this.showGrid;
	}

	public void
	setPosition(Point bounds)
	{
		setLocation(bounds);
	}

	public void
	onBoundsChanged(Point bounds)
	{
		super.onBoundsChanged(bounds);

		int index = 0;
		for (Enumeration _enum = this.elements.enumerate(); _enum.hasMoreElements();)
		{
			TransformTool t = (TransformTool) _enum.nextElement();
			// Each transform tool is redrawn for the new bounds; index is counted but never read.
			update(t);
			index++;
		}
	}

	public void
	updatePoint(Point bounds)
	{
		for (Enumeration _enum = this.elements.enumerate(); _enum.hasMoreElements();)
			((TransformTool) _enum.nextElement()).onPointMoved(bounds);
	}

	public void
	deleteSelected()
	{
		Shape sel = getSelected();
		if (sel == null)
			return;

		// Transform tools cannot be deleted this way. For a group, each member is taken out of
		// vectors before the base class deletes it.
		if ((sel instanceof TransformTool))
			return;
		if ((sel instanceof ShapeGroup))
			for (Enumeration _enum = ((ShapeGroup) sel).members(); _enum.hasMoreElements();)
				this.vectors.remove((Shape) _enum.nextElement());
		else
			this.vectors.remove(sel);

		super.deleteSelected();

		// An anchor that was deleted is cleared and not replaced; the first remaining vector is
		// only activated.
		if (!this.vectors.contains(getAnchor()))
			this.selected = null;
		if (this.vectors.size() > 0)
			getVectorAt(0).activate();

		refreshElements();

		showChanges();
	}

	protected Transformation
	createHandler(Shape shape, Point coords)
	{
		Transformation t = null;

		// The checks run in this order, so a shape matching several types gets the first handler.
		// For a vector, a non-null int_ point takes precedence over the hit test, which uses 4
		// times pixelSize(). With no handler found, super decides.
		if ((shape instanceof RotationTool))
		{
			t = new RotateTransformation(this, (RotationTool) shape);
			((RotateTransformation) t).setSnapStep(snapAngle);
		}
		else if ((shape instanceof NVector))
			t = new EndpointDragTransformation(this, (NVector) shape);
		else if ((shape instanceof SliderTool))
			t = new MoveTransformation(this, (SliderTool) shape);
		else if ((shape instanceof LineTool))
			t = new HandleDragTransformation(this, (LineTool) shape);
		else
		{
			Enumeration _enum = this.vectors.enumerate();
			while ((t == null) && (_enum.hasMoreElements()))
			{
				PolygonTool v = (PolygonTool) _enum.nextElement();
				// Only the vector under the cursor is tried, and only while scaling or rotating is
				// enabled.
				if ((v != shape) || ((!scaleEnabled) && (!rotateEnabled)))
					continue;

				Point pt = ((PolygonShape) v).cornerAt(coords);

				if (pt != null)
					t = new MoveTool(this, v, pt);
				else
				{
					Segment hr = v.hitTest(coords, 4.0 * ((Scene) this).pixelSize());

					if (hr != null)
						t = new EdgeSplitTool(this, v, hr);
				}
			}
		}

		return t != null ? t : super.createHandler(shape, coords);
	}

	public void
	setHidden(boolean flag)
	{
		this.hidden = flag;

		// Hiding only stores the flag, which addElement and addLabeledVector apply to new tools;
		// showing makes every shape visible, clears the selection and repaints.
		if (!this.hidden)
		{
			for (Enumeration _enum = getShapesCopy(); _enum.hasMoreElements();)
				((Shape) _enum.nextElement()).setVisible(true);

			selectShape(null);
			showChanges();
		}
	}

	public void
	setSelected(PolygonTool tool)
	{
		this.selected = tool;
		// tool must not be null.
		tool.activate();
	}

	public void
	setAxesColor(Color2 color)
	{
		this.axesColor = color;
	}

	public void
	setPreviewing(boolean flag)
	{
		this.previewing = flag;

		selectShape(null);
		setDragEnabled(!flag);
		setSelectionEnabled(!flag);
		setClickEnabled(flag ? false : true);

		// The images are computed once, when preview turns on; setPreviewPoints can replace them
		// later.
		this.previewPoints = (flag ? computeTransformedPoints() : null);
	}

	public void
	setGridColor(Color2 color)
	{
		this.gridColor = color;
	}

	public void
	setGridSpacing(int i)
	{
		this.gridSpacing = i;
	}

	public void
	setListener(SliderPanel l)
	{
		this.listener = l;
		this.hasListener = (this.listener != null);

		if (this.listener != null)
			l.addChangeListener(this);
	}

	void
	setPreviewPoints(ObjectList points)
	{
		this.previewPoints = points;
	}

	protected void
	setupComponent()
	{
		super.setupComponent();

		int margin = 5;
		int buttonWidth = 60;
		int buttonHeight = 20;

		int xStart = margin;
		// The checkbox sits at x 5, y widgetHeight - 25, and is 60 by 20.
		int yStart = this.widgetHeight - (buttonHeight + margin);

		this.pixelScale = ((Scene) this).pixelSize();

		this.axesButton = new CheckBox(this, "axes");

		this.axesButton.setFont(new Font2("SansSerif", 1, 12));
		this.axesButton.setBounds(xStart, yStart, buttonWidth, buttonHeight);
		this.axesButton.setChecked(this.showAxes);
		this.axesButton.setVisible(this.showAxesCheckbox);
		// getApplet() must implement CheckListener, or the cast throws.
		this.axesButton.addCheckListener((CheckListener) getApplet());
	}

	public void
	setShowAxes(boolean b)
	{
		this.showAxes = b;
		// Showing or hiding the axes does the same to the grid, while setShowGrid changes only the
		// grid. The isSetup check avoids a repaint before setup.
		this.showGrid = b;

		if (this.axesButton != null)
			this.axesButton.setChecked(b);

		if (isSetup())
			showChanges();
	}

	public void
	setShowAxesCheckbox(boolean b)
	{
		// The stored value is kept even before the checkbox exists, and setupComponent applies it.
		if (this.axesButton != null)
			this.axesButton.setVisible(b);

		this.showAxesCheckbox = b;
	}

	public void
	setShowGrid(boolean b)
	{
		this.showGrid = b;

		if (isSetup())
			showChanges();
	}

	public void
	onStateChanged(ChangeEvent event)
	{
		showChanges();
	}

	public void
	refreshElements()
	{
		for (Enumeration _enum = this.elements.enumerate(); _enum.hasMoreElements();)
		{
			TransformTool t = (TransformTool) _enum.nextElement();

			// Each tool first recomputes its position from its points and is then updated on
			// screen.
			t.refresh();

			update(t);
		}
	}

	public
	TransformationCanvas(MApplet applet)
	{
		super(applet);
		// Each parameter is read on its own: an absent value, or any Throwable, leaves the
		// default. Boolean.valueOf gives true only for "true", ignoring case.
		try
		{
			if (applet.getParameter("show_axes") != null)
				this.showAxes = Boolean.valueOf(applet.getParameter("show_axes")).booleanValue();
		}
		catch (Throwable ignored)
		{
		}
		try
		{
			if (applet.getParameter("show_grid") != null)
				this.showGrid = Boolean.valueOf(applet.getParameter("show_grid")).booleanValue();
		}
		catch (Throwable ignored)
		{
		}
		try
		{
			if (applet.getParameter("show_axes_cb") != null)
				this.showAxesCheckbox = Boolean.valueOf(applet.getParameter("show_axes_cb")).booleanValue();
		}
		catch (Throwable ignored)
		{
		}
	}
}
