package matti.gui.button;

/**
 * A toolbar button drawn as a picture (the pressed picture while held); its value tells the
 * toolbar's listener which button it was.
 */
public class ImageButton extends matti.gui.Widget implements matti.gui.button.Clickable {
    protected matti.gui.Picture downImage;
    protected matti.gui.Image2 pressedImage;
    protected matti.gui.Picture image;
    protected Integer value;
    protected boolean pressed;

    public ImageButton(matti.gui.Picture picture) {
        this.image = picture;
    }

    public Object getValue() {
        return value;
    }

    public void setDownImage(matti.gui.Picture picture) {
        this.downImage = picture;
    }

    public void setPressedImage(matti.gui.Image2 image2) {
        this.pressedImage = image2;
    }

    public void setValue(Integer integer) {
        this.value = integer;
    }

    protected void draw(matti.gui.Graphics2 g) {
        // The button a bar has chosen shows down as a held one does.
        boolean down = pressed || parent instanceof ButtonBar && ((ButtonBar) parent).selectedButton == this;
        matti.gui.Image2 face = down && pressedImage != null ? pressedImage : down && downImage != null ? downImage : image;
        if (face != null && face.getImage() != null) {
            g.drawImage(face, new java.awt.Point(0, 0));
        }
        g.setColor((java.awt.Color) (down ? matti.gui.Color.GRAY : matti.gui.Color.LIGHT_GRAY));
        g.drawRect(0, 0, width - 1, height - 1);
    }

    public void mousePressed(matti.geom.Point point) {
        pressed = true;
        repaint();
        if (parent instanceof matti.gui.button.Toolbar) {
            ((matti.gui.button.Toolbar) parent).buttonPressed(this);
        }
    }

    /** Releasing over the button tells the toolbar's listener. */
    public void mouseReleased(matti.geom.Point point) {
        boolean was = pressed;
        pressed = false;
        repaint();
        boolean over = point == null || point.x >= 0 && point.y >= 0 && point.x < width && point.y < height;
        if (was && over && parent instanceof matti.gui.button.Toolbar) {
            ((matti.gui.button.Toolbar) parent).buttonReleased(this);
        } else if (was && over && parent instanceof ButtonBar) {
            ((ButtonBar) parent).buttonReleased(this);
        }
    }
}
