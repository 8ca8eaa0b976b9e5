package matti.shapes.compound;

/** A shape made of other shapes: a group (its shapes are the members) under the name the basic shapes give it. */
public class CompoundShape extends matti.shape.group.ShapeGroup {
    public CompoundShape(matti.board.Board board) {
        super(board);
    }

    /** Lets go of every member: the compound is empty (ungroup). */
    public void removeAll() {
        ungroup();
    }
}
