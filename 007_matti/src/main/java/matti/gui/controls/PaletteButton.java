package matti.gui.controls;

public class PaletteButton extends matti.gui.Widget {
    protected matti.gui.Color2 borderColor;
    protected matti.gui.Color2 color;

    public PaletteButton(matti.graphics.Icon icon) {
        throw new UnsupportedOperationException("not written yet");
    }

    public PaletteButton(String string) {
        super(string);
    }

    public PaletteButton() {
    }

    /** The text the button was made with. */
    public String getLabel() {
        return text;
    }

    public matti.gui.Color2 getColor() {
        return color;
    }

    public void setBorderColor(matti.gui.Color2 color2) {
        this.borderColor = color2;
    }

    public void setColor(matti.gui.Color2 color2) {
        this.color = color2;
    }
}
