/*
 * An ImageResource whose two constructors forward to ImageResource's own.
 */
package matti.gui;

public class Picture extends ImageResource {
    public Picture(java.awt.Image image) {
        super(image);
    }

    public Picture() {
        
    }
}
