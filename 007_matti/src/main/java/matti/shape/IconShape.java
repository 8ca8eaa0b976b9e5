package matti.shape;

import matti.geom.Polygon;
import matti.gui.Image2;

public class IconShape extends matti.board.Shape {
    protected String label;

    public void setLabel(String text) {
        label = text;
    }

    public IconShape(IconShape iconShape) {
        throw new UnsupportedOperationException("not written yet");
    }

    public IconShape(matti.board.Board board, Image2 image2, Polygon polygon) {
        super(board);
        throw new UnsupportedOperationException("not written yet");
    }
}
