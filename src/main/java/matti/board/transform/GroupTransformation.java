package matti.board.transform;

import matti.board.Board;
import matti.geom.Point;

/** Moves a group of shapes together, each keeping its place relative to the pointer. */
public class GroupTransformation extends matti.board.transform.Transformation {
    /** Where each shape of the group was at the press. */
    protected java.util.Vector starts = new java.util.Vector();

    public GroupTransformation(Board board) {
        this.board = board;
    }

    public void beginTransformation(Point point) {
        startPoint = point;
        lastPoint = point;
        starts.removeAllElements();
        for (int i = 0; i < size(); i++) {
            starts.addElement(get(i).getPosition());
        }
    }

    /** Each shape moves by how far the pointer moved since the press. */
    public void transform(Point point) {
        lastPoint = point;
        if (startPoint == null) {
            return;
        }
        for (int i = 0; i < size() && i < starts.size(); i++) {
            Point from = (Point) starts.elementAt(i);
            get(i).setPosition(new Point(from.x + point.x - startPoint.x, from.y + point.y - startPoint.y));
        }
        board.repaint();
    }
}
