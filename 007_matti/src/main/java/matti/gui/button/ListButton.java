package matti.gui.button;

public class ListButton extends matti.gui.controls.ToolbarItem {
    protected matti.gui.Color2 color;
    protected Object image;

    public ListButton() {
    }

    public void setColor(matti.gui.Color2 color2) {
        this.color = color2;
    }

    public void setImage(Object object) {
        this.image = object;
    }
}
