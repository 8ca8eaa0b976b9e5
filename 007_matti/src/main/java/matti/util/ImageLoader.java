package matti.util;

/** Waits until an image has been loaded for an applet. */
public class ImageLoader {
    private final matti.gui.GuiImage image;
    private final matti.gui.MApplet applet;

    public ImageLoader(matti.gui.GuiImage image, matti.gui.MApplet applet) {
        this.image = image;
        this.applet = applet;
    }

    public void load() {
        throw new UnsupportedOperationException("not written yet");
    }
}
