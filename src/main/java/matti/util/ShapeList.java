/*
 * A list that is ObjectList under another name; each of its five constructors, the enumeration one
 * included, passes its arguments unchanged to ObjectList's matching one.
 */
package matti.util;

/** The list matti.util.GraphElement under another name. */
public class ShapeList extends matti.util.ObjectList {

    public ShapeList() {
        super();
    }

    public ShapeList(int capacity) {
        super(capacity);
    }

    public ShapeList(java.util.Collection<?> items) {
        super(items);
    }

    public ShapeList(java.util.Enumeration<?> items) {
        super(items);
    }

    public ShapeList(Object[] items, int size) {
        super(items, size);
    }
}
