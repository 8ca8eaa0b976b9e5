/*
 * Another name for ObjectList; each constructor, whether empty, sized, from a collection or from
 * an array's first items, forwards to ObjectList.
 */
package matti.util;

/** The list matti.util.GraphElement under another name. */
public class ElementList extends matti.util.ObjectList {

    public ElementList() {
        super();
    }

    public ElementList(int capacity) {
        super(capacity);
    }

    public ElementList(java.util.Collection<?> items) {
        super(items);
    }

    public ElementList(Object[] items, int size) {
        super(items, size);
    }
}
