/*
 * Runs the dissection puzzle: two white target regions are drawn, and the user drags and rotates
 * coloured pieces into them. Each dropped piece is snapped to a nearby target corner, and then the
 * board is checked for a solution. Mode 0 pairs a square of side sqrt(58) with an L-shaped region
 * of the same area, each filled by four 7-by-3 triangles and a 4-by-4 square. Any other mode uses
 * two 10-by-10 squares, one filled by the triangles and the hypotenuse square, the other by the
 * triangles, a 7-square and a 3-square. setPuzzleIndex or setupComponent builds the targets and
 * then calls reset to make fresh pieces.
 */
package nlvm.pythagorean;

import matti.geom.Polygon;
import matti.geom.Point;
import matti.geom.Vector2;
import matti.gui.Border;
import matti.gui.Colors;
import matti.gui.MFont;
import matti.gui.Painter;
import matti.gui.items.TextItem;
import matti.board.PolygonShape;
import matti.shapes.ShapeCanvas;
import matti.shapes.ToggleTransformation;
import matti.world.Transformable;
import matti.board.Transformation;
import matti.world.TransformationListener;
import matti.util.ObjectList;

public class PuzzleCanvas extends ShapeCanvas implements TransformationListener
{
	/**
	 * Number of triangles on each side.
	 */
	static final int PIECE_COUNT = 4;

	PythagoreanApplet applet;

	private Polygon leftTarget;

	private Polygon rightTarget;

	private PolygonShape[] leftPieces;

	private PolygonShape hypotenusePiece;

	/**
	 * Every piece on the left side, squares included; the solution check reads this list rather
	 * than the arrays.
	 */
	private ObjectList leftPieceList = new ObjectList();

	private PolygonShape[] rightPieces;

	private PolygonShape longPiece;

	private PolygonShape shortPiece;

	private ObjectList rightPieceList = new ObjectList();

	final double unitScale = 1.0;

	private double longLeg = 7.0;

	private double shortLeg = 3.0;

	private double hypotenuse = Math.sqrt(longLeg * longLeg + shortLeg
			* shortLeg);

	private TextItem messageLabel;

	private final int maxMode = 2;

	private int mode = 0;

	/**
	 * Both sides must pass; a side whose list is empty passes trivially.
	 */
	private final boolean isSolved()
	{
		if (!allPiecesInside(leftPieceList, leftTarget))
		{
			return false;
		}
		if (!allPiecesInside(rightPieceList, rightTarget))
		{
			return false;
		}
		return true;
	}

	// Every piece's anchor must lie inside the target and outside all other pieces.
	private final boolean allPiecesInside(ObjectList pieces, Polygon target)
	{
		int count = pieces.size();
		for (int i = 0; i < count; i++)
		{
			PolygonShape piece = (PolygonShape) pieces.item(i);
			Point corner = piece.getPosition();
			if (!target.contains(corner))
			{
				return false;
			}
			// Each side holds five or six pieces, so this inner loop makes at most five extra
			// containment tests per piece.
			for (int j = 0; j < count; j++)
			{
				if (i != j)
				{
					PolygonShape other = (PolygonShape) pieces.item(j);
					if (other.contains(corner))
					{
						return false;
					}
				}
			}
		}
		return true;
	}

	public void beginTransformation(Transformable shape)
	{
	}

