package matti.util;

import java.util.Vector;

/**
 * A growable list of objects, walked with ListEnumeration. The project knows the one list under
 * many names (ObjectList, ItemList, MVector, PointList, ...) and hands a list made under
 * one name to code declared with another, so the names form one line of thin subclasses with this
 * class at the top: GraphElement, ListVector, ItemList, ObjectList; below ObjectList, ItemVector and
 * PointList, and MVector, matti.f.ObjectList and matti.collections.ObjectList; the other names are
 * thin subclasses of ObjectList. The project calls the same operations under several
 * names (add/addElement/append, item/itemAt/getItem/at, clear/clearAll/...); each extra name is a
 * one-line delegate.
 */
public class GraphElement extends Vector<Object> {

    public GraphElement() {
        super();
    }

    public GraphElement(int capacity) {
        super(capacity);
    }

    /** A list holding the items of another, in order. */
    public GraphElement(java.util.Collection<?> items) {
        super(items);
    }

    /** A list of the items an enumeration walks, in order. */
    public GraphElement(java.util.Enumeration<?> items) {
        super();
        while (items.hasMoreElements())
            add(items.nextElement());
    }

    /** A list of the first size items of an array. */
    public GraphElement(Object[] items, int size) {
        super(Math.max(size, 1));
        for (int i = 0; i < size; i++)
            add(items[i]);
    }

    // ---- walking

    /** Walks the items from first to last. */
    public ListEnumeration enumerate() {
        return new ListEnumeration(this, false);
    }

    /** Walks the items from last to first. */
    public ListEnumeration reverseEnumerate() {
        return new ListEnumeration(this, true);
    }

    @Override
    public ListEnumeration elements() {
        return enumerate();
    }

    public ListEnumeration items() {
        return enumerate();
    }

    public ListEnumeration listElements() {
        return enumerate();
    }

    public ListEnumeration index() {
        return enumerate();
    }

    public ListEnumeration cells() {
        return enumerate();
    }

    public ListEnumeration allElements() {
        return enumerate();
    }

    public ListEnumeration entries() {
        return enumerate();
    }

    /** Walks a copy of the items, so the list may change during the walk. */
    public ListEnumeration snapshot() {
        return new GraphElement(this).enumerate();
    }

    public ListEnumeration reverseElements() {
        return reverseEnumerate();
    }

    public ListEnumeration forward() {
        return enumerate();
    }

    public ListEnumeration backward() {
        return reverseEnumerate();
    }

    // ---- reading

    public Object item(int index) {
        return elementAt(index);
    }

    public Object itemAt(int index) {
        return elementAt(index);
    }

    /** The item at index; null when there is none there (as before the first item is chosen). */
    public Object getItem(int index) {
        return index >= 0 && index < size() ? elementAt(index) : null;
    }

    public Object at(int index) {
        return elementAt(index);
    }

    public Object getCell(int index) {
        return elementAt(index);
    }

    /** The item at index, or null when there is none (Function Machine walks its four home slots over a list that shrinks as boxes are used). */
    @Override
    public Object get(int index) {
        return peek(index);
    }

    /** The item at index, or null when the list has no such item. */
    public Object peek(int index) {
        return index >= 0 && index < size() ? elementAt(index) : null;
    }

    // ---- adding

    public void append(Object item) {
        addElement(item);
    }

    /** Adds item unless the list already holds it. */
    public void addUnique(Object item) {
        if (!contains(item))
            addElement(item);
    }

    /** Appends every item of the other list, in order. */
    public void addItems(GraphElement other) {
        addAll(other);
    }

    public void insertAt(Object item, int index) {
        insertElementAt(item, index);
    }

    /** Inserts item just before the item before; appends it when before is not in the list. */
    public void insertBefore(Object item, Object before) {
        int index = indexOf(before);
        if (index < 0)
            addElement(item);
        else
            insertElementAt(item, index);
    }

    public void insertAfter(Object item, Object next) {
        insertNextTo(item, next);
    }

    /** Inserts item just after the item next; appends it when next is not in the list. */
    public void insertNextTo(Object item, Object next) {
        int index = indexOf(next);
        if (index < 0)
            addElement(item);
        else
            insertElementAt(item, index + 1);
    }

    /** Puts item in the place of the one at index. */
    public void replace(Object item, int index) {
        setElementAt(item, index);
    }

    public void setItemAt(Object item, int index) {
        setElementAt(item, index);
    }

    // ---- removing

    public void clearAll() {
        removeAllElements();
    }

    public void clearItems() {
        removeAllElements();
    }

    public void removeAllItems() {
        removeAllElements();
    }

    public void removeAll() {
        removeAllElements();
    }

    public void empty() {
        removeAllElements();
    }

    public void reset() {
        removeAllElements();
    }

    /** Removes the first item. */
    public void dropFirst() {
        removeElementAt(0);
    }
}
