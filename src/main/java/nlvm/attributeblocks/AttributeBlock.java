package nlvm.attributeblocks;

import matti.board.Board;
import matti.a.PolygonShape;
import matti.geom.Circle;
import matti.geom.IntPoint;
import matti.geom.IntPolygon;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;

/**
 * Class AttributeBlock represents a shape block in the AttributeBlocks game.
 */
public class AttributeBlock extends PolygonShape {
	
	public static final int SHAPE_TRIANGLE = 1;
	public static final int SHAPE_SQUARE = 2;
	public static final int SHAPE_PENTAGON = 3;
	public static final int SHAPE_CIRCLE = 4;
	public static final int SHAPE_RECTANGLE = 5;
	/**
	 * Each *_MAX must match the highest ID in its table below.
	 */
	public static final int SHAPE_MAX = 5; // Highest value of a shape
	/**
	 * Name and color tables are indexed by ID. Slot 0 is a placeholder because IDs start at 1, and
	 * 0 means "any" in matchesAttribute.
	 */
	public static final String[] shapePluralNames = {
		"", "triangles", "squares", "pentagons", "circles", "rectangles"};
	public static final String[] shapeNames = {
		"", "triangle", "square", "pentagon", "circle", "rectangle"};
	
	public static final int COLOR_GREEN = 1;
	public static final int COLOR_RED = 2;
	public static final int COLOR_BLUE = 3;
	public static final int COLOR_YELLOW = 4;
	public static final int COLOR_MAX = 4; // Highest value of a color
	public static final Color2[] colorValues = {
		null, Color2.GREEN, Color2.RED, Color2.BLUE, Color2.YELLOW };
	public static final String[] colorNames = {
		"", "green", "red", "blue", "yellow" };
	
	public static final int SIZE_SMALL = 1;
	public static final int SIZE_LARGE = 2;
	public static final int SIZE_MAX = 2; // Highest value of a size
	public static final String[] sizeNames = {
		"", "small", "large" };
	
	public static final int ATTR_SHAPE = 1;
	public static final int ATTR_COLOR = 2;
	public static final int ATTR_SIZE = 3;
	public static final int ATTR_NUMBER = 4;
	public static final String[] attributeNames = {
		"", "shape", "color", "size", "number"};
	
	int shape;					// Shape of this block
	int color;					// Color of this block
	int size;					// Size of this block
	int number;					// Number of this block
	
	boolean highlighted = false;// Whether this block is highlighted or not
	
	Font2 smallFont = new Font2("TimesRoman", 0, 18);
	Font2 largeFont = new Font2("TimesRoman", 1, 20);
	
