package nlvm.turtlegeometry;

import java.util.Vector;

import matti.geom.IntPoint;
import matti.geom.Point;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Graphics2;

/**
 * The turtle's world: a grid of unit squares on which the turtle steps and turns, leaving a
 * TurtleArrow in the pen colour for every step. World units have y pointing up; toScreen maps
 * them onto the panel with the start square in the middle.
 */
public class PointsListener extends Canvas2
{
	/** Pixels per world unit (one step). */
	static final int UNIT = 20;

	TurtleGeometryApplet applet;
	Color2 penColor = Color2.DEFAULT;
	int stepCount;

	boolean mazeMode, drawingMode, rocksMode;
	/** The layout of each world shown now (1-based) and how many layouts each world has. */
	int mazeIndex = 1, mazeCount, drawingIndex = 1, drawingCount, rocksIndex = 1, rocksCount;

	Point position = new Point(0, 0);
	/** Heading of the turtle in degrees, counter-clockwise from the x axis; 90 is up. */
	int heading = 90;
	/** Angle in degrees the turtle's picture is drawn at. */
	int turtleAngle = 90;
	Vector arrows = new Vector();

	public PointsListener (TurtleGeometryApplet parent)
	{
		super(parent);
		applet = parent;
	}

	public IntPoint toScreen (Point p)
	{
		return new IntPoint((int) Math.round(getWidth() / 2 + p.x * UNIT),
				(int) Math.round(getHeight() / 2 - p.y * UNIT));
	}

	public void moveToStart ()
	{
		position = new Point(0, 0);
		heading = 90;
		turtleAngle = 90;
		stepCount = 0;
	}

	public void resetDrawing ()
	{
		arrows.removeAllElements();
		penColor = Color2.DEFAULT;
	}

	public void stepForward ()
	{
		moveSteps(1);
	}

	public void moveSteps (int steps)
	{
		double a = heading * Math.PI / 180;
		TurtleArrow arrow = new TurtleArrow(this, position, steps, a);
		arrow.color = penColor;
		arrows.addElement(arrow);
		position = new Point(Math.round(position.x + steps * Math.cos(a)),
				Math.round(position.y + steps * Math.sin(a)));
	}

	public void turnRight (int degrees)
	{
		heading = (heading - degrees + 360) % 360;
	}

	public void turnLeft (int degrees)
	{
		heading = (heading + degrees) % 360;
	}

	public void rotateRight (int degrees)
	{
		turtleAngle = (turtleAngle - degrees + 360) % 360;
	}

	public void rotateLeft (int degrees)
	{
		turtleAngle = (turtleAngle + degrees) % 360;
	}

	/** Steps are taken at once, so there is no move in progress to stop. */
	public void halt ()
	{
	}

	protected void draw (Graphics2 g)
	{
		g.setColor(new Color2(220, 220, 220));
		for (int x = getWidth() / 2 % UNIT; x < getWidth(); x += UNIT)
		{
			g.drawLine(x, 0, x, getHeight());
		}
		for (int y = getHeight() / 2 % UNIT; y < getHeight(); y += UNIT)
		{
			g.drawLine(0, y, getWidth(), y);
		}
		if (mazeMode || drawingMode || rocksMode)
		{
			drawWorld(g);
		}
		for (int i = 0; i < arrows.size(); i++)
		{
			((TurtleArrow) arrows.elementAt(i)).draw(g);
		}
		double a = turtleAngle * Math.PI / 180;
		IntPoint tip = toScreen(new Point(position.x + 0.5 * Math.cos(a), position.y + 0.5 * Math.sin(a)));
		IntPoint left = toScreen(new Point(position.x + 0.3 * Math.cos(a + 2.3), position.y + 0.3 * Math.sin(a + 2.3)));
		IntPoint right = toScreen(new Point(position.x + 0.3 * Math.cos(a - 2.3), position.y + 0.3 * Math.sin(a - 2.3)));
		g.setColor(new Color2(0, 128, 0));
		g.fillPolygon(new int[] { tip.x, left.x, right.x }, new int[] { tip.y, left.y, right.y }, 3);
	}

	/** The maze, drawing and rocks layouts. */
	void drawWorld (Graphics2 g)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
