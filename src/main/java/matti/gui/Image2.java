/*
 * Wraps one java.awt.Image: sizes are read from it with no observer and are -1 while none is set,
 * and getPixelWidth/Height repeat them. getGraphics and scaled build a fresh drawing context or
 * scaled copy on each call, so both need an image to be set.
 */
package matti.gui;

public class Image2 implements ItemListener {
    public Image2(java.awt.Image image) {
        this.image = image;
    }

    /** The picture this image shows. */
    protected java.awt.Image image;

    public Image2() {
        
    }

    public int getWidth() {
        return image == null ? -1 : image.getWidth(null);
    }

    public int getHeight() {
        return image == null ? -1 : image.getHeight(null);
    }

    public java.awt.Image getImage() {
        return image;
    }

    public PaintGraphics createGraphics() {
        return getGraphics();
    }

    public PaintGraphics getGraphics() {
        return new PaintGraphics(image.getGraphics());
    }

    public GuiImage scaled(int n, int n2, int n3) {
        // n3: the java.awt.Image scaling hints (e.g. 4 = SCALE_SMOOTH)
        return new GuiImage(image.getScaledInstance(n, n2, n3));
    }

    public int getPixelWidth() {
        return getWidth();
    }

    public int getPixelHeight() {
        return getHeight();
    }

    public Object getScaled(double d, double d2, int n) {
        // Sizes are rounded to whole pixels, e.g. 12.6 by 7.4 gives 13 by 7, and a hint of 0
        // becomes SCALE_DEFAULT.
        return scaled((int) Math.round(d), (int) Math.round(d2), n == 0 ? java.awt.Image.SCALE_DEFAULT : n);
    }
}
