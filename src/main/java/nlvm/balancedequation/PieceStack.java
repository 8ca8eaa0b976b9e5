/*
 * Keeps tiles in a fixed number of slots, stacked in one column inside a rectangle on a Board and
 * packed from index 0. The constructor lays out the slot rectangles with layoutSlots. addPiece
 * fills the lowest empty slot, removePiece slides later tiles down, and translate moves the
 * current bounds, slots and tiles together. The counting methods tell ImagePiece from LabelPiece
 * tiles, and countPieces weights each non-image tile by extraCount.
 */
package nlvm.balancedequation;

import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.Graphics2;
import matti.board.Board;

public class PieceStack {
	
	protected Board container;
	protected Rectangle bounds;
	/**
	 * Where the stack is after any translate calls; contains tests against this, while bounds
	 * keeps the original rectangle.
	 */
	protected Rectangle currentBounds;
	protected Rectangle[] slotBounds = null;
	protected Tile[] pieces = null;
	protected int slotCount;
	protected int pieceWidth;
	protected int pieceHeight;
	/**
	 * Weight of each non-ImagePiece tile in countPieces; it is 0 until setExtraCount is called.
	 */
	private int extraCount = 0;

	/**
	 * Fills the lowest empty slot, centres the tile there and links it back to this stack; returns
	 * false and changes nothing when every slot is full.
	 */
	public boolean addPiece(Tile piece) {
		
		boolean success = true;
		
		boolean pieceIsNew = true;
		int index = 0;
		while ((index < slotCount) && (pieceIsNew)) {
			
			if (pieces[index] == null) {
				pieces[index] = piece;
				piece.setLocation(slotBounds[index].getCenter());
				piece.setSlot(this);
				pieceIsNew = false;
			}
			index++;
		}
		
		success = (pieceIsNew == false);
		
		return success;
	}
	
	public boolean contains(Point p) {
		
		return currentBounds.contains(p);
	}
	
	public void draw(Graphics2 g2) {
		
	}
	
	public int countPlainPieces() {

		int count = 0;
		for (int i = 0; i < slotCount; i++) 
			if (pieces[i] != null && pieces[i] instanceof ImagePiece)
				count++;
		
		return count;
	}
	
	public Rectangle getCurrentBounds() {
		
		return currentBounds;
	}

	public Tile[] getPieces() {
		
		return pieces;
	}
	
	/**
	 * aPiece must be in the stack. Returns the tiles that follow it, then one null entry, or null
	 * when none follow: for slots [a, b, c, empty], piecesAfter(a) gives [b, c, null].
	 */
	public Tile[] piecesAfter(Tile aPiece) {
		
		int index = 0;
		
		while (pieces[index] != aPiece) index++;
		
		// Only look at pieces after position index (the index of aPiece).
		int start = index+1;
		index++;
		int count = 0;
		while (index < slotCount && pieces[index] != null) {
			count++;
			index++;
		}
		
		if (count > 0) {
			Tile[] temp = new Tile[count+1], otherTemp = pieces;
			int i = 0;
			for (i = 0; i < count; i++) temp[i] = otherTemp[start+i];
			temp[i] = null;
			
			return temp;
		} else {
			return null;
		}
	}

	public Rectangle getBounds() {

		return bounds;
	}
	
	public int countLabelPieces() {

		int count = 0;
		for (int i = 0; i < slotCount; i++) 
			if (pieces[i] != null && pieces[i] instanceof LabelPiece)
				count++;
		
		return count;
	}
	
	/**
	 * ImagePiece tiles count 1 and other tiles count extraCount: two image tiles and one label
	 * tile with extraCount 10 give 12.
	 */
	public int countPieces() {
		
		int count = 0;
		
		for (int i = 0; i < slotCount; i++) {
			if (pieces[i] != null) {
				if (pieces[i] instanceof ImagePiece) {
					count++;
				} else {
					count += extraCount;
				}
			}
		}
		
		return count;
	}

	public boolean isEmpty() {
		
		boolean empty = true;
		for (int i = 0; i < slotCount; i++) {
			if (pieces[i] != null) empty = false;
		}

		return empty;
	}
	
