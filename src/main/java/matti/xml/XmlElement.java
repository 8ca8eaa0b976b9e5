package matti.xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** A node of a read XML document: an element, or the text inside one. */
public class XmlElement {
    private final Node node;

    public XmlElement(Node node) {
        this.node = node;
    }

    public String getName() {
        return node.getNodeName();
    }

    /** The attribute's value, or null when the element has no such attribute. */
    public String getAttribute(String name) {
        if (!(node instanceof Element) || !((Element) node).hasAttribute(name))
            return null;
        return ((Element) node).getAttribute(name);
    }

    public String getString(String name) {
        return getAttribute(name);
    }

    public String getString(String name, String defaultValue) {
        String value = getAttribute(name);
        return value == null ? defaultValue : value;
    }

    public int getInt(String name) {
        return Integer.parseInt(getAttribute(name).trim());
    }

    public int getInt(String name, int defaultValue) {
        String value = getAttribute(name);
        return value == null ? defaultValue : Integer.parseInt(value.trim());
    }

    public double getDouble(String name) {
        return Double.parseDouble(getAttribute(name).trim());
    }

    public boolean getBoolean(String name, boolean defaultValue) {
        String value = getAttribute(name);
        return value == null ? defaultValue : Boolean.valueOf(value.trim()).booleanValue();
    }

    /** The direct children that are elements with this tag. */
    public XmlElementList getChildren(String tag) {
        XmlElementList list = new XmlElementList();
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
            if (child instanceof Element && tag.equals(child.getNodeName()))
                list.add(new XmlElement(child));
        return list;
    }

    public XmlElementList getElements(String tag) {
        return getChildren(tag);
    }

    /** The first direct child element with this tag, or null. */
    public XmlElement getElement(String tag) {
        XmlElementList list = getChildren(tag);
        return list.hasNext() ? list.next() : null;
    }

    public XmlElement getFirstChild() {
        Node child = node.getFirstChild();
        return child == null ? null : new XmlElement(child);
    }

    /** The text directly inside this element, trimmed. */
    public String getText() {
        if (!(node instanceof Element))
            return node.getNodeValue();
        StringBuilder text = new StringBuilder();
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
            if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE)
                text.append(child.getNodeValue());
        return text.toString().trim();
    }

    /** A text node's text, or an element's own text. */
    public String getValue() {
        return getText();
    }

    /** The DOM node this wraps, for the other classes of this package. */
    Node node() {
        return node;
    }

    // ---- names the project also calls

    public String getTagName() {
        return getName();
    }

    public boolean isText() {
        return node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE;
    }

    public boolean hasAttribute(String name) {
        return getAttribute(name) != null;
    }

    /** The attribute's value, or defaultValue when the element has no such attribute. */
    public String getAttribute(String name, String defaultValue) {
        return getString(name, defaultValue);
    }

    public int getAttribute(String name, int defaultValue) {
        return getInt(name, defaultValue);
    }

    public String getAttributeOr(String name, String defaultValue) {
        return getString(name, defaultValue);
    }

    public String getAttributeOrDefault(String name, String defaultValue) {
        return getString(name, defaultValue);
    }

    public String getStringAttribute(String name) {
        return getAttribute(name);
    }

    public String getAttributeText(String name) {
        return getAttribute(name);
    }

    /** The attribute's value, or the empty string when there is none (as in the DOM). */
    public String attributeValue(String name) {
        return getString(name, "");
    }

    public int getIntAttribute(String name) {
        return getInt(name);
    }

    public int getIntAttribute(String name, int defaultValue) {
        return getInt(name, defaultValue);
    }

    public int getIntOr(String name, int defaultValue) {
        return getInt(name, defaultValue);
    }

    public double getDouble(String name, double defaultValue) {
        String value = getAttribute(name);
        return value == null ? defaultValue : Double.parseDouble(value.trim());
    }

    public double getDoubleAttribute(String name) {
        return getDouble(name);
    }

    public double getDoubleOr(String name, double defaultValue) {
        return getDouble(name, defaultValue);
    }

    public boolean getBooleanAttribute(String name, boolean defaultValue) {
        return getBoolean(name, defaultValue);
    }

    public XmlElement getChild(String tag) {
        return getElement(tag);
    }

    public XmlElement findChild(String tag) {
        return getElement(tag);
    }

    public XmlElement findElement(String tag) {
        return getElement(tag);
    }

    public XmlElementList children(String tag) {
        return getChildren(tag);
    }

    public XmlElementList findAll(String tag) {
        return getChildren(tag);
    }

    public XmlElementList getChildElements(String tag) {
        return getChildren(tag);
    }

    public XmlElementList getElementsByTagName(String tag) {
        return getChildren(tag);
    }

    /** The node after this one under the same parent (element or text), or null. */
    public XmlElement getNextSibling() {
        Node next = node.getNextSibling();
        return next == null ? null : new XmlElement(next);
    }

    /** The first text node inside this element, or null. */
    public XmlElement getTextNode() {
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
            if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE)
                return new XmlElement(child);
        return null;
    }

    public XmlElement getContentElement() {
        return getTextNode();
    }

    /** The text inside this element. */
    public String getContent() {
        return getText();
    }

    private Node cursor;

    /** The first child element, which nextChild then walks on from; null when there is none. */
    public XmlElement firstChild() {
        cursor = node.getFirstChild();
        while (cursor != null && !(cursor instanceof Element))
            cursor = cursor.getNextSibling();
        return cursor == null ? null : new XmlElement(cursor);
    }

    /** The child element after the one firstChild or nextChild last gave, or null. */
    public XmlElement nextChild() {
        if (cursor == null)
            return null;
        do
            cursor = cursor.getNextSibling();
        while (cursor != null && !(cursor instanceof Element));
        return cursor == null ? null : new XmlElement(cursor);
    }

    /** Lets go of the walk state; the document itself is left to the garbage collector. */
    public void dispose() {
        cursor = null;
    }
}
