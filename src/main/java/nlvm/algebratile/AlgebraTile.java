/*
 * Models one algebra tile as a polygon shape on a TileWorkspace, drawn as a coloured fill with a
 * bevelled border and an optional centred image. Its outline is a plain rectangle for one-cell
 * tiles, or for odd cell counts a polygon whose vertices trace every cell boundary. A tile can be
 * linked to up to four neighbouring tiles, and resizing pushes linked neighbours along through
 * recursive propagateMove or propagateMoveVertical calls that pass the caller so it is not pushed
 * back. The extend flags, set by the allowExtend methods and swapped by rotate, choose which edges
 * the resize methods act on.
 */
package nlvm.algebratile;

import matti.board.Board;
import matti.board.PolygonShape;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Image;
import matti.gui.Scene;
import java.util.Enumeration;

public class AlgebraTile extends PolygonShape {
	/**
	 * Tile dimensions in grid units; the constructor compares both with GRID_SIZE to pick the
	 * colour, and isFullSize checks whether either one equals it.
	 */
	private int widthUnits, heightUnits;
	private int unitSize; //Number of unit cells along the tile's length
	private boolean vertical;
	/**
	 * Which edges the resize methods may move; all start false, and rotate swaps down with right
	 * and up with left when the tile's aspect flips.
	 */
	private boolean extendDown = false, extendRight = false, extendUp = false, extendLeft = false;
	private Color2 color;
	/** When true, the bevelled border is not drawn. */
	public boolean noBorder = false;
	/**
	 * Links to neighbouring tiles, set from outside; the move propagation and the resize methods
	 * follow them, and any of them may be null.
	 */
	private AlgebraTile topTile = null, rightTile = null;
	private AlgebraTile leftTile = null, bottomTile = null;
	private String tileType;
	private Image image;
	public static final int GRID_SIZE = 25;
	private TileWorkspace board;

	public void allowExtendRight() {extendRight=true;}
	public void allowExtendDown() {extendDown=true;}
	public void allowExtendLeft() {extendLeft=true;}
	public void allowExtendUp() {extendUp=true;}

	/** Whether the tile is more than GRID_SIZE units tall.
	 */
	private final boolean fitsVertically() {
		// Works in scene units: the bounding-box height is divided by the scene's unit size and
		// truncated to int.
		Rectangle boundingBox = getBoundingBox();
		double unitSize = ((Scene)getBoard()).getUnitSize();
		int height = (int)((boundingBox.getMaxY() - boundingBox.getMinY()) / unitSize);
		// Only a height of GRID_SIZE + 1 or more passes both tests, so with GRID_SIZE 25 a height
		// of 26 gives true and 25 gives false.
		if (height >= GRID_SIZE - 1 && height >= GRID_SIZE + 1) return true;
		else return false;
	}

	public void draw(Graphics2 tile) {
		// Fills the shape first and then outlines it in the shadow colour, so the outline sits on
		// top of the fill.
		tile.useColor(color);
		tile.fill(shape);
		tile.useColor(Color2.SHADOW);
		tile.drawShape(shape);
		// === Borders
		if (!noBorder) {
			// The bevel uses the shape's bounds: highlight lines run one pixel inside the top and
			// left edges, and shadow lines run one pixel outside the bottom and right edges.
			Rectangle rect = shape.getBounds();
			// Top
			tile.useColor(Color2.HIGHLIGHT);
			tile.drawLine(
				new Point(
					rect.getMinX()+tile.getPixelSize(),
					rect.getMaxY()-tile.getPixelSize()
				),
				new Point(
					rect.getMaxX()-tile.getPixelSize(),
					rect.getMaxY()-tile.getPixelSize()
				)
			);
			// Left
			tile.drawLine(
				new Point(
					rect.getMinX()+tile.getPixelSize(),
					rect.getMaxY()-tile.getPixelSize()
				),
				new Point(
					rect.getMinX()+tile.getPixelSize(),
					rect.getMinY()+tile.getPixelSize()
				)
			);
			// Bottom, right
			tile.useColor(Color2.SHADOW);
			tile.drawLine(
				new Point(rect.getMinX(), rect.getMinY()-tile.getPixelSize()),
				new Point(rect.getMaxX(), rect.getMinY()-tile.getPixelSize())
			);
			tile.drawLine(
				new Point(rect.getMaxX()+tile.getPixelSize(), rect.getMaxY()),
				new Point(rect.getMaxX()+tile.getPixelSize(), rect.getMinY())
			);
		}
		if (image!=null) {
			// Half the image's pixel size times the scene size of one pixel; the image is drawn at
			// the centroid shifted left by this width and up by this height.
			double width = image.getPixelWidth()/2*tile.getPixelSize();
			double height = image.getPixelHeight()/2*tile.getPixelSize();
			tile.drawImage(image, shape.getCentroid().offset(-width, height));
		}
	}

