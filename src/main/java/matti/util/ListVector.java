package matti.util;

/** The list GraphElement under another name; see there for why the names form a line. */
public class ListVector extends GraphElement {

    public ListVector() {
        super();
    }

    public ListVector(int capacity) {
        super(capacity);
    }

    public ListVector(java.util.Collection<?> items) {
        super(items);
    }

    public ListVector(java.util.Enumeration<?> items) {
        super(items);
    }

    public ListVector(Object[] items, int size) {
        super(items, size);
    }
}
