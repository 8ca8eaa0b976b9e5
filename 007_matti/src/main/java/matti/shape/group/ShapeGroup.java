package matti.shape.group;

import java.util.Enumeration;
import java.util.Vector;

import matti.board.Board;
import matti.board.PolygonShape;
import matti.board.Shape;
import matti.geom.Point;

public class ShapeGroup extends matti.board.Shape {
    protected Vector members = new Vector();

    public void addMember(matti.board.Shape shape) {
        if (!members.contains(shape)) {
            members.addElement(shape);
        }
    }

    public Enumeration elements() {
        return members.elements();
    }

    public Enumeration getMembers() {
        return members.elements();
    }

    public Point getPosition() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Point groupContactPoint(Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void release() {
        ungroup();
    }

    public void setPosition(Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Enumeration shapes() {
        return members.elements();
    }

    /** Dissolves the group; the members stay where they are on the board. */
    public void ungroup() {
        members.removeAllElements();
    }

    public ShapeGroup(Board board) {
        super(board);
    }

    public void addShape(Shape shape) {
        addMember(shape);
    }

    public Enumeration members() {
        return members.elements();
    }

    public Enumeration y() {
        return members.elements();
    }

    public void add(PolygonShape shape) {
        addMember(shape);
    }

    public Shape getMember(int index) {
        return (Shape) members.elementAt(index);
    }

    public Enumeration getShapes() {
        return members.elements();
    }
}
