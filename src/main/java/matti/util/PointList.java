package matti.util;

/** The list GraphElement under another name; see there for why the names form a line. */
public class PointList extends ItemVector {

    public PointList() {
        super();
    }

    public PointList(int capacity) {
        super(capacity);
    }

    public PointList(java.util.Collection<?> items) {
        super(items);
    }

    public PointList(Object[] items, int size) {
        super(items, size);
    }
}
