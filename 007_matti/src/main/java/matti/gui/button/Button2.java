package matti.gui.button;

public class Button2 extends matti.gui.Widget {
    protected matti.gui.Color2 downColor;
    protected matti.gui.Color2 downTextColor;
    protected matti.gui.Color2 upColor;
    protected matti.gui.Color2 upTextColor;

    public Button2(String string) {
        super(string);
    }

    /** The text the button was made with. */
    public String getCaption() {
        return text;
    }

    public void setDownColor(matti.gui.Color2 color2) {
        this.downColor = color2;
    }

    public void setDownTextColor(matti.gui.Color2 color2) {
        this.downTextColor = color2;
    }

    public void setUpColor(matti.gui.Color2 color2) {
        this.upColor = color2;
    }

    public void setUpTextColor(matti.gui.Color2 color2) {
        this.upTextColor = color2;
    }
}
