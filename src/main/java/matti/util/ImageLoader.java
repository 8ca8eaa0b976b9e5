/*
 * Blocks the caller in load until a MediaTracker tied to the applet finishes the image, or returns
 * at once when there is none.
 */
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
        if (image == null || image.getImage() == null) {
            return;
        }
        java.awt.MediaTracker tracker = new java.awt.MediaTracker(applet);
        tracker.addImage(image.getImage(), 0);
        try {
            tracker.waitForID(0);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see the wait was cut short.
            Thread.currentThread().interrupt();
        }
    }
}