	public void draw(Graphics2 graphics) {
		Color2 myColor = Color2.BLACK;
		// The bound 5 is COLOR_MAX + 1, so adding a color means raising it too. Out-of-range IDs
		// are logged and drawn black.
		if (color > 0 && color < 5) {
			myColor = colorValues[color];
		} else {
			System.out.println(new StringBuffer("Unknown color id: ").append(color).toString());
		}
		// Later draws cover earlier ones: the highlight ring first, then a black circle at the
		// original place, then the colored circle shifted by one scale step.
		if (shape == SHAPE_CIRCLE) {
			// Get a transformation that represents the shape
			Circle circle 
				= polygon.getTransform().translate(
					-graphics.getScaleX(), 
					-graphics.getScaleY()).toCircle();
			Circle original = polygon.getTransform().getCircle();
			if (highlighted) { // Draw highlight
				Circle highlightCircle = polygon.getTransform().scale(
					new Point(2.0 * graphics.getScaleX(), -2.0 * graphics.getScaleY())).toCircle();
				graphics.setColor(Color2.HIGHLIGHT);
				graphics.drawCircle(highlightCircle);
			}
			graphics.setColor(Color2.BLACK);
			graphics.drawCircle(original);
			graphics.setColor(myColor);
			graphics.drawCircle(circle);
		} else {
			Polygon shape = new Polygon(polygon);
			shape.setPosition(polygon.getDrawTransform());
			// The three highlight circles sit one, two and three scale steps out and are drawn
			// before the fill, so the block covers them.
			if (highlighted) { // Draw highlight
				graphics.setColor(Color2.HIGHLIGHT);
	
				graphics.fill(polygon.circleAt(new Point(
					graphics.getScaleX(), -graphics.getScaleY())));
				graphics.fill(polygon.circleAt(new Point(
					2.0 * graphics.getScaleX(), -2.0 * graphics.getScaleY())));
				graphics.fill(polygon.circleAt(new Point(
					3.0 * graphics.getScaleX(), -3.0 * graphics.getScaleY())));
			}
			
			// Fill before outline so the black edge stays visible.
			graphics.setColor(myColor);
			graphics.fill(shape);
			graphics.setColor(Color2.BLACK);
			graphics.drawPolygon(shape);
		}

		if (this == getBoard().getSelected()) {
			if (isVisible()) {
				drawShape(graphics);
			}
		}
		// A number of 0 or below means the block shows no number.
		if (number > 0) {
			if (highlighted) {
				// Increase font size
				graphics.setFont(largeFont);
			} else {
				graphics.setFont(smallFont);
			}
			// The text offset is half the string width and a quarter of the font size, scaled to
			// world units.
			double yOffset = graphics.getFontSize() / 4 * graphics.getScaleY();
			double xOffset = graphics.stringWidth("" + number) / 2 * graphics.getScaleX();
			// Yellow text on blue blocks, black on all others, for contrast.
			if (color == COLOR_BLUE) {
				graphics.setColor(Color2.YELLOW);
			} else {
				graphics.setColor(Color2.BLACK);
			}
			graphics.drawString("" + number, 
				polygon.getDrawTransform().transform(new Point(xOffset, yOffset)));
		}
	}
	
	/**
	 * Gets the attribute based on the given attribute type.
	 * @param attrType The type to match, one of the AttributeBlock ATTR_ constants.
	 * @return The attribute matching the given attribute type.
	 */
	public int getAttribute(int attrType) {
		if (attrType == ATTR_SHAPE) {
			return shape;
		} else if (attrType == ATTR_COLOR) {
			return color;
		} else if (attrType == ATTR_SIZE) {
			return size;
		} else if (attrType == ATTR_NUMBER) {
			return number;
		}
		// Returns -1 for an unknown attribute type, which stays apart from 0, the "any" value in
		// matching.
		return -1;
	}
	public int getColor() {
		return color;
	}
	public int getNumber() {
		return number;
	}
	/** Get the shape of this block */
	public int getShape() {
		return shape;
	}

	/** Create a Polygon using the shape */
	public static Polygon createShapePolygon(
		int shape, double size) {
		Polygon newShape = null;
		double s = size;
		Point[] points = null;
		int numPoints = 0;
		switch (shape) {
		case SHAPE_TRIANGLE: // Triangle
			s = size * 1.2;
			numPoints = 3;
			points = new Point[numPoints];

			// Calculate height of triangle
			double h = Math.sqrt(Math.pow(s, 2.0) 
					- Math.pow(s / 2.0, 2.0));
			points[0] = new Point(s / 2.0, h);
			points[1] = new Point(0.0, 0.0);
			points[2] = new Point(s, 0.0);
			break;
		case SHAPE_SQUARE: // Square
			numPoints = 4;
			points = new Point[numPoints];
			
			points[0] = new Point(s, s);
			points[1] = new Point(0.0, s);
			points[2] = new Point(0.0, 0.0);
			points[3] = new Point(s, 0.0);
			break;
		case SHAPE_PENTAGON: // Pentagon
			s = size * 1.1;
			numPoints = 5;
			points = new Point[numPoints];
			
			// Radius of circumscribed circle
			double aOpp = 2.0 * Math.PI / numPoints;
			// A regular pentagon's side is 2r·sin(36°), so the side comes out as 2s/3. Size 7
			// gives s = 7.7 and r ≈ 4.37. The first vertex points up and the pentagon is centred
			// on the origin, while the other shapes start at a corner.
			double r = (s / 3.0) / Math.sin(aOpp / 2.0);

			// Calculate points of pentagon
			for (int i = 0; i < numPoints; i++) {
				double markX = 0.0, markY = 0.0;

				double a = aOpp * i + Math.PI / 2.0;
				// Calculate marking position.
				markX = r * Math.cos(a);
				markY = r * Math.sin(a);
	
				points[i] = new Point(markX, markY);
			}
			break;
		case SHAPE_CIRCLE: // Circle
			// A circle is stored as its s by s bounding square; draw() renders it as a circle.
			numPoints = 4;
			points = new Point[numPoints];
			points[0] = new Point(0.0, s);
			points[1] = new Point(s, s);
			points[2] = new Point(s, 0.0);
			points[3] = new Point(0.0, 0.0);
			break;
		case SHAPE_RECTANGLE: // Rectangle
			// A 3:2 rectangle; size 7 gives 8.4 by 5.6.
			s = size * 0.4;
			numPoints = 4;
			points = new Point[numPoints];
			points[0] = new Point(s * 3.0, s * 2.0);
			points[1] = new Point(0.0, s * 2.0);
			points[2] = new Point(0.0, 0.0);
			points[3] = new Point(s * 3.0, 0.0);
			break;
		default:
			System.out.println(new StringBuffer("Unknown AttributeBlock shape: ").
				append(shape).toString());
		}
		// An unknown shape leaves numPoints at 0, so null is returned.
		if (numPoints > 0) {
			newShape = new Polygon(points, numPoints);
		}
		return newShape;
	}

