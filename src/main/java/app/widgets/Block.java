/*
 * Base block for the board, with default hit and link tests that always return false. Proximity to
 * a neighbour is judged by the distance between facing top corners, allowed up to reach character
 * widths of the board.
 */
package app.widgets;

import matti.geom.Point;
import matti.gui.Scene;
import matti.board.Board;
import matti.model.PolygonShape;

public class Block extends PolygonShape {
    protected boolean fixed = false;

    boolean selected = false;

    /**
     * Maximum corner gap measured in character widths, not in screen units.
     */
    int reach = 10;

    public boolean isFixed() {return this.fixed;}

    public void onActivate() {
    }

    public boolean containsPoint(Point p) {
	return false;
    }

    public boolean isSelected() {return selected;}

    public boolean linksLeft(Block b) {
	return false;
    }

    public boolean linksRight(Block b) {
	return false;
    }

    /**
     * Compares our top-right corner with the other's top-left; with reach 10 and a char width of
     * 8, corners up to 80 units apart count as near. getWorld must be a Scene or the cast throws.
     */
    public boolean isNearRight(Block b) {
	Point p1 = getBoundingBox().getTopRight(), // top-right
	    p2 = b.getBoundingBox().getTopLeft(); // top-left

	double maxdist = reach*((Scene)getWorld()).charWidth();

	return p1.distance(p2)<=maxdist;
    }

    /**
     * Mirror of isNearRight: our top-left corner against the other block's top-right corner.
     */
    public boolean isNearLeft(Block b) {
	Point p1 = getBoundingBox().getTopLeft(), // top-left
	    p2 = b.getBoundingBox().getTopRight(); // top-right

	double maxdist = reach*((Scene)getWorld()).charWidth();

	return p1.distance(p2)<=maxdist;
    }

    public void setSelected(boolean value) {
	this.selected = value;
    }

    public void setReach(int value) {
	this.reach = value;
    }

    public Block(Board world) {
	super(world);
    }
}
