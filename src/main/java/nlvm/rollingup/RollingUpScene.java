/*
 * Shows a ring above a horizontal line at y = -7, with one draggable handle on the ring and one on
 * the line. mousePressed picks the handle under the pointer, dragPoint moves that handle and
 * recomputes the other from it, and releasePoint enlarges whichever handle the pointer still
 * hovers over. A black segment runs from a fixed point above the ring to the line handle.
 */
package nlvm.rollingup;

import matti.geom.Circle;
import matti.geom.Point;
import matti.geom.Segment;
import matti.geom.Vectors;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Layout;
import matti.gui.MApplet;
import matti.gui.Scene;

public class RollingUpScene extends Scene
{
	private Circle bigCircle, smallCircle;
	private Circle boundHandle;
	private boolean draggingHandle = false;
	private Circle smallHandle;
	private boolean draggingSmall = false;
	private Point smallCenter, boundCenter;
	private double rollRate;
	private Point rollRateVector = new Point(0, 1);
	private Point xAxis = new Point(1, 0);
	private double hiddenRadius = .5;
	private double showRadius = .7;
	private Segment connectorSegment;
	private Segment handleSegment;
	private Segment xAxisSegment;

	protected void draw(Graphics2 g)
	{
		g.setColor(Color2.OUTLINE);
		g.drawCircle(bigCircle);
		g.drawSegment(handleSegment, 2);
		// The fill circle is drawn after the outline circle, so only a thin ring of the larger
		// circle stays visible.
		g.setColor(Color2.FILL);
		g.drawCircle(smallCircle);
		g.setColor(Color2.BLACK);
		g.drawSegment(connectorSegment, 2);
		g.setColor(Color2.HANDLE);
		g.drawCircle(boundHandle);
		g.drawCircle(smallHandle);
		g.setColor(Color2.BLACK);
		g.fillCircle(boundHandle);
		g.fillCircle(smallHandle);
	}

	public void dragPoint(Point pos)
	{
		if (draggingHandle)
		{
			Point delta = pos.minus(smallCircle.center);
			// Pointer positions within 1 unit of the ring centre, or with a vertical offset under
			// pi/20, are ignored. Example: a pointer at (0, 10) gives delta (0, 6), so the handle
			// goes to (0, 4) + 3.9 * (0, 1) = (0, 7.9). Then deltaA = 8 - 7.9 = 0.1, and the line
			// handle moves to x = 15 * tan(0.1), about 1.5.
			if (delta.length() > 1 && Math.abs(Vectors.dot(rollRateVector, delta)) > Math.PI / 20)
			{
				Point newVector = delta.normalized().scale((smallCircle.radius + bigCircle.radius) * 0.5);
				boundHandle.center = smallCircle.center.plus(newVector);
				double deltaA = Vectors.dot(boundHandle.center.minus(boundCenter), rollRateVector.scale(-1));
				boolean leftTurn = boundHandle.center.y >= 0;
				int pos1 = leftTurn ? 1 : -1;
				double newY = Math.tan(deltaA * pos1) * rollRate;
				smallHandle.center.setTo(smallCenter.plus(xAxis.scale(newY)));
			}
		}
		else if (draggingSmall)
		{
			// Only x follows the pointer and the handle stays at y = -7, so deltaA is always (-7 -
			// 8) * 2 = -30, with its sign flipped by the side of y = 0 the pointer is on.
			smallHandle.center.x = pos.x;
			boolean leftTurn = pos.y <= 0;
			int pos1 = leftTurn ? 1 : -1;
			double deltaA = Vectors.dot(smallHandle.center.minus(boundCenter), rollRateVector) * pos1 * 2;
			Point bigAxis = rollRateVector.scale(-1).scale((bigCircle.radius + smallCircle.radius) * 0.5);
			boundHandle.center.setTo(smallCircle.center.plus(Vectors.scaled(bigAxis, deltaA)));
		}
		repaint();
		repaint();
	}

	public void releasePoint(Point pos)
	{
		smallHandle.radius = boundHandle.radius = hiddenRadius;
		if (boundHandle.center.distanceTo(pos) < showRadius)
		{
			boundHandle.radius = showRadius;
			setHandCursor();
		}
		else if (smallHandle.center.distanceTo(pos) < showRadius)
		{
			smallHandle.radius = showRadius;
			setHandCursor();
		}
		else
			setDefaultCursor();
		repaint();
	}

	public void mousePressed(Point pos)
	{
		// Both flags can be true when the handles overlap, and dragPoint then moves only the ring
		// handle.
		draggingHandle = boundHandle.center.distanceTo(pos) < showRadius;
		draggingSmall = smallHandle.center.distanceTo(pos) < showRadius;
	}

	protected void setupComponent()
	{
		hiddenRadius = .3;
		showRadius = .4;
		xAxisSegment = new Segment(new Point(-10000, -7), new Point(10000, -7));
		handleSegment = new Segment(new Point(-25, -7), new Point(25, -7));
		boundCenter = new Point(0, 8);
		smallCenter = new Point(0, -7);
		rollRate = 15;
		bigCircle = new Circle(new Point(0, 4), 4);
		smallCircle = new Circle(new Point(0, 4), 3.8);
		// The ring handle starts at the bottom of the mid-ring radius: 4 - 3.9 = 0.1.
		boundHandle = new Circle(new Point(0, 0.1), hiddenRadius);
		smallHandle = new Circle(new Point(0, -7), hiddenRadius);
		connectorSegment = new Segment(boundCenter, smallHandle.center);
		repaint();
	}

	public RollingUpScene(MApplet theApplet)
	{
		super(theApplet);
		setLayout(Layout.GRID);
		setRange(-20.0,  20.0);
	}
}
