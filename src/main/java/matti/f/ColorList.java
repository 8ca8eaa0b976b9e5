/*
 * Passes each of its four constructors straight to matti.util.ObjectList and adds no members, so
 * it works exactly as that list.
 */
package matti.f;

/** The list matti.util.GraphElement under another name. */
public class ColorList extends matti.util.ObjectList {

    public ColorList() {
        super();
    }

    public ColorList(int capacity) {
        super(capacity);
    }

    public ColorList(java.util.Collection<?> items) {
        super(items);
    }

    public ColorList(Object[] items, int size) {
        super(items, size);
    }
}
