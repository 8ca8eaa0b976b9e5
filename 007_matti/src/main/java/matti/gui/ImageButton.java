package matti.gui;

public class ImageButton extends Scene {
    public ImageButton(MApplet mApplet) {
        super(mApplet);
    }

    public ImageButton() {
        
    }

    public void setLabelColor(Color2 color2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setPressedImage(Image2 image2) {
        throw new UnsupportedOperationException("not written yet");
    }
}