	public void translate(double x, double y) {
		
		Point distTrans = new Point(x, y);
		
		currentBounds = currentBounds.translatedBy(distTrans);
		
		for (int i = 0; i < slotCount; i++) {
			if (pieces[i] != null) {
				Point p = pieces[i].getLocation();
				p = p.translate(distTrans);
				pieces[i].setLocation(p);
			}
			// Slot rectangles move with the stack, so later addPiece and removePiece calls place
			// tiles at the moved positions.
			slotBounds[i] = slotBounds[i].translatedBy(distTrans);
		}
	}
	
	/**
	 * Clears the first slot holding the tile, then one pass slides each later tile down a slot and
	 * recentres it, keeping tiles packed from index 0; a tile that is not in the stack changes
	 * nothing.
	 */
	public void removePiece(Tile piece) {
		
		int i = 0;
		boolean noneLeft = true;
		
		// Find the piece and remove it.
		while ((i < slotCount) && noneLeft) {
			if (pieces[i] == piece) {
				pieces[i] = null;
				noneLeft = false;
			} 
			i++;
		}
		
		i = 0;
		// All other elements will be easy to slide down.
		
		while (i < slotCount-1) {
			if (pieces[i] == null) {
				pieces[i] = pieces[i+1];
				if (pieces[i] != null) {
					pieces[i].setLocation(slotBounds[i].getCenter());
					pieces[i+1] = null;
				}
			}
			i++;
		}
	}
	
	/**
	 * Resets currentBounds to bounds, then builds one column of slots, each pieceWidth * unit wide
	 * and centred across bounds. offsetY starts at the top plus 3/4 of a piece height and grows by
	 * half a piece height per slot, so the slots overlap: with unit 10 and pieceHeight 4, slot 0
	 * spans y -10 to 30 from the top and slot 1 spans 10 to 50.
	 */
	public void layoutSlots() {
		
		currentBounds = bounds;
		
		double unit = container.getUnitSize();
		
		Rectangle fullBounds = bounds;
		fullBounds.getCenter();
		
		int noco = 1, nobu = slotCount/noco;
		int col = 0, row = 0;
		
		// try to have the objects centered in stacks
		double extraWidth = fullBounds.getWidth()/2.0 - pieceWidth*unit/2.0;
		double extraHeight = 3*pieceHeight*unit/4.0;

		double offsetX = fullBounds.getLeft() + extraWidth;
		double offsetY = fullBounds.getTop() + extraHeight;
		
		int sl = 0;
		while (sl < slotCount) {
			
			if (col >= noco) {
				row++;
				offsetY += pieceHeight*unit/2.0;
				col = 0;
			}
			
			slotBounds[sl] = new Rectangle(offsetX + col*pieceWidth*unit,
						offsetX + (col+1) * pieceWidth*unit, 
						offsetY - pieceHeight*unit,
						offsetY);
			col++;
			sl++;
		}
	}
	
	/** Same as addPiece. */
	public boolean addTile(Tile piece) { return addPiece(piece); }

	/** Same as countPieces. */
	public int getTotal() { return countPieces(); }

	/** Same as getPieces. */
	public Tile[] getTiles() { return getPieces(); }

	/** Same as removePiece. */
	public void takeTile(Tile piece) { removePiece(piece); }

	/** Same as translate. */
	public void shift(double x, double y) { translate(x, y); }

	/** Same as draw. */
	public void paint(Graphics2 g2) { draw(g2); }

	/**
	 * One step of the balance's animation: the stack is drawn again where it now is.
	 */
	public void animate(int idx) {
		((matti.gui.Canvas2) container).requestRepaint();
	}

	public void setExtraCount(int aCount) {
		extraCount = aCount;
	}

	/**
	 * The fields and both arrays must be set before layoutSlots, which reads them; an exception
	 * from it is printed and swallowed, so the stack is still built.
	 */
	public PieceStack(Board owner, Rectangle r, 
			int slots, int width, int height) {
		
		container = owner;
		slotCount = slots;
		bounds = r;
		currentBounds = r;
		pieceWidth = width;
		pieceHeight = height;
		pieces = new Tile[slotCount];
		slotBounds = new Rectangle[slotCount];

		// layoutSlots method sets up slot bounds rectangles

		try {
			layoutSlots();
		} catch (Exception e) {
			System.out.println("Exception while creating the PieceStack: "+e.toString());
		}
	}
}
