package nlvm.balancedequation;

import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.Canvas2;
import matti.gui.Graphics2;
import matti.gui.Picture;
import matti.gui.Scene;
import matti.board.Board;
import matti.shapes.LayeredBoard;

/**
 * <p>
 * Beam balance showing the left and right sides of an equation.
 * It tilts in steps, using pictures for the balanced and
 * the tilted left and right postures.
 */
public class Balance {

	/**
	 * Used for converting to device units. Do not modify.
	 */
    private Board context;

	/**
	 * Current location of the entire balance.
	 */
	private Rectangle bounds;

	/**
	 * Width and height of the bounds, stored at creation.
	 */
	private double offsetX, offsetY;
	
	/**
	 * Number of tilt frames. See the constructor for filenames.
	 */
    private int frameCount = 5;
	
	/**
	 * Frames of the animation to be displayed in the middle.
	 */
	private Picture[] frames = new Picture[frameCount];
	
	/**
	 * Position of the center frame in the array.
	 */
	private int centerIndex = 2;

	/**
	 * Current animation frame.
	 */
	private int frameIndex = 0;

	/**
	 * Full-size trays on each side.
	 */
	public PieceStack leftTray, rightTray;

	/**
	 * Smaller trays below the full-size trays.
	 */
	public Tray leftHalfTray, rightHalfTray;
	

	// layout properties, passed on to the trays

	private int trayWidth;

	private int trayCount;

	private int stackCount;

	private int trayLength;

	private int slotHeight;

	private int slotWidth;
	

	// state
	
	/**
	 * Number of ticks in the animation.
	 */
	private int animationLength;
	

	/**
	 * Set by startAnimation(), cleared by updateFrame().
	 */
	private boolean animating;


	/**
	 * Set when the trays are reset, cleared by updateFrame().
	 */
	private boolean settled;


	/**
	 * Set to true when some state changes and drawing should occur.
	 */
	private boolean dirty;


	// layout
	final private int animationOffset = 20;
	final private int slotOffset = 15;
	final private int trayOffset = 30+35+18;


	/**
	 * <p>
	 * Add a tile to the half tray on the side of the given point.
	 */
	public boolean placeHalfTileAt(Tile tile, Point screen) {
		int column = 0;
		boolean flag;
		// if it's on the left side (anywhere)
		if (screen.x < bounds.getCenter().x) {
			flag = leftHalfTray.addTile(tile);
		} else {
			flag = rightHalfTray.addTile(tile);
		}
		return flag;
	}


	/**
	 * <p>
	 * Add a tile to the correct half tray.
	 */
	public boolean placeHalfTile(Tile tile, boolean left) {
		int column = 0;
		boolean flag;
		if (left) {
			flag = leftHalfTray.addTile(tile);
		} else {
			flag = rightHalfTray.addTile(tile);
		}
		return flag;
	}


	/**
	 * <p>
	 * Add a tile to the full tray on the side of the given point.
	 */
	public boolean placeTileAt(Tile tile, Point screen) {
		int column = 0;
		boolean flag;
		// if it's on the left side (anywhere)
		if (screen.x < bounds.getCenter().x) {
			flag = leftTray.addTile(tile);
		} else {
			flag = rightTray.addTile(tile);
		}
		return flag;
	}


	/**
	 * <p>
	 * Add a tile to the correct full size tray.
	 */
	public boolean placeTile(Tile tile, boolean left) {
		int column = 0;
		boolean flag;
		if (left) {
			flag = leftTray.addTile(tile);
		} else {
			flag = rightTray.addTile(tile);
		}
		return flag;
	}


	
	/**
	 * Check equality and tilt if necessary.
	 *
	 * @return true if the balance has no further step to take.
	 */
	public boolean checkBalance() {
		boolean balanced = false;
		// A side's mass is its full-tray total minus its half-tray total, so half-tray tiles count
		// against their side.
		int leftMass = (leftTray.getTotal() - leftHalfTray.getTotal());
		int rightMass = (rightTray.getTotal() - rightHalfTray.getTotal());
		// Returns true only when the frame already matches the masses: centre when equal, last
		// frame when the right is heavier, frame 0 when the left is heavier. Otherwise it takes
		// one tilt step and returns false, so callers repeat until true.
		if (leftMass == rightMass) {
			if (frameIndex == centerIndex) {
				balanced = true;
			} else {
				if (frameIndex > centerIndex) {
					// Frames above centerIndex lean right, and tilt(true) steps the index back
					// down.
					tilt(true);
				} else {
					tilt(false);
				}
			}
		} else {
			if (rightMass > leftMass) {
				// check for end
				if (frameIndex == frameCount-1) {
					balanced = true;
				} else {
					tilt(false);
				}
			} else if (rightMass < leftMass) {
				// check for end
				if (frameIndex == 0) {
					balanced = true;
				} else {
					tilt(true);
				}
			}
		}
		((Canvas2)context).requestRepaint();
		return balanced;
	}


