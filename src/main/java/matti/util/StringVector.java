/*
 * A list that is ObjectList under another name; each of its four constructors passes its arguments
 * unchanged to ObjectList's matching one.
 */
package matti.util;

/** The list matti.util.GraphElement under another name. */
public class StringVector extends matti.util.ObjectList {

    public StringVector() {
        super();
    }

    public StringVector(int capacity) {
        super(capacity);
    }

    public StringVector(java.util.Collection<?> items) {
        super(items);
    }

    public StringVector(Object[] items, int size) {
        super(items, size);
    }
}
