package matti.util;

/** The list GraphElement under another name; see there for why the names form a line. */
public class ItemList extends ListVector {

    public ItemList() {
        super();
    }

    public ItemList(int capacity) {
        super(capacity);
    }

    public ItemList(java.util.Collection<?> items) {
        super(items);
    }

    public ItemList(java.util.Enumeration<?> items) {
        super(items);
    }

    public ItemList(Object[] items, int size) {
        super(items, size);
    }
}
