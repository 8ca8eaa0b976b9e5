package matti.board;

import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.PaletteColor;

/**
 * Something drawn on a Board in world coordinates, which the user may select and move.
 */
public class Shape implements matti.shape.Figure, matti.a.BoardPiece, matti.a.b.Flippable, matti.a.Shape, matti.shapes.Shape, matti.items.Colored, matti.scene.SceneElement, matti.world.Transformable {
    protected Board board;
    protected Color2 color;
    protected boolean visible = true;
    protected boolean selectable = true;
    protected boolean movable = true;
    protected boolean selected;

    public Shape() {
    }

    public Shape(Board board) {
        this.board = board;
    }

    public Board getBoard() {
        return board;
    }

    public void setBoard(Board board) {
        this.board = board;
    }

    public void draw(Graphics2 g) {
    }

    public boolean contains(Point point) {
        return false;
    }

    public Color2 getColor() {
        return color;
    }

    public void setColor(Color2 color) {
        this.color = color;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isMovable() {
        return movable;
    }

    public void setMovable(boolean movable) {
        this.movable = movable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The box around the shape: a plain shape has no outline, so an empty box at the origin (shapes with an outline override it). */
    public Rectangle getBoundingBox() {
        return Rectangle.sized(0, 0, 0, 0);
    }

    public void setPieceColor(PaletteColor color) {
        setColor(color);
    }

    public Point getPosition() {
        // Where the shape sits: the centre of its bounding box.
        return getBoundingBox().getCenter();
    }

    /** The board that holds the shape. */
    public Object getOwner() {
        return getBoard();
    }

    public Color2 dashColor;

    public double dashGap;

    public double dashLength;
}
