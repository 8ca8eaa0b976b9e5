/*
 * A toolbar button drawn from a picture, or from its pressed picture while held. When released
 * over itself, it passes its id to its parent Toolbar, which has its formula target apply that
 * function.
 */
package matti.gui.control;

public class ToolbarButton extends matti.gui.Widget {
    protected Integer id;
    protected matti.gui.Image2 pressedImage;

    protected matti.gui.Image2 image;
    protected boolean pressed;

    /** A button drawn as the picture (the pressed picture while held). */
    public ToolbarButton(matti.gui.Image2 image2) {
        this.image = image2;
    }

    protected void draw(matti.gui.Graphics2 g) {
        // Without a pressed picture, the normal one stays shown while held.
        matti.gui.Image2 face = pressed && pressedImage != null ? pressedImage : image;
        if (face != null && face.getImage() != null) {
            g.drawImage(face, new java.awt.Point(0, 0));
        }
    }

    public void mousePressed(matti.geom.Point point) {
        pressed = true;
        repaint();
    }

    /** A click (released over the button) hands its id to the toolbar's target. */
    public void mouseReleased(matti.geom.Point point) {
        boolean was = pressed;
        pressed = false;
        repaint();
        // A null point counts as over the button. Points are in the button's own pixels, so x
        // equal to width is already outside.
        boolean over = point == null || point.x >= 0 && point.y >= 0 && point.x < width && point.y < height;
        // Nothing is sent unless the press began here, the parent is a Toolbar and an id was set.
        if (was && over && parent instanceof Toolbar && id != null) {
            ((Toolbar) parent).buttonReleased(this, id.intValue());
        }
    }

    public void setId(Integer integer) {
        this.id = integer;
    }

    public void setPressedImage(matti.gui.Image2 image2) {
        this.pressedImage = image2;
    }
}