	private final void buildPuzzleShapes()
	{
		double x = 7;
		double y = 4.5;
		// With x = 7 the left target is anchored at (-13, 4.5).
		Vector2 offset = new Vector2(x - 20, y);
		double length;

		Vector2[] verts = new Vector2[4];

		MFont font = new MFont("SansSerif", 1, 14);

		// Drops old labels, including the message label, which reset puts back through setMessage.
		removeItems();

		if (mode == 0)
		{
			length = hypotenuse;
			leftTarget = makeSquareTarget(length);
			leftTarget.setPosition(offset);

			TextItem label = new TextItem("c");
			label.setFont(font);
			label.place(55, 65, 10, 10);
			addItem(label);
			label = new TextItem("c");
			label.setFont(font);
			label.place(112, 125, 10, 10);
			addItem(label);

			// L-shaped region traced corner by corner
			Vector2[] rightVerts = new Vector2[6];
			double vx = x;
			double vy = 8.0;
			// Starting at (7, 8) the walk visits (7, 1), (17, 1), (17, 4), (14, 4) and (14, 8): a
			// 10-by-3 bar plus a 7-by-4 block, area 30 + 28 = 58 = 7² + 3², matching the left
			// square.
			rightVerts[0] = new Vector2(vx, vy);
			vy -= longLeg;
			rightVerts[1] = new Vector2(vx, vy);
			vx += longLeg + shortLeg;
			rightVerts[2] = new Vector2(vx, vy);
			vy += shortLeg;
			rightVerts[3] = new Vector2(vx, vy);
			vx -= shortLeg;
			rightVerts[4] = new Vector2(vx, vy);
			vy += longLeg - shortLeg;
			rightVerts[5] = new Vector2(vx, vy);
			vx -= longLeg;
			rightTarget = new Polygon(rightVerts);

			label = new TextItem("a");
			label.setFont(font);
			label.place(338, 65, 10, 10);
			addItem(label);
			label = new TextItem("a");
			label.setFont(font);
			label.place(390, 14, 10, 10);
			addItem(label);
			label = new TextItem("b");
			label.setFont(font);
			label.place(450, 65, 10, 10);
			addItem(label);
			label = new TextItem("b");
			label.setFont(font);
			label.place(475, 90, 10, 10);
			addItem(label);
		}
		else
		{
			// Both targets are 10-by-10, area 100: four triangles of area 10.5 make 42, leaving 58
			// for the hypotenuse square on the left and 49 + 9 for the two leg squares on the
			// right.
			double size = longLeg + shortLeg;
			length = size;
			leftTarget = makeSquareTarget(length);
			leftTarget.setPosition(offset);

			TextItem label = new TextItem("a+b");
			label.setFont(font);
			label.place(30, 65, 10, 10);
			addItem(label);
			label = new TextItem("a+b");
			label.setFont(font);
			label.place(105, 135, 10, 10);
			addItem(label);

			offset = new Vector2(11.0, y);
			rightTarget = makeSquareTarget(length);
			rightTarget.setPosition(offset);

			label = new TextItem("a+b");
			label.setFont(font);
			label.place(312, 65, 10, 10);
			addItem(label);
			label = new TextItem("a+b");
			label.setFont(font);
			label.place(387, 135, 10, 10);
			addItem(label);
		}
	}

	private static final Polygon makeSquareTarget(double size)
	{
		Vector2[] vertices = makeSquareVertices(size);
		return new Polygon(vertices);
	}

	/**
	 * Corners in order origin, (size, 0), (size, size), (0, size); IntroPanel uses this too, so
	 * its diagram shares the puzzle's sizes.
	 */
	public static Vector2[] makeSquareVertices(double size)
	{
		Vector2[] vertices = new Vector2[4];
		vertices[0] = new Vector2(0, 0);
		vertices[1] = new Vector2(size, 0);
		vertices[2] = new Vector2(size, size);
		vertices[3] = new Vector2(0, size);
		return vertices;
	}

	protected void draw(Painter g)
	{
		// Targets are painted before super.draw so the pieces land on top of them.
		g.setColor(Colors.LIGHT);
		g.fill(leftTarget);
		g.setColor(Colors.DARK);
		g.draw(leftTarget);

		g.setColor(Colors.LIGHT);
		g.fill(rightTarget);
		g.setColor(Colors.DARK);
		g.draw(rightTarget);

		super.draw(g);
	}

	public void endTransformation(Transformable shape)
	{
		// Snapping runs before the check, so a piece dropped just short of a corner counts once it
		// has been moved.
		snapToNearest(shape);
		if (isSolved())
		{
			// Called on every drop that leaves the board solved, not just the first.
			applet.onPuzzleSolved();
		}
	}

	public void setPuzzleIndex(int puzzleIndex)
	{
		// buildPuzzleShapes must come first: reset makes pieces for the current mode and re-adds
		// the message label that removeItems dropped.
		mode = puzzleIndex;
		buildPuzzleShapes();
		reset();
	}

	void resetPieces()
	{
		// Removes only the eight triangles from the canvas; the squares stay in place.
		for (int i = 0; i < PIECE_COUNT; i++)
		{
			removeShape(leftPieces[i]);
			removeShape(rightPieces[i]);
		}
		redraw();
	}

	public void reset()
	{
		// Needs messageLabel, so setupComponent must have run first.
		setMessage("");
		// Rotation snaps to quarter turns.
		setRotationStep(Math.PI / 2);
		removeAllShapes();
		// Emptying the lists keeps pieces from a previous round out of the solution check.
		leftPieceList.empty();
		rightPieceList.empty();
		createLegPieces();
		createHypotenusePieces();
		redraw();
	}

