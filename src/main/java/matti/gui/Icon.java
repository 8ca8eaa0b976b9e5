package matti.gui;

/** An icon of the gui package: the picture of matti.graphics (its image, drawn from a corner). */
public class Icon extends matti.graphics.Icon {
    public Icon(Object image) {
        super(image);
    }
}
