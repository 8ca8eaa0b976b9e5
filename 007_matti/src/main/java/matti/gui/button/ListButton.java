package matti.gui.button;

public class ListButton extends matti.gui.Widget {
    protected matti.gui.Color2 color;
    protected Object data;
    protected Object image;

    public ListButton() {
    }

    public Object getData() {
        return data;
    }

    public void setColor(matti.gui.Color2 color2) {
        this.color = color2;
    }

    public void setData(Object object) {
        this.data = object;
    }

    public void setImage(Object object) {
        this.image = object;
    }
}
