package matti.xml;

/** A walk over the elements found under a tag. */
public interface XmlElementIterator {
    boolean hasNext();

    XmlElement next();
}
