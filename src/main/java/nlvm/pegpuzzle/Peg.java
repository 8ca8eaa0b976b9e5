/*
 * Represents a draggable peg drawn as an upright cylinder. Its world-space outline polygon, shape,
 * serves hit testing, drop tests and placement, and draw projects that outline into base, body and
 * cap. moveTo relocates the outline so the peg stands on a hole, and the lifted flag changes both
 * the drawing and the placement offset.
 */
package nlvm.pegpuzzle;

import matti.shape.GraphElement;
import matti.geom.Box;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.geom.ScreenPoint;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Widget;

public class Peg extends Widget
	implements GraphElement
{
	double radius, height;
	/**
	 * heightPixels is cached in the constructor from the board mapping at that time.
	 */
	int heightPixels;
	Color2 color;
	String side;
	Polygon shape;
	boolean selectable, lifted; //dragging
	Hole hole;
	private Board board;
	
	public boolean canPickUp () { return true; }
	public boolean canDrop () { return true; }
	
	public boolean contains (Point p)
	{
		return shape.contains (p);
	}
	
	
	/**
	 * Subtracts the origin's screen x from the screen x of the length's end, which gives the
	 * length's pixel width.
	 */
	int toPixels (double units)
	{
		ScreenPoint e1 = board.toScreen (new Point (units, 0.0));
		ScreenPoint e2 = board.toScreen (new Point (0.0, 0.0));
		return e1.x - e2.x;
	}
	
	
	public void draw (Graphics2 g)
	{
		Color2 c = this.color;
		boolean flat = false;
		double d1 = 2.0;
		int a1 = toPixels (d1);
		
		Box d = board.toScreenBox (shape.getBounds ());
		
		// re-adjust
		d.y += toPixels (this.lifted ? this.height + d1 : this.height);
		
		// make projection flat
		d.height -= toPixels (this.height);
		
		g.setColor (flat ? c : this.color);
		g.fillEllipse (d);
		g.setColor (Color2.BASE);
		g.drawEllipse (d);
		
	
		g.setColor (flat ? c : this.color);
		
		// draw body
		Box b = new Box (); 
		b.copyFrom (d);
		// The body rectangle runs from the base ellipse's middle up to the cap.
		b.y = d.y + d.height/2 - (this.lifted ? this.heightPixels + a1 : this.heightPixels);
		b.height = this.lifted ? this.heightPixels + a1 : this.heightPixels;
		g.fillRect (b);
		
		// draw end cap
		Box cap = new Box ();
		cap.copyFrom (d);
		cap.translate (new ScreenPoint (0, -(this.lifted ? this.heightPixels + a1 : this.heightPixels)));
		
		g.setColor (flat ? c : this.color);
		g.fillEllipse (cap);
		g.setColor (Color2.BASE);
		g.drawEllipse (cap);
		
		// draw left and right sides of the body
		g.drawLine (b.x, b.y, b.x, b.y + (this.lifted ? this.heightPixels + a1 : this.heightPixels));
		g.drawLine (b.x + b.width, b.y, b.x + b.width, b.y + (this.lifted ? this.heightPixels + a1 : this.heightPixels));
	}
	
	
	public Rectangle getBoundingBox ()
	{
		return shape.getBounds ();
	}
	
	
	public Color2 getColor () { return this.color; }
	public Point getCenter () { return shape.getCenter (); }
	public Hole getHole () { return hole; }
	/**
	 * These checks compare references, and they match because startGame passes the literals "red"
	 * and "blue", which Java interns.
	 */
	public boolean isBlue () { return this.side == "blue"; }
	public void setLifted (boolean lifted) { this.lifted = lifted; }
	public boolean isRed () { return this.side == "red"; }
	
	
	public void moveTo (Point point)
	{
		// For this rectangular outline the centre is height/2 below the constructor's centre point
		// (12 units tall gives +6), so putting the centre at point.y + height/2 stands the peg on
		// the point.
		Point p = new Point (point);
		p.y += this.height / 2.0;
		// A lifted peg is placed 6 units lower in y.
		if (this.lifted)
			p.y -= 6.0;
		// translate gives the moved copy: the outline is centred on p.
		this.shape = this.shape.translate (new Point (p.x - this.shape.getCenter ().x, p.y - this.shape.getCenter ().y));
	}
	
	
	public boolean isSelectable () { return selectable; }
	public void setSelectable (boolean selectable) { this.selectable = selectable; }
	
		
	public void setColor (Color2 color) { this.color = color; }
	
	
	public Peg (Board board, Point center, double radius, double height, Color2 color, String side)
	{
		this.board = board;
		this.radius = radius;
		
		Point [] ps = new Point [4];
		// The outline spans radius on each side and runs from 3/7 of radius before center.y to 3/7
		// of radius plus height after it. With radius 3.5 and height 12 that is 1.5 before and
		// 13.5 after, making it 7 units wide and 15 tall.
		ps [0] = new Point (center.x - radius, center.y - 3.0/7.0 * radius);
		ps [1] = new Point (center.x - radius, center.y + 3.0/7.0 * radius + height);
		ps [2] = new Point (center.x + radius, center.y + 3.0/7.0 * radius + height);
		ps [3] = new Point (center.x + radius, center.y - 3.0/7.0 * radius);
		
		this.shape = new Polygon (ps);
		this.color = color;
		this.side = side;
		this.height = height;
		this.heightPixels = toPixels (this.height);
		
		selectable = false;
	}
}