	/** The outline of a block of the shape, size pixels across, as a button icon (a circle for the circle). */
	public static matti.graphics.Icon createIcon(int shape, int size) {
		if (shape == SHAPE_CIRCLE) {
			return new matti.graphics.Icon(new java.awt.geom.Ellipse2D.Double(0, 0, size, size));
		}
		return new matti.graphics.Icon(createShapePoints(shape, size));
	}

	/** Create a polygon shape and translate */
	public static IntPolygon createShapePoints(
		int shape, int size) {
		// Integer version with y growing downward: the triangle apex is at y = 0 and the pentagon
		// starts at 1.5π.
		IntPolygon newShape = null;
		IntPoint[] points = null;
		int numPoints = 0;
		switch (shape) {
		case SHAPE_TRIANGLE:
			numPoints = 3;
			points = new IntPoint[numPoints];
			// Calculate height of triangle
			int h = (int) Math.sqrt(Math.pow(size, 2.0) 
					- Math.pow(size / 2, 2.0));

			points[0] = new IntPoint(size / 2, 0);
			points[1] = new IntPoint(0, h);
			points[2] = new IntPoint(size, h);
			break;

		case SHAPE_SQUARE:
			numPoints = 4;
			points = new IntPoint[numPoints];
			points[0] = new IntPoint(size, size);
			points[1] = new IntPoint(0, size);
			points[2] = new IntPoint(0, 0);
			points[3] = new IntPoint(size, 0);
			break;

		case SHAPE_PENTAGON:
			numPoints = 5;
			points = new IntPoint[numPoints];

			// Radius of circumscribed circle
			double aOpp = 2.0 * Math.PI / numPoints;
			// This makes each side about size. Adding r to both coordinates keeps every vertex
			// inside the box from 0 to 2r.
			double r = (size / 2) / Math.sin(aOpp / 2.0);

			// Calculate points of pentagon
			for (int i = 0; i < numPoints; i++) {
				int markX = 0, markY = 0;

				double a = aOpp * i + Math.PI * 1.5;

				// Calculate marking position.
				markX = (int) (r + r * Math.cos(a));
				markY = (int) (r + r * Math.sin(a));

				points[i] = new IntPoint(markX, markY);
			}
			break;

		case SHAPE_CIRCLE:
			numPoints = 4;
			points = new IntPoint[numPoints];
			points[0] = new IntPoint(0, size);
			points[1] = new IntPoint(size, size);
			points[2] = new IntPoint(size, 0);
			points[3] = new IntPoint(0, 0);
			break;

		case SHAPE_RECTANGLE:
			numPoints = 4;
			points = new IntPoint[numPoints];
			// A 2:1 rectangle, unlike the 3:2 one in createShapePolygon.
			points[0] = new IntPoint(2 * size, size);
			points[1] = new IntPoint(0, size);
			points[2] = new IntPoint(0, 0);
			points[3] = new IntPoint(2 * size, 0);
			break;
		default:
			System.out.println(new StringBuffer("Unknown AttributeBlock shape: ").
				append(shape).toString());
		}
		if (numPoints > 0) {
			newShape = new IntPolygon(points, numPoints);
		}
		return newShape;
	}
	/** Get the size of this block */
	public int getSize() {
		return size;
	}
	
