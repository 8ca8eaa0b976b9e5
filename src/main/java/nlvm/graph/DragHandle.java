/*
 * Draws a small circle, filled and then outlined, at a point given in plot coordinates. The
 * constructor adds the handle to the scene's drawables, so building one is enough to make it
 * appear.
 */
package nlvm.graph;

import matti.geom.IntPoint;
import matti.geom.Point;
import matti.gui.Canvas2;
import matti.gui.Color;
import matti.gui.Drawable;
import matti.gui.Graphics2;
import matti.gui.Scene;

public class DragHandle implements Drawable {

	private Scene canvas;
	private Point point;
	private boolean visible = true;
	private Color fillColor = Color.BLUE;
	private Color strokeColor = Color.BLACK;
	private int radius = 4;
	
	public void draw(Graphics2 g)
	{
		// Maps the plot-space point to pixels, then centres a 2*radius square on it; with radius 4
		// the oval covers 8 pixels, starting 4 pixels left of and above the point.
		IntPoint cpt = canvas.toScreen(point);
		g.setColor(fillColor);
		g.fillOval(cpt.x-radius,cpt.y-radius,2*radius,2*radius);
		g.setColor(strokeColor);
		g.drawOval(cpt.x-radius,cpt.y-radius,2*radius,2*radius);
	}

	public Color getFillColor() { return fillColor; }

	public Point getPoint() { return new Point(point); }

	public boolean isVisible() { return visible; }

	public void setStrokeColor(Color strokeColor) { this.strokeColor = strokeColor; }

	public void setFillColor(Color fillColor) { this.fillColor = fillColor; }

	public void setRadius(int radius) { this.radius = radius; }

	public void setVisible(boolean visible) { this.visible = visible; }

	public DragHandle(Scene canvas, Point point, Color fillColor)
	{
		this.point = point;
		this.canvas = canvas;
		this.fillColor = fillColor;
		((Canvas2)canvas).addDrawable(this);
	}

}