	private final void createLegPieces()
	{
		int i;
		leftPieces = new PolygonShape[PIECE_COUNT];
		rightPieces = new PolygonShape[PIECE_COUNT];
		Vector2[] legVertices = new Vector2[] { new Vector2(0, 0),
				new Vector2(longLeg, 0), new Vector2(0, shortLeg) };
		for (i = 0; i < PIECE_COUNT; i++)
		{
			leftPieces[i] = new PolygonShape(this, legVertices);
			leftPieces[i].setColor(Colors.ACCENT);

			rightPieces[i] = new PolygonShape(this, legVertices);
			rightPieces[i].setColor(Colors.ACCENT);
		}

		double dx = 0.7;
		double dy = 0.7;
		double x = -6;
		double y = -19;

		double uy = x;
		// Here y carries the x coordinate and uy the y coordinate. Left triangle i sits at (-19 +
		// 0.7i, -6 - 0.7i), the fourth at (-16.9, -8.1), giving a fanned stack; the right stack
		// starts at x = 5 with the same steps.
		for (i = 0; i < PIECE_COUNT; i++)
		{
			leftPieces[i].setPosition(new Vector2(y, uy));
			y += dx;
			uy -= dy;
		}

		uy = x;

		x = 5;
		for (i = 0; i < PIECE_COUNT; i++)
		{
			rightPieces[i].setPosition(new Vector2(x, uy));
			x += dx;
			uy -= dy;
		}

		// Adding each triangle to both the canvas and a list makes it visible and part of the
		// solution check.
		for (i = 0; i < PIECE_COUNT; i++)
		{
			addShape(leftPieces[i]);
			addShape(rightPieces[i]);
			leftPieceList.add(leftPieces[i]);
			rightPieceList.add(rightPieces[i]);
		}
	}

	private final void createHypotenusePieces()
	{
		if (mode == 0)
		{
			// Mode 0 gets one 4-by-4 square per side, each added to that side's list.
			Vector2[] partVerts = makeSquareVertices(longLeg - shortLeg);
			PolygonShape part1 = new PolygonShape(this, partVerts);
			part1.setColor(Colors.PRIMARY);
			PolygonShape part2 = new PolygonShape(this, partVerts);
			part2.setColor(Colors.PRIMARY);
			part1.setPosition(new Vector2(-7.5, -6.0));
			part2.setPosition(new Vector2(16.5, -5.5));
			addShape(part1);
			leftPieceList.add(part1);
			addShape(part2);
			rightPieceList.add(part2);
		}
		else
		{
			Vector2[] vertices = makeSquareVertices(longLeg);
			longPiece = new PolygonShape(this, vertices);
			longPiece.setColor(Colors.PRIMARY);

			vertices = makeSquareVertices(shortLeg);
			shortPiece = new PolygonShape(this, vertices);
			shortPiece.setColor(Colors.SECONDARY);

			vertices = makeSquareVertices(hypotenuse);
			hypotenusePiece = new PolygonShape(this, vertices);
			hypotenusePiece.setColor(Colors.TERTIARY);
			// The hypotenuse square starts on the left and the two leg squares on the right, next
			// to the targets they belong to.
			hypotenusePiece.setPosition(new Vector2(-7.5, -6.0));
			longPiece.setPosition(new Vector2(17.5, -6.0));
			shortPiece.setPosition(new Vector2(11.0, -4.5));

			addShape(hypotenusePiece);
			leftPieceList.add(hypotenusePiece);

			addShape(longPiece);
			addShape(shortPiece);
			rightPieceList.add(longPiece);
			rightPieceList.add(shortPiece);
		}
	}

	protected Transformation updateDraggable(
			Transformable shape, Vector2 location)
	{
		// Only a ToggleTransformation is adjusted; any other result from the superclass is
		// returned unchanged.
		Transformation update = super.updateDraggable(shape, location);
		if (!(update instanceof ToggleTransformation))
		{
			return update;
		}

		boolean isLeg = false;
		boolean isRight = false;
		for (int i = 0; i < PIECE_COUNT; i++)
		{
			if (shape == leftPieces[i])
			{
				isLeg = true;
				break;
			}
			if (shape == rightPieces[i])
			{
				isRight = true;
				break;
			}
		}

		// Mode 0 turns the toggle on only for right-side triangles, mode 1 for triangles on either
		// side; squares, and every piece in any other mode, get it off.
		if (mode == 0 && isRight)
		{
			((ToggleTransformation) update).setActive(true);
		}
		else if (mode == 1 && (isLeg || isRight))
		{
			((ToggleTransformation) update).setActive(true);
		}
		else
		{
			((ToggleTransformation) update).setActive(false);
		}

		return update;
	}

