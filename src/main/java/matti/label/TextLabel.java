/*
 * A Widget carrying a label and two flags, centered and editable, which are only stored here; the
 * string constructor sets the label at creation.
 */
package matti.label;

public class TextLabel extends matti.gui.Widget {
    protected boolean centered;
    protected boolean editable;

    public TextLabel(matti.gui.MApplet mApplet, String string) {
        super(mApplet);
        setLabel(string);
    }

    public TextLabel(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public void setCentered(boolean flag) {
        this.centered = flag;
    }

    public void setEditable(boolean flag) {
        this.editable = flag;
    }
}