	/** 
	 * See if a point is on the beam.
	 */
	public boolean isOnBeam(Point screen) {
		// Only the horizontal extent is widened, so a point above or below the bounds is not on
		// the beam.
		return bounds.grow(6, 0).contains(screen);
	}


	/**
	 * Draw the trays and the current frame of the balance.
	 */
	public void paint(Graphics2 g) {
		// draw trays beneath drawing
		leftTray.paint(g);
		// The trays are painted first so the balance image is drawn over them.
		rightTray.paint(g);
		leftHalfTray.paint(g);
		rightHalfTray.paint(g);
		double kx = ((Scene) context).getScale();
		// If the current frame has no image, only the trays are drawn.
		if (frames[frameIndex] != null) {
			int h = frames[frameIndex].getHeight();
			int w = frames[frameIndex].getWidth();
			// draw balance over trays
			g.drawImage(frames[frameIndex], new Point(
				bounds.getCenter().x - (w/2)*kx, bounds.getTop()+h*kx));
		}
	}


	// for layout

	/**
	 * <p>
	 * Obtain the bounding box for the balance.
	 */
	public Rectangle getBounds() {
		return bounds;
	}


	// data interface

	/**
	 * <p>
	 * Get an array of half tray tiles.
	 * The array may contain nulls.
	 *
	 * @param left If true, look in left tray. Otherwise, right.
	 */
	public Tile[] getHalfTrayTiles(boolean left) {
		if (left) {
			return leftHalfTray.getTiles();
		}
		else {
			return rightHalfTray.getTiles();
		}
	}


	/**
	 * <p>
	 * Get an array of full-size tray tiles.
	 *
	 * @param left If true, look in left tray. Otherwise, right.
	 */
	public Tile[] getTrayTiles(boolean left) {
		if (left) {
			return leftTray.getTiles();
		}
		else {
			return rightTray.getTiles();
		}
	}

	/** Same as getHalfTrayTiles. */
	public Tile[] getTiles(boolean left) { return getHalfTrayTiles(left); }

	/** Same as getTrayTiles. */
	public Tile[] getPieces(boolean left) { return getTrayTiles(left); }

	/** Same as placeHalfTile. */
	public boolean addTile(Tile tile, boolean left) { return placeHalfTile(tile, left); }

	/** Same as placeTile. */
	public boolean addPiece(Tile tile, boolean left) { return placeTile(tile, left); }

	/** Same as placeTileAt. */
	public boolean dropPiece(Tile tile, Point screen) { return placeTileAt(tile, screen); }

	/** Same as removeHalfTile. */
	public void removeTerm(String type, boolean left) { removeHalfTile(type, left); }

	/** Same as removeTrayTile. */
	public void takeTerm(String type, boolean left) { removeTrayTile(type, left); }

	/** Same as removeTrayTile. */
	public void removePiece(String type, boolean left) { removeTrayTile(type, left); }

	/** Same as isOnBeam. */
	public boolean contains(Point screen) { return isOnBeam(screen); }

	/**
	 * With flag set, the beam is anchored level: it tilts back frame by frame to the centre frame,
	 * its trays and anchors moving with it.
	 */
	public void setAnchor(boolean flag) {
		if (flag) {
			while (frameIndex != centerIndex) {
				tilt(frameIndex > centerIndex);
			}
			((Canvas2)context).requestRepaint();
		}
	}

	/**
	 * The value of x that solves the target equation the beam shows: each x piece on a pan weighs
	 * that much.
	 */
	public void setSolution(int x) {
		leftTray.setExtraCount(x);
		rightTray.setExtraCount(x);
		leftHalfTray.setExtraCount(x);
		rightHalfTray.setExtraCount(x);
	}

