package matti.board;

/** A board whose shapes are edited with a current tool. */
public interface EditorBoard {
    void setCurrentTool(PolygonShape tool);
}
