package matti.a;

import matti.geom.Size;
import matti.gui.Canvas2;
import matti.gui.Drawable;
import matti.gui.Graphics2;
import matti.gui.MApplet;

/** A board of the drag scene family, by its board name. */
public class Board extends matti.board.Board {
    protected boolean showAxes;

    public Board(MApplet applet) {
        super(applet);
    }

    public Board(Canvas2 parent) {
        super(parent);
    }

    public void clearSelection() {
        selectShape(null);
    }

    public void addComponent(Drawable drawable) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Size getCanvasSize() {
        throw new UnsupportedOperationException("not written yet");
    }

    public matti.util.MousePosition getMouseState() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCenter(int n, int n2, int n3) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setShowAxes(boolean flag) {
        showAxes = flag;
    }

    public void setTrashImages(Object o, Object o2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawOverlay(Graphics2 g) {
        throw new UnsupportedOperationException("not written yet");
    }
}
