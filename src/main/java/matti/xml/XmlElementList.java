package matti.xml;

import java.util.Enumeration;
import java.util.Vector;

/** The elements found under a tag, walked once by either hasNext/next or hasMoreElements/nextElement. */
public class XmlElementList implements Enumeration<XmlElement>, XmlElementIterator {
    private final Vector<XmlElement> elements = new Vector<XmlElement>();
    private int position;

    void add(XmlElement element) {
        elements.add(element);
    }

    public int size() {
        return elements.size();
    }

    public boolean hasNext() {
        return position < elements.size();
    }

    public XmlElement next() {
        return elements.elementAt(position++);
    }

    public boolean hasMoreElements() {
        return hasNext();
    }

    public XmlElement nextElement() {
        return next();
    }

    public boolean hasMore() {
        return hasNext();
    }

    public int count() {
        return size();
    }

    /** Steps to the next element, which current then gives; false when there is none left. */
    public boolean advance() {
        if (!hasNext())
            return false;
        position++;
        return true;
    }

    /** The element last stepped to by next or advance. */
    public XmlElement current() {
        return elements.elementAt(position - 1);
    }

    /** The element at an index, whatever has been walked. */
    public XmlElement elementAt(int index) {
        return elements.elementAt(index);
    }
}
