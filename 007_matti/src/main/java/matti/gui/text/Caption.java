package matti.gui.text;

public class Caption extends matti.gui.Widget {
    protected matti.gui.Font2 captionFont;

    public Caption(String string) {
        super(string);
    }

    public void setCaptionFont(matti.gui.Font2 font2) {
        this.captionFont = font2;
    }
}
