package nlvm.balancedequation;

import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.gui.Image;
import matti.gui.Scene;
import matti.board.Board;
import matti.board.PolygonShape;

/**
 * A tile that can sit in a piece stack.
 */
public abstract class Tile extends PolygonShape
{

	/**
	 * The picture used to size this tile.
	 */
    Image gridUnit;
	
	/**
	 * The piece stack currently holding this tile.
	 */
    PieceStack slot = null;  // pointer back to grid
	
	/**
	 * If true, this tile is currently selected.
	 */
	boolean selected = false;
	
	/**
	 * <p>
	 * Get the slot currently holding this tile.
	 *
	 * @return Slot in a tray. Returns null if tile is not
	 * in a slot.
	 */
	public PieceStack getSlot() {
		// This is null while the tile is not held by a stack.
		return slot;
    }

	/** 
	 * Bounding box around the tile's position.
	 */
	public Rectangle getBoundingBox() {
		Point center = getPosition();
		// The box is the picture size times the scene scale, centred on the position. For example,
		// a 20 x 10 picture at scale 2 gives a 40 x 20 box spanning x +/- 20 and y +/- 10.
		double width = ((Scene) getContext()).getScaleX() * gridUnit.getWidth();
		double height = ((Scene) getContext()).getScaleY() * gridUnit.getHeight();
		return new Rectangle(
			center.x-width/2, center.x+width/2, center.y-height/2, center.y+height/2);
	}

	/**
	 * Find out if this shape is selected.
	 */
	public boolean isSelected() {
		return selected;
	}

	/**
	 * Set whether this shape is selected.
	 */
	public void setSelected(boolean flag) {
		selected = flag;
	}

	/**
	 * Set the slot (stack) that holds this tile.
	 */
	public void setSlot(PieceStack s) {
		slot = s;
	}
	

	// creation

	/**
	 * Abstract creator.
	 *
	 * @param initialContext Board for this tile.
	 * @param unit Picture used for sizing tile.
	 * @param flag Initial selection state.
	 */
	protected Tile(Board initialContext, Image unit, boolean flag) {
		super(initialContext);
		gridUnit = unit;
		selected = flag;

		// set default size
		double kx, ky;
		int i = gridUnit.getWidth();
		int j = gridUnit.getHeight();
		kx = ((Scene)initialContext).getScale();
		// Only the single scene scale is used, so both axes scale equally.
		ky = kx;  // scale should be consistent
		Point[] p = new Point[4];
		p[0] = new Point(0, 0);
		p[1] = new Point(i*kx, 0);
		p[2] = new Point(i*kx, j*ky);
		p[3] = new Point(0, j*ky);
		// The outline is a rectangle with its corner at the origin. A 20 x 10 picture at scale 2
		// spans (0,0) to (40,20).
		outline = new Polygon(p, 4);
	}
	
}
