package matti.gui.items;

public class TextItem extends matti.gui.text.Label {
    protected matti.gui.Color2 color;
    protected matti.geom.Rect rect;
    protected matti.gui.Font2 textFont;

    public TextItem(String string) {
        super(string);
    }

    public TextItem() {
    }

    public String getText() {
        return super.getText();
    }

    /** The text colour. */
    public void setColor(matti.gui.Color2 color2) {
        this.color = color2;
        setForeground(color2);
    }

    /** Places the item on the rectangle (a copy is kept, the caller may reuse its own). */
    public void setRect(matti.geom.Rect rect) {
        this.rect = new matti.geom.Rect(rect.x, rect.y, rect.width, rect.height);
        setBounds(rect.x, rect.y, rect.width, rect.height);
    }

    public void setTextFont(matti.gui.Font2 font2) {
        this.textFont = font2;
        setFont(font2);
    }
}