	// layout methods
	
	/**
	 * <p>
	 * Recompute the layout for the trays.
	 */
    public void layoutTrays() {
		// The int parts are evaluated before scaling, so the divisions truncate. For example,
		// stackCount 3 and trayWidth 10 give 90/4 = 22, then times kx.
		double kx = ((Scene) context).getScale();

		// left full tray
		double leftX = bounds.getCenter().x - 225*kx;
		Rectangle trayBounds = new Rectangle(
			leftX,
			leftX + trayLength*kx,
			bounds.getTop() + 83*kx,
			bounds.getTop() + stackCount*3*trayWidth/4*kx);

		// left half tray, directly below the full tray
		double smalltrayy = bounds.getTop() + stackCount*3*trayWidth/4*kx;
		// The half tray is slotWidth*trayCount/2 scaled units wide, truncated as an int first. It
		// is centred under its full tray and is two slot heights tall.
		double smalltraywidth = slotWidth*trayCount/2*kx;
		double smalltrayx = trayBounds.getCenter().x - smalltraywidth/2;
		Rectangle halfTrayBounds = new Rectangle(
			smalltrayx,
			smalltrayx + smalltraywidth,
			smalltrayy,
			smalltrayy + 2*slotHeight*kx);

		// right full tray
		double rightX = bounds.getCenter().x + 230*kx;
		Rectangle tray3Bounds = new Rectangle(
			rightX - trayLength*kx,
			rightX,
			bounds.getTop() + 83*kx,
			bounds.getTop() + stackCount*3*trayWidth/4*kx);

		// right half tray, directly below the full tray
		smalltrayy = bounds.getTop() + stackCount*3*trayWidth/4*kx;
		smalltraywidth = slotWidth*trayCount/2*kx;
		smalltrayx = tray3Bounds.getCenter().x - smalltraywidth/2;
		Rectangle rightHalfBounds = new Rectangle(
			smalltrayx,
			smalltrayx + smalltraywidth,
			smalltrayy,
			smalltrayy + 2*slotHeight*kx);

		try {
			// The current frame may be null; tray creation and layout below still run. The catch
			// only prints the exception.
			if (frames[frameIndex] != null) {
				frames[frameIndex].getHeight();
			}

			// left full tray
			if (leftTray == null) {
				bounds.getCenter();
				// Only the first call constructs trays. Later calls lay out the existing tray
				// objects instead of replacing them.
				leftTray = new PieceStack(context,
										  trayBounds,
										  trayWidth, trayLength, stackCount);
			} else {
				leftTray.layoutSlots();
			}

			// left half tray
			if (leftHalfTray == null) {
				leftHalfTray = new Tray(context,
										halfTrayBounds,
										trayCount, slotWidth, slotHeight);
			}  else {
				leftHalfTray.layoutSlots();
			}
			// The anchor is reset to the top centre of the full tray on every layout, which
			// replaces any offset added by tilt.
			leftHalfTray.setAnchor(new Point(trayBounds.getCenter().x, trayBounds.getTop()));

			// right full tray
			if (rightTray == null) {
				rightTray = new PieceStack(context,
										  tray3Bounds,
										  trayWidth, trayLength, stackCount);
			} else {
				rightTray.layoutSlots();
			}

			// right half tray
			if (rightHalfTray == null) {
				rightHalfTray = new Tray(context,
										rightHalfBounds,
										trayCount, slotWidth, slotHeight);
			}  else {
				rightHalfTray.layoutSlots();
			}
			rightHalfTray.setAnchor(new Point(tray3Bounds.getCenter().x, tray3Bounds.getTop()));
		} catch (Exception e) {
			System.out.println("Exception while initing trays: "+e.toString());
		}
	}

	// state queries
	
