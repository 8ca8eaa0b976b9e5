package matti.gui.items;

public class Element extends matti.gui.Widget {
    public Element() {
    }
}