	public void setMessage(String message)
	{
		// A null message shows as empty text.
		if (message == null)
		{
			message = "";
		}
		messageLabel.setText(message);
		// The label is re-added on each call because buildPuzzleShapes removes all items.
		addItem(messageLabel);
		redraw();
	}

	protected void setupComponent()
	{
		final int space1 = 10;
		int y = space1;
		int width = getCanvasWidth() - 2 * space1;

		MFont font = new MFont("Serif", 1, 17);

		messageLabel = new TextItem();
		// messageLabel is created once here and kept across resets.
		messageLabel.place(space1, 180, width, 25);
		messageLabel.setColor(Colors.PRIMARY);
		messageLabel.setFont(font);

		buildPuzzleShapes();
		reset();
	}

	// Moves the dropped piece so its closest vertex lands on the nearest target corner.
	private final void snapToNearest(Transformable shape)
	{
		PolygonShape movedPiece = null;
		boolean isHypotenuse = false;
		// Leg triangles have three vertices; squares, reached in the branch below, have four.
		int pieceCount = 3;

		for (int i = 0; i < PIECE_COUNT; i++)
		{
			if (shape == leftPieces[i])
			{
				movedPiece = leftPieces[i];
				break;
			}
			if (shape == rightPieces[i])
			{
				movedPiece = rightPieces[i];
				isHypotenuse = true;
				break;
			}
		}
		if (movedPiece == null)
		{
			if (shape == longPiece)
			{
				movedPiece = longPiece;
				isHypotenuse = true;
			}
			else if (shape == shortPiece)
			{
				movedPiece = shortPiece;
				isHypotenuse = true;
			}
			else
			{
				// Any other shape is cast directly, so only PolygonShape pieces may reach this
				// point.
				movedPiece = (PolygonShape) shape;
			}
			pieceCount = 4;
		}

		Vector2[] movedVerts = movedPiece.getPolygon().getVertices();

		Vector2[] targetVerts = leftTarget.getVertices();
		int count = leftTarget.getVertexCount();
		// The search starts from the pair of first vertices, so bestDelta always holds a value
		// even if no nearer pair is found.
		Vector2 bestDelta = targetVerts[0].minus(
				movedVerts[0]);
		double bestDist = targetVerts[0].distance(
				movedVerts[0]);

		// Every vertex of the piece is compared with every corner of both targets, keeping the
		// single closest pair; a vertex 0.2 left of and 0.1 below a corner yields a delta of (0.2,
		// 0.1) at distance about 0.22.
		for (int i = 0; i < pieceCount; i++)
		{
			Vector2 vertex = movedVerts[i];
			for (int j = 0; j < count; j++)
			{
				Vector2 target = targetVerts[j];
				double dist = target.distance(vertex);
				if (dist < bestDist)
				{
					bestDist = dist;
					bestDelta = target.minus(vertex);
				}
			}
		}

		targetVerts = rightTarget.getVertices();
		count = rightTarget.getVertexCount();
		for (int i = 0; i < pieceCount; i++)
		{
			Vector2 vertex = movedVerts[i];
			for (int j = 0; j < count; j++)
			{
				Vector2 target = targetVerts[j];
				double dist = target.distance(vertex);
				if (dist < bestDist)
				{
					bestDist = dist;
					bestDelta = target.minus(vertex);
				}
			}
		}

		// The piece moves only when the closest pair is within 10 times getPixelSize(); otherwise
		// it stays where it was dropped.
		if (bestDist < 10 * getPixelSize())
		{
			Point position = movedPiece.getPosition();
			position = position.plus(bestDelta);

			movedPiece.setPosition(position);
		}
	}

	public void transforming(Transformable shape)
	{
	}

	public PuzzleCanvas(
			PythagoreanApplet applet)
	{
		super(applet);
		this.applet = applet;

		// The range spans -23 to 23, and the canvas listens to its own transformations so drops
		// reach endTransformation.
		setBorder(Border.PLAIN);
		double viewSize = 46;
		double u = -viewSize / 2;
		setRange(u, -u);
		addTransformationListener(this);
		setDragging(true);
		setInteractive(true);
	}
}
