package matti.gui.shape;

/** A text label by its gui.shape name, placed at construction. */
public class TextLabel extends matti.gui.shapes.TextLabel {
    public TextLabel(String text) {
        super(text);
    }

    public TextLabel(String text, int x, int y, int width, int height) {
        super(text);
        setBounds(x, y, width, height);
    }
}
