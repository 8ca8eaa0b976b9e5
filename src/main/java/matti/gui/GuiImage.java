/*
 * Picture under another name; the one-argument constructor passes the AWT image up.
 */
package matti.gui;

public class GuiImage extends Picture {
    public GuiImage(java.awt.Image image) {
        super(image);
    }

    public GuiImage() {
        
    }
}
