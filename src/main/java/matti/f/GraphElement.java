/*
 * Passes each of its four constructors straight to matti.util.ObjectList and adds no members of
 * its own, so it works exactly as that list.
 */
package matti.f;

/** The list matti.util.GraphElement under another name. */
public class GraphElement extends matti.util.ObjectList {

    public GraphElement() {
        super();
    }

    public GraphElement(int capacity) {
        super(capacity);
    }

    public GraphElement(java.util.Collection<?> items) {
        super(items);
    }

    public GraphElement(Object[] items, int size) {
        super(items, size);
    }
}
