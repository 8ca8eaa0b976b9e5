package matti.gui;

public class Image2 implements ItemListener {
    public Image2(java.awt.Image image) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Image2() {
        
    }

    public int getWidth() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getHeight() {
        throw new UnsupportedOperationException("not written yet");
    }

    public java.awt.Image getImage() {
        throw new UnsupportedOperationException("not written yet");
    }

    public k createGraphics() {
        throw new UnsupportedOperationException("not written yet");
    }

    public k getGraphics() {
        throw new UnsupportedOperationException("not written yet");
    }

    public GuiImage scaled(int n, int n2, int n3) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getPixelWidth() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getPixelHeight() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getScaled(double d, double d2, int n) {
        throw new UnsupportedOperationException("not written yet");
    }
}
