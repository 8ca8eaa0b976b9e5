package matti.gui;

/** A picture under its short name (see p.long_). */
public class a_2 extends GuiImage {
    public a_2(java.awt.Image image) {
        super(image);
    }
}
