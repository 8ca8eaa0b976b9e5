/*
 * Models a thick segment that runs from origin along a unit direction for a given length. It is
 * drawn as a filled rectangle with a disc at each end, and the corners are mapped to screen points
 * through the PointsListener. One constructor takes an angle and gets the direction from
 * unitVector; the other takes two points and derives the angle, length and direction from them.
 */
package nlvm.turtlegeometry;

import matti.geom.Circle;
import matti.geom.IntPoint;
import matti.geom.Point;
import matti.gui.Color2;
import matti.gui.Graphics2;

public class TurtleArrow
{
	Point direction;
	double length;
	double angle;
	Point origin;
	PointsListener canvas;
	Color2 color;

	public void draw (Graphics2 g)
	{
		// arrows colored (240, 240, 240) are not drawn
		if (color.getRed() != 240 || color.getGreen() != 240 || color.getBlue() != 240)
		{
			// w is the bar's full width. Each side sits w / 2 = 0.15 from the centre line, and
			// each end disc has radius 3w / 2 = 0.45.
			double w = 0.3;

			Point perpendicular = direction.rotate(3 * Math.PI / 2);
			Point perpendicular2 = direction.rotate(Math.PI / 2);

			Point corner1 = origin.add(perpendicular.scale(w / 2.0));

			Point corner2 = corner1.add(direction.scale(length));

			Point corner3 = origin.add(perpendicular2.scale(w / 2.0));

			Point corner4 = corner3.add(direction.scale(length));

			// The corners go to the polygon in the order 1, 2, 4, 3, so the outline runs around
			// the rectangle instead of crossing itself.
			IntPoint p1 = canvas.toScreen(corner1);

			IntPoint p2 = canvas.toScreen(corner2);

			IntPoint p3 = canvas.toScreen(corner4);

			IntPoint p4 = canvas.toScreen(corner3);

			int[] xpoints = new int[4];

			int[] ypoints = new int[4];

			xpoints[0] = p1.x;
			xpoints[1] = p2.x;
			xpoints[2] = p3.x;
			xpoints[3] = p4.x;

			ypoints[0] = p1.y;
			ypoints[1] = p2.y;
			ypoints[2] = p3.y;
			ypoints[3] = p4.y;

			g.setColor(color);
			g.fillPolygon(xpoints, ypoints, 4);

			Circle c1 = new Circle(origin, 3 * w / 2);
			g.fillCircle(c1);
			Circle c2 = new Circle(origin.add(direction.scale(length)), 3 * w / 2);
			g.fillCircle(c2);

			g.setColor(Color2.BLACK);

			Circle c3 = new Circle(origin, 0.175);
		}
	}

	public Point unitVector (double angle)
	{

		while (angle >= 2 * Math.PI)
		{
			angle -= 2 * Math.PI;
		}

		while (angle < 0)
		{
			angle += 2 * Math.PI;
		}

		// degrees is truncated, so an angle less than one degree past an axis snaps to that axis.
		// Example: 0.01 rad is about 0.57 degrees, which truncates to 0 and returns (1, 0).
		int degrees = (int) (angle * 180 / Math.PI);

		if (degrees == 0)
		{
			return new Point(1, 0);
		}
		else if (degrees > 0 && degrees < 90)
		{
			// Each quadrant branch works from a reference angle but still equals (cos angle, sin
			// angle); for example, -cos(pi - a) = cos a.
			return new Point(Math.cos(angle), Math.sin(angle));
		}
		else if (degrees == 90)
		{
			return new Point(0, 1);
		}
		else if (degrees > 90 && degrees < 180)
		{
			return new Point(-1 * Math.cos(Math.PI - angle), Math.sin(Math.PI - angle));
		}
		else if (degrees == 180)
		{
			return new Point(-1, 0);
		}
		else if (degrees > 180 && degrees < 270)
		{
			return new Point(-1 * Math.cos(angle - Math.PI), -1 * Math.sin(angle - Math.PI));
		}
		else if (degrees == 270)
		{
			return new Point(0, -1);
		}
		else if (angle > Math.PI && angle < (2 * Math.PI))
		{
			return new Point(Math.cos(2 * Math.PI - angle), -1 * Math.sin(2 * Math.PI - angle));
		}
		else
		{
			return new Point(0, 0);
		}
	}

	public TurtleArrow (PointsListener canvas, Point origin, double length, double angle)
	{
		this.canvas = canvas;
		// The field keeps the angle exactly as passed; only the local copy is brought into 0..2pi
		// before unitVector is called.
		this.angle = angle;

		while (angle > 2 * Math.PI)
		{
			angle -= 2 * Math.PI;
		}

		while (angle < 0)
		{
			angle += 2 * Math.PI;
		}

		this.origin = origin;
		this.length = length;

		this.direction = new Point(unitVector(angle));

		color = new Color2(64, 46, 150);

	}

	public TurtleArrow (PointsListener canvas, Point origin, Point destination,
			Color2 color)
	{
		this.canvas = canvas;
		this.color = color;

		// The angle is measured against the unit x vector, because the second point minus origin
		// is (1, 0).
		angle = (destination.subtract(origin).angleTo(
				new Point(origin.x + 1, origin.y).subtract(
						new Point(origin.x, origin.y))));

		while (angle > 2 * Math.PI)
		{
			angle -= 2 * Math.PI;
		}

		while (angle < 0)
		{
			angle += 2 * Math.PI;
		}

		this.origin = origin;
		length = origin.distanceTo(destination);

		this.direction = (destination.subtract(origin).normalize());
	}

}
