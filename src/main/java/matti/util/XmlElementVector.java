/*
 * A list that is ObjectList under another name; each of its four constructors passes its arguments
 * unchanged to the matching ObjectList constructor, as given.
 */
package matti.util;

/** The list matti.util.GraphElement under another name. */
public class XmlElementVector extends matti.util.ObjectList {

    public XmlElementVector() {
        super();
    }

    public XmlElementVector(int capacity) {
        super(capacity);
    }

    public XmlElementVector(java.util.Collection<?> items) {
        super(items);
    }

    public XmlElementVector(Object[] items, int size) {
        super(items, size);
    }
}
