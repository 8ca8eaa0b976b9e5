package matti.util;

/** The list GraphElement under another name; see there for why the names form a line. */
public class ItemVector extends ObjectList {

    public ItemVector() {
        super();
    }

    public ItemVector(int capacity) {
        super(capacity);
    }

    public ItemVector(java.util.Collection<?> items) {
        super(items);
    }

    public ItemVector(Object[] items, int size) {
        super(items, size);
    }
}
