package matti.gui.button;

public class ImageButton extends matti.gui.Widget {
    protected matti.gui.Picture downImage;
    protected matti.gui.Image2 pressedImage;
    protected Integer value;

    public ImageButton(matti.gui.Picture picture) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getValue() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setDownImage(matti.gui.Picture picture) {
        this.downImage = picture;
    }

    public void setPressedImage(matti.gui.Image2 image2) {
        this.pressedImage = image2;
    }

    public void setValue(Integer integer) {
        this.value = integer;
    }
}
