package matti.util;

/** The list GraphElement under another name; see there for why the names form a line. */
public class ObjectList extends ItemList {

    public ObjectList() {
        super();
    }

    public ObjectList(int capacity) {
        super(capacity);
    }

    public ObjectList(java.util.Collection<?> items) {
        super(items);
    }

    public ObjectList(java.util.Enumeration<?> items) {
        super(items);
    }

    public ObjectList(Object[] items, int size) {
        super(items, size);
    }
}
