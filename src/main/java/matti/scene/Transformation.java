package matti.scene;

import matti.gui.Canvas2;

/** The board's Transformation made on a canvas that holds the element it moves. */
public class Transformation extends matti.board.Transformation {
    protected Canvas2 container;

    public Transformation(Canvas2 canvas2, matti.board.PolygonShape polygonShape) {
        super(canvas2 instanceof matti.board.Board ? (matti.board.Board) canvas2 : null, polygonShape);
        this.container = canvas2;
    }

    public Canvas2 getContainer() {
        return container;
    }

    /** The element this transformation moves. */
    @SuppressWarnings("unchecked")
    public <T extends matti.board.PolygonShape> T getElement() {
        return (T) shape;
    }
}
