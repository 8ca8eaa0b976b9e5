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

    /**
     * Places the item by its top left corner; a box narrower than the text (a letter's box given
     * to "a+b") is widened to it, so the whole text shows.
     */
    public void place(int x, int y, int w, int h) {
        String s = getText();
        if (s != null) {
            java.awt.FontMetrics fm = java.awt.Toolkit.getDefaultToolkit().getFontMetrics(font != null ? font : new matti.gui.Font2());
            w = Math.max(w, fm.stringWidth(s) + 4);
        }
        super.place(x, y, w, h);
    }

    public void setTextFont(matti.gui.Font2 font2) {
        this.textFont = font2;
        setFont(font2);
    }
}
