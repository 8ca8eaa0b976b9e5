package matti.util;

import java.util.NoSuchElementException;

/**
 * A walk over a list's items, forwards or backwards. It is the one enumeration the lists make,
 * so it is each of the project's names for such a walk.
 */
public class ListEnumeration implements ItemEnumeration, ObjectEnumeration, matti.f.ObjectEnumeration,
        matti.f.ElementEnumeration, matti.collection.ElementEnumeration, matti.collections.ListEnumeration {
    private final GraphElement list;
    private final boolean backwards;
    private int position;

    public ListEnumeration(GraphElement list, boolean backwards) {
        this.list = list;
        this.backwards = backwards;
        this.position = backwards ? list.size() - 1 : 0;
    }

    public ListEnumeration(GraphElement list) {
        this(list, false);
    }

    public boolean hasMoreElements() {
        return backwards ? position >= 0 && position < list.size() : position < list.size();
    }

    public Object nextElement() {
        if (!hasMoreElements())
            throw new NoSuchElementException();
        Object item = list.elementAt(position);
        position += backwards ? -1 : 1;
        return item;
    }

    public boolean hasNext() {
        return hasMoreElements();
    }

    public Object next() {
        return nextElement();
    }
}
