/*
 * Passes each of its four constructors straight to matti.util.MVector and adds no members, so it
 * works exactly as that list.
 */
package matti.f;

/** The list matti.util.GraphElement under another name. */
public class ObjectList extends matti.util.MVector {

    public ObjectList() {
        super();
    }

    public ObjectList(int capacity) {
        super(capacity);
    }

    public ObjectList(java.util.Collection<?> items) {
        super(items);
    }

    public ObjectList(Object[] items, int size) {
        super(items, size);
    }
}
