/*
 * Represents one screen face of a BlockModel. Four 3D corners are projected through Projection
 * into a polygon, and the camera depths of those corners are kept as a min/max range. updateBounds
 * must run before draw, containsPoint, sharesCorner or collidesWith, because those read the shape
 * and depth range that it sets. An optional ghost, given as offsets from the owning model's
 * centre, is projected alongside the face. collidesWith is this class's PointsListener comparison,
 * which orders two faces by depth.
 */
package nlvm.spaceblocks;

import matti.geom.Point;
import matti.geom.Polygon;
import matti.f.PointsListener;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Widget;

public class Block extends Widget implements PointsListener {

	static Color2 defaultColor = new Color2(51,153,255);
	
	private BlockModel container;
	/**
	 * Always four corners; getCenter and updateBounds index 0 to 3.
	 */
	private Vector3[] corners = new Vector3[4];
	private Polygon shape;
	private boolean showLabel = true;

	private String label = "";
	/**
	 * Ghost corners are offsets that are added to the container's centre when projected; null
	 * means there is no ghost.
	 */
	private Vector3[] ghostCorners = null;
	private Polygon ghostShape = null;
	private Point ghostBounds = null;
	private Color2 ghostColor = Color2.PINK;
	
	/**
	 * Depth range of the corners, set by updateBounds and read directly from the other block in
	 * collidesWith.
	 */
	private double minDepth, maxDepth;
	
	Color2 color = defaultColor;	
	
	/**
	 * The ghost shape is not built here; it appears after the next updateBounds.
	 */
	public void setGhost(String name, Vector3[] corners, Color2 color) {
		ghostCorners = corners;
		ghostColor = color;
	}
	
	public boolean containsPoint(Point e) {
		return shape.contains(e);
	}
	
	public void draw( Graphics2 g )  {
		
		g.setColor(color);
		g.fillPolygon(shape);
		
		// The showLabel flag controls the outline stroke.
		if (showLabel) {
			drawOutline(g);			
		}
		
		if (ghostShape!=null) {
			g.setColor(ghostColor);
			g.fillPolygon(ghostShape);
			g.setColor(Color2.OUTLINE);
			g.drawPolygon(ghostShape);
		}
	}
	
	public void setShowLabel( boolean show ) {
		showLabel = show;
	}
	
	/**
	 * Two faces count as the same place when their 3D centres are less than 0.11 apart; BlockWorld
	 * uses this test to pair faces into joints.
	 */
	public boolean isNear(Block b) {
		return getCenter().distance(b.getCenter()) < 0.11;
	}
	
	/**
	 * Averages the four corners; for example, x values of 0, 1, 1 and 0 give 0.5.
	 */
	public Vector3 getCenter() {
		double x=0,y=0,z=0;
		for (int i = 0; i < 4; i++) {
			x += corners[i].x;
			y += corners[i].y;
			z += corners[i].z;
		}
		return new Vector3(x/4.0,y/4.0,z/4.0);
	}
	
	public Color2 getColor(){
		return color;
	}
	
	public BlockModel getContainer(){
		return container;
	}
	
	public Polygon getShape() {
		return shape;
	}
	
	/**
	 * True if any vertex of this face's polygon lies inside w's polygon; only this face's vertices
	 * are tested, so a.sharesCorner(b) and b.sharesCorner(a) can differ.
	 */
	public boolean sharesCorner(Block w) {
		
		Polygon shape = w.getShape();
		Polygon ownShape = getShape();
		
		for (int i = 0; i < ownShape.getPointCount(); i++) {
			if (shape.contains(ownShape.getPoint(i)))
				return true;
		} 
		
		return false;		
	}
	
	public boolean collidesWith(PointsListener that) {
		
		// The cast requires the other listener to be a Block.
		final Block thatBlock = (Block)that;
				
		//perform quick z-sort check
		
		if (maxDepth < thatBlock.minDepth) 
			return false;
		if (minDepth > thatBlock.maxDepth) 
			return true;
		
		// The centre difference is taken into camera space, and the result is whether its z is
		// negative.
		Vector3 delta = getCenter().minus( thatBlock.getCenter() );		
		delta = Projection.transform( delta );
		
		return (delta.z<0);
	}
	
	/**
	 * Moves the face polygon so its centre lands on grid, and moves the ghost so its centre lands
	 * at grid plus ghostBounds; when a ghost is set, updateBounds must have run first because
	 * ghostShape starts null.
	 */
	public void drawWithGhost( Point grid ) {
		shape = shape.translated(grid.minus(shape.getCenter()));
		if (ghostCorners!=null) {
			ghostShape = ghostShape.translated( grid.plus(ghostBounds).minus(ghostShape.getCenter()));
		}
	}
	
	/**
	 * Shifts the stored ghost offsets in place; the drawn ghost follows only after updateBounds.
	 */
	void moveGhost( Vector3 delta ) {
		if (ghostCorners!=null) {
			for (int i = 0; i < ghostCorners.length; i++) {
				ghostCorners[i].addInPlace(delta);
			}
		}
	}
	
	public void drawOutline( Graphics2 g ) {
		
		g.setColor(Color2.OUTLINE);
		g.drawPolygon(shape);
	}
	
	public void setColor(Color2 color) {
		this.color = color;
	}

	public void updateBounds() {
		
		final Point[] pos = new Point[4];
		// The minimum starts at Double.MAX_VALUE so that the first corner always lowers it.
		minDepth = Double.MAX_VALUE;
		maxDepth = 0.0;
		
		for (int i = 0; i < 4; i++) {
			pos[i] = Projection.project( corners[i] );			
			double depth = Projection.getDepth( corners[i] );
			maxDepth = Math.max( maxDepth, depth );
			minDepth = Math.min( minDepth, depth );
		}
		
		shape = new Polygon(pos);

		//is there a ghost shape?
		if (ghostCorners!=null) {
			final int sz = ghostCorners.length;
			final Point[] poses = new Point[sz];
			for (int i = 0; i < sz; i++) {
				poses[i] = Projection.project( container.getCenter().plus(ghostCorners[i]) );
			}
			ghostShape = new Polygon(poses);
			// ghostBounds runs from the ghost's centre to the face's centre; for example, a face
			// centre of (10,5) and a ghost centre of (7,5) give (3,0).
			ghostBounds = shape.getCenter().minus( ghostShape.getCenter() ); 
		}
	}
	
	public Block(BlockModel model, Vector3 a, Vector3 b, Vector3 c, Vector3 d) {
		container = model;
		corners[0] = a;
		corners[1] = b;
		corners[2] = c;
		corners[3] = d;
	}
}