	/** Update the shape of this AttributeBlock tp to match size & shape */
	private final void updateShape() {
		// Small maps to 4 units and large to 7. An unknown size is logged and leaves 0, giving a
		// zero-sized polygon.
		double size = 0.0;
		if (this.size == SIZE_SMALL) {
			size = 4.0;
		} else if (this.size == SIZE_LARGE) {
			size = 7.0;
		} else {
			System.out.println(new StringBuffer("Unknown size: ").append(this.size).toString());
		}
		// This replaces the polygon outright, so its position is lost; callers that need the
		// position must restore it.
		polygon = createShapePolygon(shape, size);
	}

	/**
	 * Check if this block matches the given attribute
	 * @param attrType The attribute to match, one of the ATTR_ constants.
	 * @param value The value of the attribute to match.
	 */
	public boolean matchesAttribute(int attrType, int value) {
		if (attrType == ATTR_SHAPE) {
			// A value of 0 matches any block; an unknown attrType never matches.
			return value == 0 || shape == value;
		} else if (attrType == ATTR_COLOR) {
			return value == 0 || color == value;
		} else if (attrType == ATTR_SIZE) {
			return value == 0 || size == value;
		} else if (attrType == ATTR_NUMBER) {
			return value == 0 || number == value;
		}
		return false;
	}
	/** Check if the given color value matches this block */
	public boolean matchesColor(int cValue) {
		return matchesAttribute(ATTR_COLOR, cValue);
	}
	/** Check if the given Number value matches this block */
	public boolean matchesNumber(int cValue) {
		return matchesAttribute(ATTR_NUMBER, cValue);
	}

	/** Check if the given shape value matches this block */
	public boolean matchesShape(int cValue) {
		return matchesAttribute(ATTR_SHAPE, cValue);
	}
	
	/** Check if the given size value matches this block */
	public boolean matchesSize(int cValue) {
		return matchesAttribute(ATTR_SIZE, cValue);
	}

	/** Set the color of this block */
	public void setColor(int color) {
		// Color does not change geometry, so no shape update is needed; the value is not
		// range-checked.
		this.color = color;
	}

	/** Set whether this block is highlighted or not */
	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	/** Set the Number of this block */
	public void setNumber(int number) {
		this.number = number;
	}

	/** Set the size of this block */
	public void setSize(int size) {
		if (size == SIZE_LARGE || size == SIZE_SMALL) {
			this.size = size;
			// Read the position before updateShape replaces the polygon, then apply it to the new
			// one.
			Point position = getPosition();
			updateShape();
			polygon.setPosition(position);
		} else {
			System.out.println(new StringBuffer("Unknown size: ").append(size).toString());
		}
	}
	
	/** 
	 * Constructor for an attribute block.
	 * @param board The game board this block will live in.
	 * @param size The size of this block.
	 * @param shape The shape of this block.
	 * @param color The color of this block.
	 * @param number The number of this block.
	 */
	public AttributeBlock(Board board, int size, int shape,
		int color, int number) {
		super(board);
		// Values are stored without range checks. Any exception from updateShape is printed and
		// swallowed, so construction always completes.
		try {
			this.shape = shape;
			this.color = color;
			this.size = size;
			this.number = number;
			updateShape();
		} catch (Exception e) {
			System.out.println("Exception in AttributeBlock constructor: " 
				+ e.toString());
		}
	}
	
}
