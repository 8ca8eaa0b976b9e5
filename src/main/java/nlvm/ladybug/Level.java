/*
 * Builds one of six numbered maze levels for the board: walls as segments, the bug's start point
 * and direction, and a target circle of radius 0.5. Even indices use one wall layout and odd
 * indices another, and the index itself picks the target center. draw paints the walls in the
 * foreground color and then the target in the highlight color. Indices outside 0 to 5 still get
 * walls and a start but leave target null.
 */
package nlvm.ladybug;

import matti.geom.Circle;
import matti.geom.Point;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Widget;
import matti.gui.shapes.Segment;

/**
 A maze level: its walls, the bug's start position and
 direction, and the target circle.
 */
class Level
	extends Widget
{
	/**
	 * Replaced as a whole by either build method; draw paints every entry in order.
	 */
	private Segment[] walls;

	private Point startPosition;

	private Point startDirection;

	private Circle target;

	void setupLevel(int theIndex)
	{
		// Odd and negative odd indices take the second layout, since for example -1 % 2 is -1, not
		// 0.
		if ( (theIndex % 2) == 0)
		{
			buildMazeLevel();
		}
		else
		{
			buildLeafLevel();
		}
		// No default case, so an index outside 0 to 5 leaves target unset.
		switch (theIndex)
		{
			case 0:
				target = new Circle(new Point(1.0, -5.0), 0.5);
				break;
			case 1:
				target = new Circle(new Point(5.0, -5.0), 0.5);
				break;
			case 2:
				target = new Circle(new Point( -3.0, -3.0), 0.5);
				break;
			case 3:
				target = new Circle(new Point(1.0, 1.0), 0.5);
				break;
			case 4:
				target = new Circle(new Point(1.0, 1.0), 0.5);
				break;
			case 5:
				target = new Circle(new Point( -5.0, 5.0), 0.5);
				break;
		}
	}

	/**
	 Draws the Level
	 */
	public void draw(Graphics2 pencil)
	{
		pencil.setColor(Color2.FOREGROUND);
		for (int i = 0; i < walls.length; ++i)
		{
			walls[i].draw(pencil);
		}
		pencil.setColor(Color2.HIGHLIGHT);
		pencil.drawCircle(target);
	}

	/**
	 Returns the bug's start direction for this level.
	 */
	Point getDirection()
	{
		return startDirection;
	}

	/**
	 Returns the bug's start position for this level.
	 */
	Point getStartPosition()
	{
		return startPosition;
	}

	/**
	 Builds the start and walls of the even-numbered mazes.
	 */
	private final void buildMazeLevel()
	{
		// The start sits outside the left wall at x -8, in the gap between y 6 (top of wall 3) and
		// y 8 (wall 0), and faces +x into it.
		startPosition = new Point( -9.0, 7.0);
		startDirection = new Point(1.0, 0.0);
		walls = new Segment[20];
		walls[0] = new Segment(new Point( -8.0, 8.0), new Point(8.0, 8.0));
		walls[1] = new Segment(new Point(8.0, 8.0), new Point(8.0, -8.0));
		walls[2] = new Segment(new Point(8.0, -8.0), new Point( -8.0, -8.0));
		walls[3] = new Segment(new Point( -8.0, -8.0), new Point( -8.0, 6.0));
		walls[4] = new Segment(new Point( -6.0, 6.0), new Point( -6.0, 4.0));
		walls[5] = new Segment(new Point( -6.0, 6.0), new Point(6.0, 6.0));
		walls[6] = new Segment(new Point(6.0, 6.0), new Point(6.0, -6.0));
		walls[7] = new Segment(new Point(4.0, -6.0), new Point( -6.0, -6.0));
		walls[8] = new Segment(new Point( -6.0, -6.0), new Point( -6.0, 2.0));
		walls[9] = new Segment(new Point( -6.0, 2.0), new Point( -2.0, 2.0));
		walls[10] = new Segment(new Point( -2.0, 2.0), new Point( -2.0, -4.0));
		walls[11] = new Segment(new Point( -2.0, -4.0), new Point( -4.0, -4.0));
		walls[12] = new Segment(new Point( -4.0, -4.0), new Point( -4.0, 0.0));
		walls[13] = new Segment(new Point( -6.0, 4.0), new Point(4.0, 4.0));
		walls[14] = new Segment(new Point(4.0, 4.0), new Point(4.0, -6.0));
		walls[15] = new Segment(new Point(0.0, -2.0), new Point(0.0, 2.0));
		walls[16] = new Segment(new Point(0.0, 2.0), new Point(2.0, 2.0));
		walls[17] = new Segment(new Point(2.0, 2.0), new Point(2.0, -4.0));
		walls[18] = new Segment(new Point(2.0, -4.0), new Point(0.0, -4.0));
		walls[19] = new Segment(new Point(0.0, -4.0), new Point(0.0, -6.0));
	}

	/**
	 Builds the start and walls of the odd-numbered mazes.
	 */
	private final void buildLeafLevel()
	{
		// The start sits outside the right side at y -7, in the gap between wall 1 ending at y -6
		// and the bottom wall at y -8, and faces -x into it.
		startPosition = new Point(9.0, -7.0);
		startDirection = new Point( -1.0, 0.0);
		walls = new Segment[23];
		walls[0] = new Segment(new Point( -8.0, 8.0), new Point(8.0, 8.0));
		walls[1] = new Segment(new Point(8.0, 8.0), new Point(8.0, -6.0));
		walls[2] = new Segment(new Point(8.0, -8.0), new Point( -8.0, -8.0));
		walls[3] = new Segment(new Point( -8.0, -8.0), new Point( -8.0, 8.0));
		walls[4] = new Segment(new Point(8.0, -6.0), new Point( -2.0, -6.0));
		walls[5] = new Segment(new Point( -2.0, -6.0), new Point( -2.0, 4.0));
		walls[6] = new Segment(new Point( -2.0, 8.0), new Point( -2.0, 6.0));
		walls[7] = new Segment(new Point( -2.0, 6.0), new Point(6.0, 6.0));
		walls[8] = new Segment(new Point( -2.0, 4.0), new Point(6.0, 4.0));
		walls[9] = new Segment(new Point(6.0, 4.0), new Point(6.0, 0.0));
		walls[10] = new Segment(new Point(6.0, 0.0), new Point(6.0, -2.0));
		walls[11] = new Segment(new Point(6.0, -4.0), new Point(6.0, -6.0));
		walls[12] = new Segment(new Point(6.0, -4.0), new Point(0.0, -4.0));
		walls[13] = new Segment(new Point(6.0, -6.0), new Point(2.0, -6.0));
		walls[14] = new Segment(new Point( -4.0, -8.0), new Point( -4.0, 6.0));
		walls[15] = new Segment(new Point( -4.0, 6.0), new Point( -6.0, 6.0));
		walls[16] = new Segment(new Point( -6.0, 6.0), new Point( -6.0, -6.0));
		walls[17] = new Segment(new Point(6.0, -2.0), new Point(0.0, -2.0));
		walls[18] = new Segment(new Point(0.0, -2.0), new Point(0.0, 2.0));
		walls[19] = new Segment(new Point(2.0, 0.0), new Point(2.0, 2.0));
		walls[20] = new Segment(new Point(4.0, 0.0), new Point(4.0, 2.0));
		walls[21] = new Segment(new Point(0.0, 2.0), new Point(2.0, 2.0));
		walls[22] = new Segment(new Point(4.0, 2.0), new Point(6.0, 2.0));
	}

	public Level(int theIndex)
	{
		// The segment scale is set before any wall Segment of this level is built.
		Segment.setScale(0.0);
		setupLevel(theIndex);
	}
}