	public void rotateIfNeeded(Point center) {
		// Turns the tile a quarter turn only when it is taller than GRID_SIZE, then redraws the
		// outline from the new bounding box so the cell divisions follow the rotated box.
		if (fitsVertically()) {
			rotate(center, Math.PI/2.0d);
		}
		rebuildShape(getBoundingBox());
	}
	public void rotateUnlessNeeded(Point center) {
		// The mirror of rotateIfNeeded: the quarter turn happens only when fitsVertically is
		// false, and the shape is rebuilt either way.
		if (!fitsVertically()) {
			rotate(center, Math.PI/2.0d);
		}
		rebuildShape(getBoundingBox());
	}
	public AlgebraTile getTopTile() {return topTile;}
	public AlgebraTile getRightTile() {return rightTile;}
	public AlgebraTile getLeftTile() {return leftTile;}
	public AlgebraTile getBottomTile() {return bottomTile;}
	public boolean isFullSize() {
		// True when either dimension equals GRID_SIZE, not only when both do.
		if (widthUnits == GRID_SIZE || heightUnits == GRID_SIZE) return true;
		else return false;
	}
	public void rebuildShape(Rectangle rect) {
		// Only odd cell counts get the per-cell outline; an even count prints a notice and falls
		// back to a plain rectangle.
		if (unitSize % 2 == 1) {
			// Each pass of the two loops writes four points, and each loop runs unitSize/2+1
			// times, which gives (unitSize/2+1)*8 points in all.
			Point[] pts = new Point[(unitSize/2+1)*8];
			if (vertical) {
				double xStart = rect.getMinX();
				double xEnd = rect.getMaxX();
				double yStart = rect.getMinY();
				double yDimension = (rect.getMaxY() - rect.getMinY())/(unitSize);
				// The upward pass visits every other cell, adding the four corners of cells 0, 2,
				// 4 and so on, and moves yStart up two cells each time; for unitSize 3 it writes y
				// values 0,1 then 2,3 and leaves yStart at 4 cells.
				for (int i = 0; i < unitSize/2+1; i++) {
					pts[i*4] = new Point(xStart, yStart);
					pts[i*4+1] = new Point(xEnd, yStart);
					pts[i*4+2] = new Point(xEnd, yStart +yDimension);
					pts[i*4+3] = new Point(xStart, yStart + yDimension);
					yStart += yDimension;
					yStart += yDimension;
				}
				// The downward pass walks back one cell boundary at a time with the x order
				// reversed; for unitSize 3 it writes y values 3,3,2,2 then 1,1,0,0, which closes
				// the outline at the starting corner.
				for (int i = unitSize/2+1; i < 2*(unitSize/2+1); i++) {
					yStart -= yDimension;
					pts[i*4] = new Point(xEnd, yStart);
					pts[i*4+1] = new Point(xStart, yStart);
					yStart -= yDimension;
					pts[i*4+2] = new Point(xStart, yStart);
					pts[i*4+3] = new Point(xEnd, yStart);
				}
				shape = new Polygon(pts, pts.length);
			}
			else {
				// The same two-pass trace as the vertical case, with x and y swapped, so the cells
				// run along the x axis.
				double yStart = rect.getMinY();
				double yEnd = rect.getMaxY();
				double xStart = rect.getMinX();
				double xDimension = (rect.getMaxX() - rect.getMinX())/(unitSize);
				for (int i = 0; i < unitSize/2+1; i++) {
					pts[i*4] = new Point(xStart, yStart);
					pts[i*4+1] = new Point(xStart, yEnd);
					pts[i*4+2] = new Point(xStart+xDimension, yEnd);
					pts[i*4+3] = new Point(xStart + xDimension, yStart);
					xStart += xDimension;
					xStart += xDimension;
				}
				for (int i = unitSize/2+1; i < 2*(unitSize/2+1); i++) {
					xStart -= xDimension;
					pts[i*4] = new Point(xStart, yEnd);
					pts[i*4+1] = new Point(xStart, yStart);
					xStart -= xDimension;
					pts[i*4+2] = new Point(xStart, yStart);
					pts[i*4+3] = new Point(xStart, yEnd);
				}
				shape = new Polygon(pts, pts.length);
			}
		}
		else {
			System.out.println("At the moment, AlgebraTiles can only come in odd unit sizes.");
			shape = new Polygon(rect);
		}
	}
	/** Shifts this tile horizontally and passes the shift on to linked tiles it overlaps. */
	private final void propagateMove(AlgebraTile from, double offsetX, boolean left, boolean right) {
		try {
			// This local unitSize is the scene's unit length and hides the field; the field
			// (this.unitSize, the cell count) is used only to choose between a plain rectangle and
			// rebuildShape.
			double unitSize = ((Scene)getBoard()).getUnitSize();
			Rectangle rect = shape.getBounds().translated(new Point(offsetX, 0.0));
			
			if (this.unitSize == 1) shape = new Polygon(rect);
			else rebuildShape(rect);
			// Skipping the caller (from) stops the push from bouncing back through the link it
			// arrived by.
			if (leftTile != null && leftTile != from) {
				// offsetting is the gap between the left neighbour's min-x edge and this tile's
				// new max-x edge; the neighbour is moved by -offsetting only when this move is at
				// least one scene unit and the gap is at least one unit the other way.
				double offsetting = ((PolygonShape)leftTile).getBoundingBox().getCornerMinXMinY().x - rect.getCornerMaxXMinY().x;
				if ((offsetX >= unitSize && offsetting <= -unitSize) ||
					(offsetX <= -unitSize && offsetting >= unitSize))
				{
					leftTile.propagateMove(this, -offsetting, left, right);
				}
			}//ENDOF: left tile
			// The right neighbour is also skipped when its extendRight equals left and its
			// extendLeft equals right.
			if (rightTile != null && rightTile != from && !(rightTile.extendRight == left && rightTile.extendLeft == right)) {
				double offsetting = ((PolygonShape)rightTile).getBoundingBox().getCornerMaxXMinY().x - rect.getCornerMinXMinY().x;
				if ((offsetX >= unitSize && offsetting <= -unitSize) ||
					(offsetX <= -unitSize && offsetting >= unitSize))
				{rightTile.propagateMove(this, -offsetting, left, right);}
			}
			if (bottomTile != null && bottomTile != from) {
				double offsetting = ((PolygonShape)bottomTile).getBoundingBox().getCornerMinXMinY().x - rect.getCornerMinXMaxY().x;
				if ((offsetX >= unitSize && offsetting <= -unitSize) ||
					(offsetX <= -unitSize && offsetting >= unitSize))
				{bottomTile.propagateMove(this, -offsetting, left, right);}
			}
			if (topTile != null && topTile != from) {
				double offsetting = ((PolygonShape)topTile).getBoundingBox().getCornerMinXMaxY().x - rect.getCornerMinXMinY().x;
				if ((offsetX >= unitSize && offsetting <= -unitSize) ||
					(offsetX <= -unitSize && offsetting >= unitSize))
				{topTile.propagateMove(this, -offsetting, left, right);}
			}
		}//ENDOF: try ()
		catch (Exception e) {
			// This prints the current call stack from this catch block rather than the stack of e,
			// and then prints e itself.
			new Throwable().printStackTrace();
			System.out.println(e);
		}
	}
	/** Shifts this tile vertically and passes the shift on to linked tiles it overlaps. */
	private final void propagateMoveVertical(AlgebraTile from, double offsetY, boolean up, boolean down) {
		// Vertical counterpart of propagateMove: it moves along y, compares y coordinates of the
		// edges, and skips the top neighbour by its extendDown and extendUp flags.
		double unitSize = ((Scene)getBoard()).getUnitSize();
		Rectangle rect = shape.getBounds().translated(new Point(0.0, offsetY));
		
		if (this.unitSize == 1) shape = new Polygon(rect);
		else rebuildShape(rect);
		if (bottomTile != null && bottomTile != from) {
			double offsetting = ((PolygonShape)bottomTile).getBoundingBox().getCornerMinXMinY().y - rect.getCornerMinXMaxY().y;
			if ((offsetY >= unitSize && offsetting <= -unitSize) ||
				(offsetY <= -unitSize && offsetting >= unitSize))
			{bottomTile.propagateMoveVertical(this, -offsetting, up, down);}
		}//ENDOF: bottom tile
		if (topTile != null && topTile != from && !(topTile.extendDown == up && topTile.extendUp == down)) {
			double offsetting = ((PolygonShape)topTile).getBoundingBox().getCornerMinXMaxY().y - rect.getCornerMinXMinY().y;
			if ((offsetY >= unitSize && offsetting <= -unitSize) ||
				(offsetY <= -unitSize && offsetting >= unitSize))
			{topTile.propagateMoveVertical(this, -offsetting, up, down);}
		}
		if (rightTile != null && rightTile != from) {
			double offsetting = ((PolygonShape)rightTile).getBoundingBox().getCornerMaxXMinY().y - rect.getCornerMinXMinY().y;
			if ((offsetY >= unitSize && offsetting <= -unitSize) ||
				(offsetY <= -unitSize && offsetting >= unitSize))
			{rightTile.propagateMoveVertical(this, -offsetting, up, down);}
		}
		if (leftTile != null && leftTile != from) {
			double offsetting = ((PolygonShape)leftTile).getBoundingBox().getCornerMinXMinY().y - rect.getCornerMaxXMinY().y;
			if ((offsetY >= unitSize && offsetting <= -unitSize) ||
				(offsetY <= -unitSize && offsetting >= unitSize)
			) leftTile.propagateMoveVertical(this, -offsetting, up, down);
		}
	}
	@Override
	public void rotate(Point center, double theta) {
		boolean wasHorizontal = false;
		Rectangle bounds = getBoundingBox();
		// The orientation is recorded before the rotation so that a change in which side is longer
		// can be detected afterwards.
		if ((bounds.getMaxX()-bounds.getMinX()) > (bounds.getMaxY()-bounds.getMinY()) ) wasHorizontal = true;
		super.rotate(center, theta);
		bounds = getBoundingBox();
		// A swap happens only if the longer side changed, for example after a quarter turn of a
		// 3-by-1 tile; the flags then follow the edges they were set on.
		if ((wasHorizontal && (bounds.getMaxX()-bounds.getMinX()) < (bounds.getMaxY()-bounds.getMinY())) ||
			(!wasHorizontal && (bounds.getMaxX()-bounds.getMinX()) > (bounds.getMaxY()-bounds.getMinY())))
		{
			boolean swapTemp;
			swapTemp = extendDown;
			extendDown = extendRight;
			extendRight = swapTemp;

			swapTemp = extendUp;
			extendUp = extendLeft;
			extendLeft = swapTemp;
		}
		// For "x*y" tiles vertical is the inverse of fitsVertically; for all other types it equals
		// it.
		if (tileType.equals("x*y")) vertical = !fitsVertically();
		else vertical = fitsVertically();
	}
	public void setTopTile(AlgebraTile tile) {topTile = tile;}
	public void setColor(Color2 color) {this.color = color;}
	public void setRightTile(AlgebraTile tile) {rightTile = tile;}
	public void setLeftTile(AlgebraTile tile) {leftTile = tile;}
	public void setBottomTile(AlgebraTile tile) {bottomTile = tile;}
	/** Resizes the tile to the given number of grid units.
	 */
	public void resizeRightOrDown(int units, Enumeration mouse) {
		Rectangle rect = shape.getBounds();
		// Keeps the left edge (minX) and sets the width to units times the scene unit; with a left
		// neighbour the shape becomes a plain rectangle with no cell divisions.
		if (extendRight) {
			if (leftTile != null) {
				// offset is the change in width; for example with a unit of 10, units 5 and an old
				// width of 30 it is 50 - 30 = 20.
				double offset = units*((Scene)getBoard()).getUnitSize() - (rect.getMaxX()-rect.getMinX());
				rect = new matti.d.Rectangle(
					rect.getMinX(), rect.getMinX()+units * ((Scene)getBoard()).getUnitSize(), 
						rect.getMinY(), rect.getMaxY()
				);
				shape = new Polygon(rect);
				double offseting = ((PolygonShape)leftTile).getBoundingBox().getCornerMinXMinY().x - rect.getCornerMaxXMinY().x;
				// The left neighbour is pushed only when the size change and its gap from this
				// tile's new right edge have opposite signs, and the call carries left=true,
				// right=false.
				if ((offset > 0 && offseting < 0) || (offset < 0 && offseting > 0)) { leftTile.propagateMove(this, -offseting, true, false);}
			}
			else {
				rect = new matti.d.Rectangle(
					rect.getMinX(), rect.getMinX()+units * ((Scene)getBoard()).getUnitSize(), 
						rect.getMinY(), rect.getMaxY()
				);
				if (unitSize == 1) shape = new Polygon(rect);
				else rebuildShape(rect);
			}
		}
		// Uses rect as left by the width step, so a tile with both extendRight and extendDown set
		// keeps its new width here.
		if (extendDown) {
			if (bottomTile != null) {
				double offset = units*((Scene)getBoard()).getUnitSize() - (rect.getMaxY()-rect.getMinY());
				rect = new matti.d.Rectangle(
					rect.getMinX(), rect.getMaxX(),
					rect.getMinY(), rect.getMinY()+units*((Scene)getBoard()).getUnitSize()
				);
				shape = new Polygon(rect);
				double offseting = ((PolygonShape)bottomTile).getBoundingBox().getCornerMinXMinY().y - rect.getCornerMinXMaxY().y;
				if ((offset > 0 && offseting < 0) || (offset < 0 && offseting > 0)) {bottomTile.propagateMoveVertical(this, -offseting, true, false);}
			}
			else {
				rect = new matti.d.Rectangle(
					rect.getMinX(), rect.getMaxX(),
					rect.getMinY(), rect.getMinY()+units*((Scene)getBoard()).getUnitSize()
				);
				if (unitSize == 1) shape = new Polygon(rect);
				else rebuildShape(rect);
			}
		}
	}
	/** Resizes the tile to the given number of grid units.
	 */
	public void resizeLeftOrUp(int units) {
		Rectangle rect = shape.getBounds();
		if (extendLeft) {
			if (leftTile != null) {
				// Same geometry as resizeRightOrDown, anchored at minX and minY, but propagation
				// carries left=false, right=true (up=false, down=true for the vertical step).
				double offset = units*((Scene)getBoard()).getUnitSize() - (rect.getMaxX()-rect.getMinX());
				rect = new matti.d.Rectangle(
					rect.getMinX(), rect.getMinX()+units * ((Scene)getBoard()).getUnitSize(), 
						rect.getMinY(), rect.getMaxY()
				);
				shape = new Polygon(rect);
				double offseting = ((PolygonShape)leftTile).getBoundingBox().getCornerMinXMinY().x - rect.getCornerMaxXMinY().x;
				if ((offset > 0 && offseting < 0) || (offset < 0 && offseting > 0)) { leftTile.propagateMove(this, -offseting, false, true);}
			}
			else {
				rect = new matti.d.Rectangle(
					rect.getMinX(), rect.getMinX()+units * ((Scene)getBoard()).getUnitSize(), 
						rect.getMinY(), rect.getMaxY()
				);
				if (unitSize == 1) shape = new Polygon(rect);
				else rebuildShape(rect);
			}
		}
		if (extendUp) {
			// The vertical step here also reads bottomTile and pushes it through
			// propagateMoveVertical.
			if (bottomTile != null) {
				double offset = units*((Scene)getBoard()).getUnitSize() - (rect.getMaxY()-rect.getMinY());
				rect = new matti.d.Rectangle(
					rect.getMinX(), rect.getMaxX(),
					rect.getMinY(), rect.getMinY()+units*((Scene)getBoard()).getUnitSize()
				);
				shape = new Polygon(rect);
				double offseting = ((PolygonShape)bottomTile).getBoundingBox().getCornerMinXMinY().y - rect.getCornerMinXMaxY().y;
				if ((offset > 0 && offseting < 0) || (offset < 0 && offseting > 0)) {bottomTile.propagateMoveVertical(this, -offseting, false, true);}
			}
			else {
				rect = new matti.d.Rectangle(
					rect.getMinX(), rect.getMaxX(),
					rect.getMinY(), rect.getMinY()+units*((Scene)getBoard()).getUnitSize()
				);
				if (unitSize == 1) shape = new Polygon(rect);
				else rebuildShape(rect);
			}
		}
	}
	public String getZoneName() {
		// The x-axis rack is checked before the y-axis rack, so a tile held by both reports
		// "xaxis"; any tile in neither reports "main".
		if (board.xAxisHandle.containsTile(this)) return "xaxis";
		else if (board.yAxisHandle.containsTile(this)) return "yaxis";
		else return "main";
	}
	public String getKeyName() {
		// Maps the tile type strings to key names; any unlisted type is returned unchanged.
		if (tileType.equals("1")) return "unit";
		else if (tileType.equals("5")) return "fiveunit";
		else if (tileType.equals("x^2")) return "xsquared";
		else if (tileType.equals("y^2")) return "ysquared";
		else if (tileType.equals("x*y")) return "xy";
		else return tileType;
	}
	public boolean isHorizontalLayout() {
		// For "x*y" tiles the answer compares the box's width and height with the sense of
		// vertical reversed; for other types it is simply !vertical.
		if (tileType.equals("x*y")) {
			Rectangle rect = getBoundingBox();
			if (vertical) return rect.getWidth() > rect.getHeight();
			else return rect.getWidth() < rect.getHeight();
		}
		else return !vertical;
	}
	public int getColumn() {
		// Subtracts half the tile's extent, the main rack's margin in scene units and the rack's
		// left edge from the position, then divides by the unit and rounds; for example with unit
		// 10, MARGIN 6, rack minX 0, x 95 and width 30 the result is (95-15-60)/10 = 2.
		return (int)(Math.round((getPosition().x - ((!vertical) ? getBoundingBox().getWidth()/2.0 : getBoundingBox().getHeight()/2.0) - board.mainHandle.MARGIN*((Scene)board).getUnitSize() - board.mainHandle.bounds.getMinX())/((Scene)board).getUnitSize()));
	}
	public int getRow() {
		// Same calculation as getColumn along y, using half the height, or half the width when
		// vertical.
		return (int)(Math.round((getPosition().y - ((!vertical) ? getBoundingBox().getHeight()/2.0 : getBoundingBox().getWidth()/2.0) - board.mainHandle.MARGIN*((Scene)board).getUnitSize() - board.mainHandle.bounds.getMinY())/((Scene)board).getUnitSize()));
	}
	public AlgebraTile(Board b, int width, int height, int units, String type, Image im) {
		super(b);
		// The board must be a TileWorkspace; the cast throws ClassCastException otherwise, and
		// getZoneName, getColumn and getRow read its racks.
		board = (TileWorkspace)b;

		widthUnits = width;
		heightUnits = height;
		unitSize = units;
		tileType = type;
		image = im;

		vertical = false;

		if (widthUnits == GRID_SIZE && heightUnits == GRID_SIZE) {
			color = Color2.SQUARE_TILE;
		}
		else {
			color = Color2.TILE;
		}

		double side = ((Scene)b).getUnitSize();
		// The shape is first built at the origin, sized from units*height*side and width*side, and
		// then moved into view.
		Rectangle rect = new matti.d.Rectangle(0, units*height*side, 0, width*side);
		if (units == 1) shape = new Polygon(rect);
		else rebuildShape(rect);
		// Moves the shape to half the view's width and half its height, which is the view's centre
		// only when the view's minimum coordinates are zero.
		shape = shape.movedTo(new Point((((Scene)b).getViewMaxX()-((Scene)b).getViewMinX())/2.0,(((Scene)b).getViewMaxY()-((Scene)b).getViewMinY())/2.0));
	}
}
