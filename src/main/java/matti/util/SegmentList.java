/*
 * A list that is ObjectList under another name; each of its four constructors passes its arguments
 * unchanged to ObjectList's matching one.
 */
package matti.util;

/** The list matti.util.GraphElement under another name. */
public class SegmentList extends matti.util.ObjectList {

    public SegmentList() {
        super();
    }

    public SegmentList(int capacity) {
        super(capacity);
    }

    public SegmentList(java.util.Collection<?> items) {
        super(items);
    }

    public SegmentList(Object[] items, int size) {
        super(items, size);
    }
}
