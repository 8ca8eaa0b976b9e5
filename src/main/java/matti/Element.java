package matti;

public class Element {
    /** An item that its holder keeps and draws; it has no state of its own here. */
    public Element() {
    }
}
