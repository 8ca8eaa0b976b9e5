/*
 * A Scene holding a label colour and a pressed-state image; the setters only store them in the
 * protected fields.
 */
package matti.gui;

public class ImageButton extends Scene {
    protected Color labelColor;

    protected Image2 pressedImage;

    public ImageButton(MApplet mApplet) {
        super(mApplet);
    }

    public ImageButton() {
        
    }

    public void setLabelColor(Color labelColor) {
        this.labelColor = labelColor;
    }

    public void setPressedImage(Image2 pressedImage) {
        this.pressedImage = pressedImage;
    }
}
