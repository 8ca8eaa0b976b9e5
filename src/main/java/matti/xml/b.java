package matti.xml;

/** XmlElementList under its obfuscated member names. */
public class b {
    private final XmlElementList list;

    public b(XmlElementList list) {
        this.list = list;
    }

    /** advance: steps to the next element; false when there is none left. */
    public boolean do_() {
        return list.advance();
    }

    /** current: the element stepped to. */
    public c if_() {
        return c.of(list.current());
    }

    public int size() {
        return list.size();
    }
}
