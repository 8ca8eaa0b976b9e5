/*
 * Keeps an ordered list of PolygonShape objects on top of matti.board.Transformation; get casts
 * each stored element back, and valid indices run from 0 to size() minus one.
 */
package matti.board.transform;

import java.util.Vector;

import matti.board.PolygonShape;

public class Transformation extends matti.board.Transformation {
    protected Vector shapes = new Vector();

    public void add(PolygonShape shape) {
        shapes.addElement(shape);
    }

    public void clear() {
        shapes.removeAllElements();
    }

    public PolygonShape get(int index) {
        return (PolygonShape) shapes.elementAt(index);
    }

    public int size() {
        return shapes.size();
    }
}
