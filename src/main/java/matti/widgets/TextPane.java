package matti.widgets;

/** A text box under the widgets package's name: the inset places the first line, word wrap wraps. */
public class TextPane extends matti.text.TextBox {
    public TextPane(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public TextPane(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    /** x is the left edge of the lines, y the first line's baseline. */
    public void setInset(matti.geom.Point2 point2) {
        setTextOffset(point2.x, point2.y);
    }

    public void setWordWrap(boolean flag) {
        setWrapping(flag);
    }
}
