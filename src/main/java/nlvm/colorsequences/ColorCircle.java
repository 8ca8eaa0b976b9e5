/*
 * Draws one circle of a sequence on a board, either as a shaded ball in its color or, while empty,
 * as an outline with a question mark. Its polygon is a 16-point ring around the given center, and
 * draw recovers the center from that polygon's bounds, so the shape and the picture share one
 * center and radius. setFillColor switches between the two looks, and the marked flag only turns
 * the empty outline from light gray to black.
 */
package nlvm.colorsequences;

import matti.board.Board;
import matti.board.PolygonShape;
import matti.geom.Circle;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.geom.ScreenPoint;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;

/**************************************************************************
	Remember that this class is used to display the individual circles in
	the colorSequences 
***************************************************************************/

public class ColorCircle extends PolygonShape {
	private Board view;
	private boolean filled;
	private boolean active = true;
	private boolean marked = false;
	private double radius;
	private Font2 font = new Font2("TimesRoman", 1, 24);

	public boolean isActive() { 
		return active;
	}
	
	public void setActive(boolean active) {
		this.active = active;
	}
	
	// Converts a length in pixels to a length in board coordinates.
	double measureLength(int pixels) {

		// Maps world (0,0) to the screen, moves it right by the pixel count and maps it back, so
		// the world x of that point is the length in board units.
		ScreenPoint origin = view.toScreen(new Point(0.0, 0.0));
		ScreenPoint point = new ScreenPoint(origin);
		point.x += pixels;

		return view.toWorld(point).x;
	}

	public void draw(Graphics2 g) {
		// Vertices at 0, 90, 180 and 270 degrees make the bounds exactly center ± radius, so the
		// midpoint below is the center given to the constructor.
		Rectangle frame = getPolygon().getBounds();
		Point innerRight = frame.getTopRight();
		Point innerLeft = frame.getTopLeft();
		frame.getBottomRight();
		Point outerLeft = frame.getBottomLeft();

		Point center = new Point(innerLeft.x + (innerRight.x -  innerLeft.x) / 2.0, outerLeft.y + (innerLeft.y - outerLeft.y) / 2.0);
		Circle outline = new Circle(center, radius);
		
		if(filled) {
			// Body, shine and white spot sit toward -x,+y, while the full-size shadow is shifted
			// radius/8 the other way and painted first so only its edge shows.
			Circle bodyInner = new Circle(new Point(center.x - radius/11.0, center.y + radius/11.0), 5.0*radius/6.0);
			Circle shine = new Circle(new Point(center.x - radius/4.0, center.y + radius/4.0), radius/5.0);
			Circle knob = new Circle(new Point(center.x - radius/4.0, center.y + radius/4.0), radius/6.0);

			Color2 outer = getColor();
		
			// AWT darker then brighter truncates, so the ring comes out close to the body color:
			// red 231 becomes 161, then 230.
			Color2 shade = new Color2(outer.toAwtColor().darker().brighter());
			Color2 highlight = new Color2(outer.toAwtColor().brighter());
			
			Circle shadow = new Circle(new Point(center.x + radius/8.0, center.y - radius/8.0), radius);
			
			// Below radius 1 the body shrinks to 4/5 of the radius and its offset to radius/12.
			if(radius < 1.0) bodyInner = new Circle(new Point(center.x - radius/12.0, center.y + radius/12.0), 4.0 * radius / 5.0); 
			
			g.setColor(new Color2(110, 110, 110));
			g.fillCircle(shadow);
			g.setColor(shade);
			g.fillCircle(outline);
			g.setColor(outer);
			g.fillCircle(bodyInner);
			g.setColor(new Color2(110, 110, 110));
			g.drawCircle(outline);
			g.setColor(highlight);
			g.fillCircle(shine);
			g.setColor(Color2.WHITE);
			g.fillCircle(knob);
		}
		else {
			g.setColor(marked?Color2.BLACK:Color2.LIGHT_GRAY);
			g.drawCircle(outline);
			g.setFont(font);
			
			String questionMark = new String("?");

			// Glyph width and font height are turned into board units so the mark stays
			// horizontally centered at any scale.
			double questionWidth = measureLength(g.stringWidth(questionMark));
			double questionHeight = measureLength(g.getFontHeight());
			g.drawString(questionMark, new Point(center.x - questionWidth/2.0, center.y - questionHeight/3.0));			
		}
	}
	
	public Color2 getShapeColor() { return getColor(); }

	public boolean isFilled() { return filled; }
	public boolean isMarked() { return marked; }
	/**
	 * A null color empties the circle but keeps the old color stored; any other color both sets
	 * and fills it.
	 */
	public void setFillColor(Color2 newColor) { 
		if(newColor != null) setColor(newColor); 

		filled = (newColor != null);
	}
	public void setMarked(boolean v) { marked = v; }

	public ColorCircle(Board view, Point center, double radius, Color2 color, boolean filled) {
		super(view);
	
		this.view = view;
		this.radius = radius;
		this.filled = filled;
		Point [] vertices = new Point[16];
		
		for(int i = 0; i < vertices.length; i++) {
			vertices[i] = new Point(center.x + radius * Math.cos(i * Math.PI / 8.0), center.y + radius * Math.sin(i * Math.PI / 8.0));
		}
		
		polygon = new Polygon(vertices);
		
		if(this.filled) {
			setColor(color);
		}
		
		setSelectable(!filled);
		setOutlineColor(Color2.BLACK);
	}

}
