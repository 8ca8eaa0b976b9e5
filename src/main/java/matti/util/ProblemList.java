/*
 * A list that is ObjectList under another name; each of its four constructors passes its arguments
 * unchanged to ObjectList's matching one.
 */
package matti.util;

/** The list matti.util.GraphElement under another name. */
public class ProblemList extends matti.util.ObjectList {

    public ProblemList() {
        super();
    }

    public ProblemList(int capacity) {
        super(capacity);
    }

    public ProblemList(java.util.Collection<?> items) {
        super(items);
    }

    public ProblemList(Object[] items, int size) {
        super(items, size);
    }
}
