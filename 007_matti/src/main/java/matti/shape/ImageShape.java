package matti.shape;

import matti.geom.Polygon;

public class ImageShape extends matti.board.PolygonShape {
    protected String source;

    public void setSource(String text) {
        source = text;
    }

    public ImageShape(matti.board.Board board, Object o, Polygon polygon) {
        super(board);
        throw new UnsupportedOperationException("not written yet");
    }

    public String getSource() {
        return source;
    }
}
