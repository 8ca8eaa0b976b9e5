/*
 * A list that is ObjectList under another name; each of its four constructors hands its arguments
 * unchanged to ObjectList's matching one.
 */
package matti.util;

/** The list matti.util.GraphElement under another name. */
public class VectorList extends matti.util.ObjectList {

    public VectorList() {
        super();
    }

    public VectorList(int capacity) {
        super(capacity);
    }

    public VectorList(java.util.Collection<?> items) {
        super(items);
    }

    public VectorList(Object[] items, int size) {
        super(items, size);
    }
}
