package matti.model.tool;

import matti.board.Board;
import matti.board.PolygonShape;
import matti.geom.Polygon;
import matti.gui.Graphics2;

public class ShapeRenderer {
    protected Board board;
    public matti.board.Shape getLight() {
        throw new UnsupportedOperationException("not written yet");
    }

    public double shadowScale;

    public ShapeRenderer(Board board) {
        this.board = board;
    }

    protected void drawShadow(Graphics2 graphics2, Polygon polygon, PolygonShape polygonShape) {
        throw new UnsupportedOperationException("not written yet");
    }
}
