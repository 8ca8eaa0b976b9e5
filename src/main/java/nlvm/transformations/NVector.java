/*
 * Draws and hit-tests an arrow that runs from an origin point to a tip point. contains sets at
 * most one of three proximity flags, and draw reads them to thicken the shaft or head strokes or
 * to mark the origin with a dot. refresh moves the origin to the centre of getPoints() and keeps
 * the same offset to the tip. The constructor sets type 2, the label and the line colour.
 */
package nlvm.transformations;

import matti.board.Board;
import matti.d.Dot;
import matti.geom.Geometry;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Scene;

public class
NVector
	extends TransformTool
{
	/**
	 * World points; getVector, getBoundingBox, refresh and draw dereference both, so both must be
	 * set before any of these runs, as the constructors do.
	 */
	private Point origin;
	private Point tip;

	/**
	 * Written by contains or the setters and read only by draw, which never clears them, so a
	 * highlight stays until the next contains call or setter.
	 */
	private boolean nearEdge = false;
	private boolean nearShaft = false;
	private boolean nearTip = false;

	/**
	 * Order is tip, then edge, then shaft. The flags are cleared first, so at most one is set
	 * after a call. Radii are 5 for tip and edge and 3 for the shaft, each multiplied by the
	 * scene's pixelSize() value.
	 */
	public boolean
	contains(Point coords)
	{
		double pixelScale = ((Scene) getCanvas()).pixelSize();

		nearEdge = false;
		nearShaft = false;
		nearTip = false;

		if (isNearTip(coords, 5.0 * pixelScale))
		{
			nearTip = true;
			return true;
		}

		if (isNearEdge(coords, 5.0 * pixelScale))
		{
			nearEdge = true;
			return true;
		}

		nearShaft = isNearShaft(coords, 3.0 * pixelScale);

		return nearShaft;
	}

	public void
	draw(Graphics2 g)
	{
		g.setColor(getColor());
		g.drawLine(this.origin, this.tip, nearShaft ? 2 : 1);

		// Arrow head: two short strokes rotated to either side of the reversed direction
		Point bottomOfTriangle = getVector().normalized().times(-0.7);
		// Rotating the reversed unit direction, scaled to length 0.7, by the same angle each way
		// gives two head strokes symmetric about the shaft.
		Point line = Geometry.rotate(bottomOfTriangle, 0.4487989505128276);

		int lineWidth = nearTip ? 2 : 1;

		g.drawLine(this.tip, this.tip.plus(line), lineWidth);

		line = Geometry.rotate(bottomOfTriangle, -0.4487989505128276);
		g.drawLine(this.tip, this.tip.plus(line), lineWidth);

		// The dot is placed at the origin's pixel position from pixelOf, not at its world
		// coordinates.
		if (nearEdge)
			g.fillCircle(new Dot(((Scene) getCanvas()).pixelOf(this.origin), 6));
	}

	protected void
	paintSegment(Graphics2 g, Point a, Point b, boolean hidden)
	{
		if (hidden)
			return;

		g.setColor(this.lineColor);
		g.drawLine(a, b);
	}

	public void
	drawNothing(Graphics2 g)
	{
	}

	public void
	setNearEdge(boolean nearEdge)
	{
		this.nearEdge = nearEdge;
	}

	public void
	setNearTip(boolean nearTip)
	{
		this.nearTip = nearTip;
	}

	public void
	setNearShaft(boolean nearShaft)
	{
		this.nearShaft = nearShaft;
	}

	public Rectangle
	getBoundingBox()
	{
		return new Rectangle(this.origin, this.tip);
	}

	public Point
	getTip()
	{
		return this.tip;
	}

	public Point
	getOrigin()
	{
		return this.origin;
	}

	public Point
	getVector()
	{
		return this.tip.minus(this.origin);
	}

	public void
	onPointMoved(Point bounds)
	{
		refresh();
	}

	public void
	refresh()
	{
		// The vector is read before the origin moves, so the tip keeps its offset: origin (0,0),
		// tip (2,1) and a new centre (5,5) give tip (7,6). A null polygon leaves both points
		// unchanged.
		Polygon pts = getPoints();

		if (pts != null)
		{
			Point vec = getVector();

			this.origin = pts.getCenter();
			this.tip = this.origin.plus(vec);
		}
	}

	public void
	setTip(Point tip)
	{
		this.tip = tip;
	}

	public void
	setOrigin(Point origin)
	{
		this.origin = origin;
	}

	public boolean
	isNearTip(Point coord, double hitRadius)
	{
		// The test is strict, so a point exactly hitRadius away does not count.
		return this.tip.distance(coord) < hitRadius;
	}

	public Point
	getSnapPoint(Point coords)
	{
		return null;
	}

	public boolean
	isNearEdge(Point coord, double hitRadius)
	{
		return false;
	}

	public boolean
	isNearShaft(Point coord, double hitRadius)
	{
		return false;
	}


	public
	NVector(Board board, Point origin, Point tip)
	{
		super(board);

		this.type = 2;

		setOrigin(origin);
		setTip(tip);

		this.am = new Polygon(new Point[] { new Point(0.0, 0.0) });
		this.label = "n-vector";
		this.lineColor = Color2.bd;
	}

	public
	NVector(NVector orig)
	{
		super(orig);

		// These assign the same Point objects, so mutating one in place affects both tools until a
		// setter replaces it.
		this.tip = orig.getTip();
		this.origin = orig.getOrigin();
	}
}