	/** 
	 * <p>
	 * Returns the settled flag.
	 */
	public boolean isAnimating() {
		return settled;
	}

	
	/** 
	 * <p>
	 * Take a piece off a half tray and return it to the board.
	 *
	 * @param type If "constant", then we look for constant tiles. Otherwise,
	 * we get first coefficient tile found.
	 * @param left If true, deal with left side. Otherwise, right.
	 */
	public void removeHalfTile(String type, boolean left) {
		Tile piece = null;
		Tile[] tiles;
		Object grid = null;
		PieceStack pstack = null; 
		boolean done = false;
		if (left) {
			tiles = leftHalfTray.getTiles();
			pstack = leftHalfTray;
		} else {
			tiles = rightHalfTray.getTiles();
			pstack = rightHalfTray;
		}
		// type must not be null. Any value other than "constant" selects a coefficient tile.
		// Constants are ImagePiece and coefficients are LabelPiece.
		if (type.equals("constant")) {
			for (int i=tiles.length-1;(i >= 0) && !done;i--) {
				// take the first constant we find - all are the same
				if (tiles[i] instanceof ImagePiece) {
					piece = tiles[i];
					// The scan runs from the last slot backwards and removes at most one tile. It
					// does nothing if no tile of that kind is present.
					pstack.takeTile(piece);
					((LayeredBoard)context).release(piece);
					done = true;
				}
			}
		} else {
			for (int i=tiles.length-1;(i >= 0) && !done;i--) {
				// take the first coefficient we find - all are the same
				if (tiles[i] instanceof LabelPiece) {
					piece = tiles[i];
					pstack.takeTile(piece);
					((LayeredBoard)context).release(piece);
					done = true;
				}
			}
		}
	}


	/** 
	 * <p>
	 * Take a piece off a full tray and return it to the board.
	 *
	 * @param type If "constant", then we look for constant tiles. Otherwise,
	 * we get first coefficient tile found.
	 * @param left If true, deal with left side. Otherwise, right.
	 */
	public void removeTrayTile(String type, boolean left) {
		Tile piece = null;
		Tile[] tiles;
		Object grid = null;
		PieceStack pstack = null; 
		boolean done = false;
		if (left) {
			tiles = leftTray.getTiles();
			pstack = leftTray;
		} else {
			tiles = rightTray.getTiles();
			pstack = rightTray;
		}
		// This works the same as removeHalfTile, but on the full trays: at most one tile is
		// removed, from the last slot backwards.
		if (type.equals("constant")) {
			for (int i=tiles.length-1;(i >= 0) && !done;i--) {
				// take the first constant we find - all are the same
				if (tiles[i] instanceof ImagePiece) {
					piece = tiles[i];
					pstack.takeTile(piece);
					((LayeredBoard)context).release(piece);
					done = true;
				}
			}
		} else {
			for (int i=tiles.length-1;(i >= 0) && !done;i--) {
				// take the first coefficient we find - all are the same
				if (tiles[i] instanceof LabelPiece) {
					piece = tiles[i];
					pstack.takeTile(piece);
					((LayeredBoard)context).release(piece);
					done = true;
				}
			}
		}
	}

	
	/**
	 * <p>
	 * Take all the tiles off the trays, then lay the trays out again.
	 */
    public void resetTrays() {
		Tile t;
		
		// default tilt
		frameIndex = centerIndex;
		settled = true;
		
		// grab all the tiles in the array one by one
		Tile[] tiles = leftTray.getTiles();
		// The loop stops only when entry 0 of tiles reads null. It depends on takeTile's effect
		// showing up in this same array.
		do {
			t = tiles[0];
			if (t != null) {
				leftTray.takeTile(t);
				((LayeredBoard)context).release(t);
			}
		} while (tiles[0] != null);

		tiles = leftHalfTray.getTiles();
		do {
			t = tiles[0];
			if (t != null) {
				leftHalfTray.takeTile(t);
				((LayeredBoard)context).release(t);
			}
		} while (tiles[0] != null);


		
		tiles = rightTray.getTiles();
		do {
			t = tiles[0];
			if (t != null) {
				rightTray.takeTile(t);
				((LayeredBoard)context).release(t);
			}
		} while (tiles[0] != null);

		tiles = rightHalfTray.getTiles();
		do {
			t = tiles[0];
			if (t != null) {
				rightHalfTray.takeTile(t);
				((LayeredBoard)context).release(t);
			}
		} while (tiles[0] != null);
		

		// Layout runs after all four trays are emptied.
		layoutTrays();
		
    }


	/**
	 * <p>
	 * An easier way to tell the balance that it's time to animate.
	 */
    public void startAnimation() {
		animationLength = 5;
		// updateFrame clears this flag.
		animating = true;
    }


