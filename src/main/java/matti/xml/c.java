package matti.xml;

import org.w3c.dom.Node;

/** XmlElement under its obfuscated member names. */
public class c extends XmlElement {

    public c(Node node) {
        super(node);
    }

    /** The same node as element, or null for null. */
    static c of(XmlElement element) {
        return element == null ? null : element instanceof c ? (c) element : new c(element.node());
    }

    /** getElement: the first child element with this tag, or null. */
    public c if_(String tag) {
        return of(getElement(tag));
    }

    /** getElement. */
    public c do_(String tag) {
        return of(getElement(tag));
    }

    /** getName. */
    public String do_() {
        return getName();
    }

    /** getChildren. */
    public b for_(String tag) {
        return new b(getChildren(tag));
    }

    /** getChildren. */
    public b byte_(String tag) {
        return new b(getChildren(tag));
    }

    /** getFirstChild. */
    public c goto_() {
        return of(getFirstChild());
    }

    /** getNextSibling. */
    public c int_() {
        return of(getNextSibling());
    }

    /** getValue: a text node's text. */
    public String char_() {
        return getValue();
    }

    /** getDouble. */
    public double char_(String name) {
        return getDouble(name);
    }

    /** getInt. */
    public int case_(String name) {
        return getInt(name);
    }

    /** getAttribute. */
    public String try_(String name) {
        return getAttribute(name);
    }

    /** getAttribute with a default. */
    public String a(String name, String defaultValue) {
        return getString(name, defaultValue);
    }

    /** getInt with a default. */
    public int a(String name, int defaultValue) {
        return getInt(name, defaultValue);
    }
}
