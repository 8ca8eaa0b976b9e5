package matti.items;

/**
 * A widget a board holds as one of its shapes (a disk of the towers): it is hit, drawn and dragged
 * by its box in the board's world units.
 */
public interface BoardItem extends matti.a.Shape {
    matti.geom.Rectangle getBoundingBox();

    /** Puts the box's centre at the point (the disks are placed by their centres). */
    void setPosition(matti.geom.Point point);
}
