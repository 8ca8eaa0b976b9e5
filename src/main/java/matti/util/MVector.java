package matti.util;

/** The list GraphElement under another name; see there for why the names form a line. */
public class MVector extends ObjectList {

    public MVector() {
        super();
    }

    public MVector(int capacity) {
        super(capacity);
    }

    public MVector(java.util.Collection<?> items) {
        super(items);
    }

    public MVector(Object[] items, int size) {
        super(items, size);
    }
}
