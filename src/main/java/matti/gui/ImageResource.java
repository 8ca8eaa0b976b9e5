/*
 * Image under another name; the one-argument constructor passes the AWT image up.
 */
package matti.gui;

public class ImageResource extends Image {
    public ImageResource(java.awt.Image image) {
        super(image);
    }

    public ImageResource() {
        
    }
}
