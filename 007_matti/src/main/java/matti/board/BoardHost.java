package matti.board;

import matti.gui.Graphics2;

public interface BoardHost {
    void addShape(PolygonShape polygonShape);

    void clearSelection();

    void drawBoard(Graphics2 graphics2);

    Shape getSelected();

    Transformer getTransformer();

    void removeTransformation(matti.board.transform.Transformation transformation);

    void setListener(Board board);

    void setSelectable(boolean flag);

    void setTransformation(Object o);
}
