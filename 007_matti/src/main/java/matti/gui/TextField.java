package matti.gui;

import matti.geom.PixelPoint;

public class TextField extends Scene {
    public TextField(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public TextField() {
        
    }

    public String getText() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void selectAll() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setPadding(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setPadding(PixelPoint pixelPoint) {
        throw new UnsupportedOperationException("not written yet");
    }
}
