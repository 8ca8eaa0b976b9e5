/*
 * Passes each of its four constructors straight to matti.util.ObjectList and adds no members, so
 * it works exactly as that list.
 */
package matti.f;

/** The list matti.util.GraphElement under another name. */
public class BlockList extends matti.util.ObjectList {

    public BlockList() {
        super();
    }

    public BlockList(int capacity) {
        super(capacity);
    }

    public BlockList(java.util.Collection<?> items) {
        super(items);
    }

    public BlockList(Object[] items, int size) {
        super(items, size);
    }
}
