package nlvm.turtlegeometry;

import java.util.Vector;

import matti.geom.Circle;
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

	/** The unit steps taken; the first stepCount of them are shown (going back hides the last). */
	Vector arrows = new Vector();
	/** Heading of the turtle in degrees, counter-clockwise from the x axis; 90 is up. */
	int heading = 90;
	/** Angle in degrees the turtle's picture is drawn at. */
	int turtleAngle = 90;
	/** Each world's layouts, a layout per line of its file (see readWorld). */
	Vector mazes, drawings, rocks;

	public PointsListener (TurtleGeometryApplet parent)
	{
		super(parent);
		applet = parent;
		mazes = readWorld("maze.txt");
		drawings = readWorld("drawing.txt");
		rocks = readWorld("rocks.txt");
		mazeCount = mazes.size();
		drawingCount = drawings.size();
		rocksCount = rocks.size();
	}

	/**
	 * A world file of the applet's resources: a layout per line, its items parted by ";" and each
	 * item the numbers of a segment (x1 y1 x2 y2) or of a point (x y) in steps from the start; lines
	 * starting with # are left out.
	 */
	Vector readWorld (String name)
	{
		Vector layouts = new Vector();
		try (java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(
				new java.net.URL(applet.getResourceUrl() + name).openStream())))
		{
			for (String line = in.readLine(); line != null; line = in.readLine())
			{
				if (line.trim().length() == 0 || line.startsWith("#"))
					continue;
				String[] items = line.split(";");
				double[][] layout = new double[items.length][];
				for (int i = 0; i < items.length; i++)
				{
					String[] numbers = items[i].trim().split("\\s+");
					layout[i] = new double[numbers.length];
					for (int j = 0; j < numbers.length; j++)
						layout[i][j] = Double.parseDouble(numbers[j]);
				}
				layouts.addElement(layout);
			}
		}
		catch (java.io.IOException e)
		{
			// No file: the world has no layouts and shows the grid alone.
		}
		return layouts;
	}

	public IntPoint toScreen (Point p)
	{
		return new IntPoint((int) Math.round(getWidth() / 2 + p.x * UNIT),
				(int) Math.round(getHeight() / 2 - p.y * UNIT));
	}

	/** World points are drawn in steps from the middle, y up (as toScreen places them). */
	protected void preparePencil (Graphics2 g)
	{
		g.setWorld(getWidth() / 2, getHeight() / 2, UNIT, -UNIT);
	}

	/** Where the turtle stands: the end of the last step shown, or the start. */
	Point getPosition ()
	{
		if (stepCount == 0)
			return new Point(0, 0);
		TurtleArrow last = (TurtleArrow) arrows.elementAt(stepCount - 1);
		return last.origin.add(last.direction.scale(last.length));
	}

	public void moveToStart ()
	{
		heading = 90;
		turtleAngle = 90;
		stepCount = 0;
	}

	/** The steps go with the drawing, so the turtle stands at the start again. */
	public void resetDrawing ()
	{
		arrows.removeAllElements();
		stepCount = 0;
		penColor = Color2.DEFAULT;
	}

	public void stepForward ()
	{
		moveSteps(1);
	}

	/** Steps taken after the ones shown (those gone back over) are dropped for the new ones. */
	public void moveSteps (int steps)
	{
		arrows.setSize(Math.min(stepCount, arrows.size()));
		double a = heading * Math.PI / 180;
		for (int i = 0; i < steps; i++)
		{
			Point from = arrows.isEmpty() ? new Point(0, 0)
					: ((TurtleArrow) arrows.lastElement()).origin.add(((TurtleArrow) arrows.lastElement()).direction);
			TurtleArrow arrow = new TurtleArrow(this, from, 1, a);
			// The default pen leaves the arrow its own colour.
			if (penColor != Color2.DEFAULT)
				arrow.color = penColor;
			arrows.addElement(arrow);
		}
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
		for (int i = 0; i < stepCount && i < arrows.size(); i++)
		{
			((TurtleArrow) arrows.elementAt(i)).draw(g);
		}
		Point position = getPosition();
		double a = turtleAngle * Math.PI / 180;
		IntPoint tip = toScreen(new Point(position.x + 0.5 * Math.cos(a), position.y + 0.5 * Math.sin(a)));
		IntPoint left = toScreen(new Point(position.x + 0.3 * Math.cos(a + 2.3), position.y + 0.3 * Math.sin(a + 2.3)));
		IntPoint right = toScreen(new Point(position.x + 0.3 * Math.cos(a - 2.3), position.y + 0.3 * Math.sin(a - 2.3)));
		g.setColor(new Color2(0, 128, 0));
		g.fillPolygon(new int[] { tip.x, left.x, right.x }, new int[] { tip.y, left.y, right.y }, 3);
	}

	/**
	 * The layout shown of the world chosen: a maze's walls as dark lines, a drawing's lines in pale
	 * blue for the turtle to go over, rocks as grey dots.
	 */
	void drawWorld (Graphics2 g)
	{
		Vector layouts = mazeMode ? mazes : drawingMode ? drawings : rocks;
		int index = mazeMode ? mazeIndex : drawingMode ? drawingIndex : rocksIndex;
		if (index < 1 || index > layouts.size())
			return;
		g.setColor(mazeMode ? new Color2(90, 60, 30) : drawingMode ? new Color2(150, 200, 255) : Color2.GRAY);
		double[][] layout = (double[][]) layouts.elementAt(index - 1);
		for (int i = 0; i < layout.length; i++)
		{
			double[] item = layout[i];
			if (item.length >= 4)
				g.drawLine(toScreen(new Point(item[0], item[1])), toScreen(new Point(item[2], item[3])), 4);
			else if (item.length >= 2)
				g.fillCircle(new Circle(new Point(item[0], item[1]), 0.4));
		}
	}
}
