package matti.gui.controls;

public class Label extends matti.gui.Widget {
    protected matti.gui.Font2 textFont;

    public Label(String string) {
        super(string);
    }

    public void setTextFont(matti.gui.Font2 font2) {
        this.textFont = font2;
    }
}
