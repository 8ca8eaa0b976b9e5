package matti.gui.buttons;

/**
 * A button in a ButtonPanel shown by two pictures, up and held down, that carries a piece: a click
 * on it hands it to the panel (ButtonPanel.click).
 */
public class ImageButton extends matti.gui.control.ObjectButton {
    protected matti.gui.Image downImage;
    protected matti.gui.Image normalImage;
    protected boolean down;

    public ImageButton() {
    }

    public void setDownImage(matti.gui.Image image) {
        this.downImage = image;
    }

    public void setNormalImage(matti.gui.Image image) {
        this.normalImage = image;
    }

    /** The piece the button stands for (its object). */
    public void setPiece(Object object) {
        this.object = object;
    }

    protected void draw(matti.gui.Graphics2 g) {
        matti.gui.Image face = down && downImage != null ? downImage : normalImage;
        if (face != null) {
            g.drawImage(face, new java.awt.Point(0, 0));
        }
        super.draw(g);
    }

    public void mousePressed(matti.geom.IntPoint point) {
        down = true;
        repaint();
    }

    /** A release over the button is a click: the panel holding it is told. */
    public void mouseReleased(matti.geom.IntPoint point) {
        boolean over = point.x >= 0 && point.y >= 0 && point.x < width && point.y < height;
        down = false;
        repaint();
        if (over && getParent() instanceof ButtonPanel) {
            ((ButtonPanel) getParent()).clicked = this;
            ((ButtonPanel) getParent()).click();
        }
    }
}