	/** 
	 * <p>
	 * Pass an animation step to all trays.
	 *
	 * @param idx Animation step.
	 */
	public void animate(int idx) {
		leftTray.animate(idx);
		leftHalfTray.animate(idx);
		rightTray.animate(idx);
		rightHalfTray.animate(idx);
	}


	/** 
	 * <p>
	 * Tilt the balance one step toward the heavier side,
	 * or back toward the center if both sides are equal.
	 */
	public void updateFrame() {
		// Each call takes at most one step: toward the heavier side, or back toward centre when
		// the masses are equal. At an end frame, tilt does nothing.
		animationLength = 3;
		animating = false;
		settled = false;
		int leftMass = (leftTray.getTotal() - leftHalfTray.getTotal());
		int rightMass = (rightTray.getTotal() - rightHalfTray.getTotal());
		if (leftMass < rightMass) {
			tilt(false);
		} else if (rightMass < leftMass){
			tilt(true);
		}
		else if (frameIndex < centerIndex) {
			tilt(false);
		} else if (frameIndex > centerIndex) {
			tilt(true);
		}
		((Canvas2)context).requestRepaint();
	}
	
		
	/** 
	 * <p>
	 * Tilt the balance one frame in the chosen direction and
	 * move the trays and their anchors with it.
	 */
    public void tilt(boolean left) {
		// Each frame moves the two sides 2.6 units in opposite y directions, unscaled by kx. Going
		// from frame 0 to frame 4 moves each tray 10.4 in total.
		Point step = new Point(0, 2.6);
		if (left) {
			// At an end frame, neither the index nor the trays change, so tray offsets stay in
			// step with the frame.
			if (frameIndex > 0) {
				// toward left
				frameIndex--;
				leftTray.shift(step.x, -step.y);
				leftHalfTray.shift(step.x, -step.y);
				leftHalfTray.setAnchor(
					leftHalfTray.getAnchor().offset(step.x, -step.y));
				rightTray.shift(step.x, step.y);
				rightHalfTray.shift(step.x, step.y);
				rightHalfTray.setAnchor(
					rightHalfTray.getAnchor().offset(step.x, step.y));
			}
		} else {
			if (frameIndex < frameCount-1) {
				// toward right
				frameIndex++;
				leftTray.shift(step.x, step.y);
				leftHalfTray.shift(step.x, step.y);
				leftHalfTray.setAnchor(
					leftHalfTray.getAnchor().offset(step.x, step.y));
				rightTray.shift(step.x, -step.y);
				rightHalfTray.shift(step.x, -step.y);
				rightHalfTray.setAnchor(
					rightHalfTray.getAnchor().offset(step.x, -step.y));
			}
		}
	}
	
	// creation methods
	
	/**
	 * <p>
	 * Make a balance with full and half trays on both sides.
	 *
	 * @param initialContext Object for unit and coordinate system conversion.
	 * @param r Bounds of the balance.
	 */
	public Balance(Board initialContext, Rectangle r,
				   int trayWidth, int trayLength, int stackCount,
				   int trayCount, int slotWidth, int slotHeight) {

		// save context and tray properties
		this.context = initialContext;
		this.trayWidth = trayWidth;
		this.trayLength = trayLength;
		this.stackCount = stackCount;
		this.trayCount = trayCount;
		this.slotWidth = slotWidth;
		this.slotHeight = slotHeight;
		
		// This is a new rectangle, so later changes to r do not move the balance.
		bounds = new Rectangle(r);
		
		// These store the width and height of the bounds.
		offsetX = bounds.getRight() - bounds.getLeft();
		offsetY = bounds.getBottom() - bounds.getTop();


		// load animation frames, hardcoded filenames
		
		frames[0] = ((Canvas2)context).loadImage("BalAnim_L2.gif");
		// Indices 0-1 lean left, 2 is level and 3-4 lean right. This matches centerIndex 2 and
		// frameCount 5.
		frames[1] = ((Canvas2)context).loadImage("BalAnim_L1.gif");
		frames[2] = ((Canvas2)context).loadImage("BalAnim_N.gif");
		frames[3] = ((Canvas2)context).loadImage("BalAnim_R1.gif");
		frames[4] = ((Canvas2)context).loadImage("BalAnim_R2.gif");
		
		// animation properties
		
		frameIndex = centerIndex;
		layoutTrays();

		animating = false;
		settled = true;

		// don't refresh until told by an update method
		dirty = false;
	}

}
