/*
 * Adds another name for ObjectList; its four constructors pass an empty start, a capacity, a
 * collection or an array prefix straight up.
 */
package matti.util;

/** The list matti.util.GraphElement under another name. */
public class DataList extends matti.util.ObjectList {

    public DataList() {
        super();
    }

    public DataList(int capacity) {
        super(capacity);
    }

    public DataList(java.util.Collection<?> items) {
        super(items);
    }

    public DataList(Object[] items, int size) {
        super(items, size);
    }
}
