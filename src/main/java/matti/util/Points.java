/*
 * A list that is ObjectList under another name; each constructor hands its arguments unchanged to
 * ObjectList's matching constructor.
 */
package matti.util;

/** The list matti.util.GraphElement under another name. */
public class Points extends matti.util.ObjectList {

    public Points() {
        super();
    }

    public Points(int capacity) {
        super(capacity);
    }

    public Points(java.util.Collection<?> items) {
        super(items);
    }

    public Points(Object[] items, int size) {
        super(items, size);
    }
}
