package matti.gui.control;

public class ToolbarButton extends matti.gui.Widget {
    protected Integer id;
    protected matti.gui.Image2 pressedImage;

    public ToolbarButton(matti.gui.Image2 image2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setId(Integer integer) {
        this.id = integer;
    }

    public void setPressedImage(matti.gui.Image2 image2) {
        this.pressedImage = image2;
    }
}
