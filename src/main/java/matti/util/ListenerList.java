/*
 * Another name for ObjectList; its constructors take nothing, a capacity, a collection or an array
 * with a count and hand each to ObjectList.
 */
package matti.util;

/** The list matti.util.GraphElement under another name. */
public class ListenerList extends matti.util.ObjectList {

    public ListenerList() {
        super();
    }

    public ListenerList(int capacity) {
        super(capacity);
    }

    public ListenerList(java.util.Collection<?> items) {
        super(items);
    }

    public ListenerList(Object[] items, int size) {
        super(items, size);
    }
}
