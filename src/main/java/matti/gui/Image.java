/*
 * Image2 under another name; the one-argument constructor passes the AWT image to Image2's.
 */
package matti.gui;

public class Image extends Image2 {
    public Image(java.awt.Image image) {
        super(image);
    }

    public Image() {
        
    }
}
