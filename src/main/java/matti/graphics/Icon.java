package matti.graphics;

/** A button's picture: an outline (a pixel polygon or an AWT shape) or an image, drawn from the button's corner. */
public class Icon {
    protected Object image;

    public Icon(Object image) {
        this.image = image;
    }

    public Object getImage() {
        return image;
    }
}
