package matti.gui.items;

public class TextItem extends matti.gui.text.Label {
    protected matti.gui.Color2 color;
    protected matti.geom.Rect rect;
    protected matti.gui.Font2 textFont;
    protected boolean transparent;

    public TextItem(String string) {
        super(string);
    }

    public TextItem() {
    }

    public String getText() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setColor(matti.gui.Color2 color2) {
        this.color = color2;
    }

    public void setRect(matti.geom.Rect rect) {
        this.rect = rect;
    }

    public void setTextFont(matti.gui.Font2 font2) {
        this.textFont = font2;
    }

    public void setTransparent(boolean flag) {
        this.transparent = flag;
    }
}
