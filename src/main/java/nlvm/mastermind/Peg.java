/*
 * Draws a round playing piece on a board as a 16-point polygon outline, painted as a shaded disc
 * with a shadow and reflection when filled, or as a bare circle when it is empty but highlighted.
 * The board changes its filled, active and highlighted flags from outside. fill() stores the color
 * used both for drawing and for getColor().
 */
package nlvm.mastermind;

import matti.geom.Circle;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.board.Board;
import matti.board.PolygonShape;

public class Peg extends PolygonShape {
	private Board board;
	/**
	 * Only filled affects drawing. active is stored and returned here, and GameBoard.placeColor
	 * checks it before accepting a new color.
	 */
	private boolean filled, active;
	double radius;
	boolean highlighted;
	private Color2 color;

	public boolean getActive() {
		return active;
	}

	public void setActive(boolean newValue) {
		active = newValue;
	}
	
	public void draw(Graphics2 graphics) {
		final Color2 lightYellow = new Color2(252, 252, 84);
		final Color2 outlineColor = new Color2(110, 110, 110); 
		Rectangle bounds = outline.getBounds();
		Point b1 = bounds.getTopRight();
		Point b2 = bounds.getTopLeft();
		Point b3 = bounds.getBottomRight();
		Point b4 = bounds.getBottomLeft();
		
		// The outline points are symmetric about the construction center, so the midpoint of their
		// bounding box gives that center back.
		Point center = 
				new Point(b2.x+(b1.x-b2.x)/2.0,
					b4.y+(b2.y-b4.y)/2.0);
				
		//outline plus fill:
		Circle pegArea = new Circle(center, radius);
		// An empty peg that is highlighted draws only its outline, so a filled peg never shows the
		// highlight ring.
		if (filled)
		{
			Circle lightSide = 
				new Circle(new Point(center.x-radius/11.0, center.y+radius/11.0), 5.0*radius/6.0);
			Circle reflection = 
				new Circle(new Point(center.x-radius/4.0, center.y+radius/4.0), radius/5.0);
			Circle reflectionCenter = 
				new Circle(new Point(center.x-radius/4.0, center.y+radius/4.0), radius/6.0);
			
			// The light-yellow color is brightened three times, while every other color is
			// brightened once.
			Color2 solidColor = color.sameAs(lightYellow)?
					new Color2(color.toAwtColor().brighter().brighter().brighter()):
					new Color2(color.toAwtColor().brighter());
			Color2 rimColor = new Color2(color.toAwtColor().brighter().brighter());
			
			Circle shadowCast =
				new Circle(new Point(center.x+radius/8.0, center.y-radius/8.0), radius);
			// Pegs with a radius under 1.0, such as the 0.65 feedback pegs, get a light disc of
			// 4/5 of the radius offset by radius/12, instead of 5/6 offset by radius/11.
			if (radius < 1.0)
				lightSide = 
					new Circle(new Point(center.x-radius/12.0, center.y+radius/12.0), 4.0*radius/5.0);
					
			graphics.setColor(outlineColor);
			graphics.fillCircle(shadowCast);
			
			graphics.setColor(color);
			graphics.fillCircle(pegArea); //fill
			graphics.setColor(solidColor);
			graphics.fillCircle(lightSide);
			
			graphics.setColor(outlineColor);
			graphics.drawCircle(pegArea); //draw
			graphics.setColor(rimColor);
			graphics.fillCircle(reflection);
			graphics.setColor(Color2.SHINE);
			graphics.fillCircle(reflectionCenter);
			
			final double markRadius = 0.25;
			// A MARK-colored peg also gets a diagonal stroke from (-0.25, +0.25) to (+0.25, -0.25)
			// around its center.
			if (color.sameAs(Color2.MARK))
				graphics.drawLine(new Point(center.x-markRadius, center.y+markRadius),
						new Point(center.x+markRadius, center.y-markRadius));
				
		}
		else
		if (highlighted)
		{
			graphics.setColor(outlineColor);
			graphics.drawCircle(pegArea);
		}
	}
	public Color2 getColor() {
		return color;
	}
	public boolean getFilled() {
		return filled;
	}
	public void fill(Color2 color) {
		setFillColor(color);
		this.color = color;
		filled = true;
	}
	public void setHighlighted(boolean newValue) {
		highlighted = newValue;
	}
	public void setFilled(boolean newValue) {
		filled = newValue;
	}
	/**
	 * Creates a peg.
	 * 
	 * @param board     Whom this peg belongs to.
	 * @param center    Where to draw the peg.
	 * @param radius    The radius of the peg.
	 * @param color     The color of the peg, or null for an empty one.
	 */
	public Peg(Board board, Point center, double radius, Color2 color) {
		super(board);
		this.board = board;
		this.radius = radius;
		// A non-null color makes the peg filled and unselectable at once, while null leaves it
		// empty and selectable.
		filled = color != null;
		active = true;
		this.color = color;
		
		if (filled)
			setSelectable(false);
		
		//outline approximated by 16 points on the circle:
		Point[] circlePoints = new Point[16];
		// Point i lies at angle i*PI/8, so the 16 points are spaced 22.5 degrees apart. For
		// example, index 4 sits at PI/2, exactly one radius along the y axis from the center.
		for (int index = 0; index < 16; index++) {
			circlePoints[index] = new Point(center.x+radius*Math.cos(index*Math.PI/8), 
					center.y+radius*Math.sin(index*Math.PI/8));
		}		
		outline = new Polygon(circlePoints);
		
		
		setLineColor(Color2.MARK);
		if (filled)
			setFillColor(color);
	}
}
