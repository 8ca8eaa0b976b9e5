/*
 * Draws a square handle made of a raised base rectangle, an inset face shrunk by the given
 * thickness, and an arrow polygon built from the inset's centre and width on the first draw. The
 * handle owns an outline-only BlockModel. updateContainer places that model on the inset's centre.
 * toggle fills the model or returns it to outline depending on whether a point falls inside it,
 * and startSelection returns it to outline and creates a new BlockModel at a given point.
 */
package nlvm.spaceblocks;

import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Widget;

public class ArrowHandle extends Widget {
	
	Rectangle baseShape, offsetShape;
	BlockModel container;
	PuzzleScene world;
	Polygon arrowShape;
	Color2 arrowColor = new Color2(254,255,166);
	
	/**
	 * Returns whether pos lies in the handle's model and shows the model filled only in that case;
	 * a point outside sets it back to outline-only.
	 */
	public boolean toggle(Point pos) {
		boolean t = container.contains(pos);
		container.setOutlineOnly( !t );
		return t;
	}
	
	/**
	 * Builds a new model centred at the origin, refreshes its bounds and then shifts it by pos,
	 * while the handle's own model goes back to outline-only.
	 */
	public BlockModel startSelection(Point pos) {
		container.setOutlineOnly(true);
		BlockModel b = new BlockModel(world);
		b.setCenter(new Vector3(0,0,0));
		b.updateBounds();
		b.translate(pos);
		return b;
	}
	
	public void draw(Graphics2 g) {
		g.setColor(Color2.FACE);
		g.fill(baseShape);
		g.setColor(Color2.HIGHLIGHT);
		g.drawBevel(baseShape,true);
		
		g.setColor(Color2.PANEL);
		
		g.fill(offsetShape);
		g.drawBevel(offsetShape,false);
		
		// The arrow is built once and cached, so offsetShape is read for it only on the first
		// draw.
		if (arrowShape==null) {
			// The arrow spans 80% of the inset's width, centred slightly above the inset centre;
			// for example, a width of 50 gives dw = 40, so the side points sit 13.33 left and
			// right of centre.
			double dw = offsetShape.getWidth()*0.8,
					dh = offsetShape.getWidth()*0.8;
			Point pos = offsetShape.getCenter().translate(0,-0.05);
			// some outline points are shared, so the same objects are reused
			Point[] pts = new Point[12];
			pts[0] = pos.translate( dw/3, dh/4 );
			pts[1] = pos.translate( dw/3, -dh/4/2 );
			pts[2] = pos.translate( 0, -dh/4 *1.4 );
			pts[3] = pos;
			pts[4] = pos.translate( dw/3, dh/4 );
			pts[5] = pos.translate( 0, dh/4*2 );
			pts[6] = pos.translate( -dw/3, dh/4 );
			pts[7] = pos.translate( -dw/3, -dh/4/2 );
			// The last four entries reuse earlier point objects, so after the outer outline the
			// path runs back through the centre point, which draws inner seams.
			pts[8] = pts[2];
			pts[9] = pts[3];
			pts[10] = pts[6];
			pts[11] = pts[3];
			arrowShape = new Polygon(pts);
		}
		
		if (arrowShape!=null) {
			g.setColor(arrowColor);
			g.fillPolygon(arrowShape);
			g.setColor(Color2.OUTLINE);
			g.drawPolygon(arrowShape);
		}
	}
	
	/** Whether a world point of the scene lies on the handle's base. */
	public boolean hitTest(Point pos) {
		return baseShape.contains(pos);
	}

	/**
	 * Resets the model's centre to the origin, refreshes its bounds and then moves it onto the
	 * inset's centre, the same sequence startSelection uses.
	 */
	public void updateContainer() {
		container.setCenter(new Vector3(0,0,0));
		container.updateBounds();
		container.translate(offsetShape.getCenter());
	}
	
	public ArrowHandle(PuzzleScene world,Rectangle base, double thickness) {
		this.baseShape = base;
		// The inset face is the base grown by minus thickness.
		this.offsetShape = base.grow(-thickness);
		this.container = new BlockModel(world);
		container.setOutlineOnly(true);
		this.world = world;
	}
}
