package matti.gui.buttons;

public class ImageButton extends matti.gui.Widget {
    protected matti.gui.Image downImage;
    protected matti.gui.Image normalImage;
    protected Object piece;

    public ImageButton() {
    }

    public void setDownImage(matti.gui.Image image) {
        this.downImage = image;
    }

    public void setNormalImage(matti.gui.Image image) {
        this.normalImage = image;
    }

    public void setPiece(Object object) {
        this.piece = object;
    }
}
