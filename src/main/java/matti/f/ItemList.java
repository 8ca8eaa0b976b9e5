/*
 * Passes each of its four constructors straight to matti.util.ObjectList and adds no members, so
 * it works exactly as that list.
 */
package matti.f;

/** The list matti.util.GraphElement under another name. */
public class ItemList extends matti.util.ObjectList {

    public ItemList() {
        super();
    }

    public ItemList(int capacity) {
        super(capacity);
    }

    public ItemList(java.util.Collection<?> items) {
        super(items);
    }

    public ItemList(Object[] items, int size) {
        super(items, size);
    }
}
