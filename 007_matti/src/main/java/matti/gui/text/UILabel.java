package matti.gui.text;

public class UILabel extends matti.gui.Widget {
    public UILabel(String string, int n, int n2, int n3, int n4) {
        super(string, n, n2, n3, n4);
    }

    public void draw(matti.gui.Graphics2 graphics2) {
        super.draw(graphics2);
    }
}
