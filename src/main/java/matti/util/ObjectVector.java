/*
 * A list that is ObjectList under another name; each of its four constructors passes its arguments
 * unchanged to ObjectList's matching one.
 */
package matti.util;

/** The list matti.util.GraphElement under another name. */
public class ObjectVector extends matti.util.ObjectList {

    public ObjectVector() {
        super();
    }

    public ObjectVector(int capacity) {
        super(capacity);
    }

    public ObjectVector(java.util.Collection<?> items) {
        super(items);
    }

    public ObjectVector(Object[] items, int size) {
        super(items, size);
    }
}
