package matti.gui.text;

public class TextBox extends matti.gui.Widget {
    public TextBox() {
    }

    public void draw(matti.gui.Graphics2 graphics2) {
        super.draw(graphics2);
    }

    public void setLocation(int n, int n1) {
        throw new UnsupportedOperationException("not written yet");
    }
}
