/*
 * Gives matti.util.ObjectList another name; each of the four constructors passes its arguments
 * unchanged to the matching ObjectList constructor.
 */
package matti.collection;

/** The list matti.util.GraphElement under another name. */
public class ListBuilder extends matti.util.ObjectList {

    public ListBuilder() {
        super();
    }

    public ListBuilder(int capacity) {
        super(capacity);
    }

    public ListBuilder(java.util.Collection<?> items) {
        super(items);
    }

    public ListBuilder(Object[] items, int size) {
        super(items, size);
    }
}
