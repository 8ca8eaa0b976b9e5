package matti.fields;

/** A header cell of a table: a TextBox holding a caption. */
public class GraphElement extends matti.text.TextBox {
    public GraphElement(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
    }
}
