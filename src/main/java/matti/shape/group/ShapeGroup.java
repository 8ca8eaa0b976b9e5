package matti.shape.group;

import java.util.Enumeration;
import java.util.Vector;

import matti.board.Board;
import matti.board.PolygonShape;
import matti.board.Shape;
import matti.geom.Point;

public class ShapeGroup extends matti.board.Movable implements matti.shape.nested.OpenableShape {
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

    /** The centre of the box around the members. */
    public Point getPosition() {
        return getBoundingBox().getCenter();
    }

    /** The box around the members' boxes (an empty box at the origin while it has none). */
    public matti.geom.Rectangle getBoundingBox() {
        double x1 = Double.MAX_VALUE, y1 = Double.MAX_VALUE, x2 = -Double.MAX_VALUE, y2 = -Double.MAX_VALUE;
        for (Enumeration e = members.elements(); e.hasMoreElements();) {
            matti.geom.Rectangle box = ((Shape) e.nextElement()).getBoundingBox();
            x1 = Math.min(x1, box.x);
            y1 = Math.min(y1, box.y);
            x2 = Math.max(x2, box.x + box.width);
            y2 = Math.max(y2, box.y + box.height);
        }
        return members.isEmpty() ? new matti.geom.Rectangle(0, 0, 0, 0) : matti.geom.Rectangle.sized(x1, y1, x2 - x1, y2 - y1);
    }

    /** A group shows while it is shown and a member does (members hidden, it can't be taken). */
    public boolean isVisible() {
        for (Enumeration e = members.elements(); super.isVisible() && e.hasMoreElements();) {
            if (((Shape) e.nextElement()).isVisible()) {
                return true;
            }
        }
        return false;
    }

    /** A point on any member is on the group. */
    public boolean contains(Point point) {
        for (Enumeration e = members.elements(); e.hasMoreElements();) {
            if (((Shape) e.nextElement()).contains(point)) {
                return true;
            }
        }
        return false;
    }

    /** Where the group touches the point: the nearest of its members' contact points (see PolygonShape.contactPoint); null where none covers it. */
    public Point groupContactPoint(Point point) {
        Point nearest = null;
        for (Enumeration e = members.elements(); e.hasMoreElements();) {
            Object member = e.nextElement();
            Point touch = member instanceof PolygonShape ? ((PolygonShape) member).contactPoint(point) : null;
            if (touch != null && (nearest == null || touch.distance(point) < nearest.distance(point))) {
                nearest = touch;
            }
        }
        return nearest;
    }

    public void release() {
        ungroup();
    }

    /** Moves the members together so that the group's centre is at the point. */
    public void setPosition(Point point) {
        Point at = getPosition();
        for (Enumeration e = members.elements(); e.hasMoreElements();) {
            Object member = e.nextElement();
            if (member instanceof matti.board.Movable) {
                Point p = ((matti.board.Movable) member).getPosition();
                ((matti.board.Movable) member).setPosition(new Point(p.x + point.x - at.x, p.y + point.y - at.y));
            }
        }
    }

    /** Turns the group over as one: each member is turned over and mirrored about the group's upright middle line. */
    public void turnOver() {
        double cx = getPosition().x;
        for (Enumeration e = members.elements(); e.hasMoreElements();) {
            Object member = e.nextElement();
            if (member instanceof PolygonShape) {
                PolygonShape shape = (PolygonShape) member;
                double mx = shape.getBoundingBox().getCenter().x;
                shape.turnOver();
                Point p = shape.getPosition();
                shape.setPosition(new Point(p.x + 2 * (cx - mx), p.y));
            }
        }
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
