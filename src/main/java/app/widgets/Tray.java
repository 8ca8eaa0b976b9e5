/*
 * Overlay marking a tray region on the board, held both in cells and in screen units. Blocks
 * placed on it are repositioned, marked selected and added to the contents list, and removeItem
 * drops them again. overlapsTray decides whether a block is over the padded tray area, and
 * drawLines marks its bottom edge.
 */
package app.widgets;

import matti.Overlay;
import matti.geom.CellRect;
import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Scene;
import matti.board.Board;
import matti.util.ItemList;

public class Tray extends Overlay {
    CellRect area;
    Rectangle screenArea;
    Board world;

    ItemList contents = new ItemList();

    /**
     * First moves the block by its character-scaled size, then realigns its vertical centre with
     * the tray's screen centre, keeping the x position from the first move.
     */
    public void placeBelow(Block block) {
	// determine where to put it down
	Rectangle r = block.getBoundingBox();

	double lenx = r.getWidth()*((Scene)world).charWidth(),
	    leny = r.getHeight()*((Scene)world).charHeight();
	
	double itemTop = r.getTopLeft().y;

	// A block whose left edge is exactly at 0 is moved to minus half its scaled width; any other
	// keeps its centre x.
	if(r.getLeft()==0.0) {
	    block.moveTo(new Point
		   (-lenx/2.0,
		    itemTop + leny/2));
	}
	else {
	    block.moveTo(new Point
		    (r.getCenter().x,
		     itemTop + leny/2));
	}

	// add it to tracked contents
	    block.setSelected(true);
	contents.add(block);

	        block.setSelected(true);

	// The bounding box is read again because the first move changed it.
	r = block.getBoundingBox();

	// line it up with the tray's center
	block.moveTo(new Point
		(r.getCenter().x,
		 screenArea.getCenter().y
		 ));
    }

    /**
     * Compares in cells; the tray rectangle is expanded by 5 cells each way before the intersect
     * and containment tests.
     */
    public boolean overlapsTray(Block block) {
	CellRect trayArea = ((Scene)world).toCells(block.getBoundingBox());
	CellRect me = area.expand(5, 5); // use a little padding

	return me.intersects(trayArea)
	    || me.contains(trayArea)
	    || trayArea.contains(me);
    }

    public void drawLines(Graphics2 g) {
	g.setColor(Color2.TRAY);

	// three lines along the bottom edge
	g.drawSegment(area.x,
			   area.y+area.height,
			   area.x+area.width,
			   area.y+area.height);

	g.drawSegment(area.x,
			   area.y+area.height
			   -1,
			   area.x+area.width,
			   area.y+area.height
			   -1);

	g.drawSegment(area.x,
			   area.y+area.height
			   -2,
			   area.x+area.width,
			   area.y+area.height
			   -2);
    }

    public void removeItem(Block block) {
	contents.remove(block);
    }

    /**
     * The screen rectangle is computed once here, so moving the area later would not update it.
     */
    public Tray(Board world, int col, int row, int lencols, int lenrows) {
	this.world = world;

	area = new CellRect
	    (col, row, lencols, lenrows);

	screenArea = ((Scene)world).toScreen(area);
    }
}
