package matti.gui.text;

public class TextBlock extends matti.gui.Widget {
    protected boolean centered;

    /** A block showing string inside the screen rectangle bounds. */
    public TextBlock(String string, matti.geom.ScreenRect bounds) {
        super(string);
        setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
    }

    public void layout() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCentered(boolean flag) {
        this.centered = flag;
    }

    /** Drawn by its owner (a shape), so drawing is open to callers outside the widget tree. */
    @Override
    public void draw(matti.gui.Graphics2 g) {
        super.draw(g);
    }
}
