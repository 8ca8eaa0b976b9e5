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

    /** The board's elements are its shapes (the tiles), not the parts it draws under them. */
    public java.util.Enumeration getElements() {
        return getShapes();
    }

    public void clearSelection() {
        selectShape(null);
    }

    /** Holds a drawable part among the children: it is drawn with them, under the shapes. */
    public void addComponent(Drawable drawable) {
        add(drawable);
    }

    /** The board's size in pixels. */
    public Size getCanvasSize() {
        return new Size(getWidth(), getHeight());
    }

    /** Where the pointer was last seen on the board, and where the drag going on (or just ended) has it, in world units. */
    public matti.util.MousePosition getMouseState() {
        matti.geom.Point here = toWorld(new matti.geom.IntPoint(mouseX, mouseY));
        matti.board.Transformation drag = getDragState();
        return new matti.util.MousePosition(here, drag != null && drag.getPoint() != null ? drag.getPoint() : here);
    }

    /** x from left to right across, y up from bottom, with square world units (see setCoordinates). */
    public void setCenter(int left, int right, int bottom) {
        setCoordinates(left, right, bottom);
    }

    public void setShowAxes(boolean flag) {
        showAxes = flag;
    }

    /** The trash pictures: as it rests, and while a shape is held over it. */
    protected Object trashImage, activeTrashImage;

    public void setTrashImages(Object o, Object o2) {
        trashImage = o;
        activeTrashImage = o2;
    }

    /** Draws what lies over the shapes: the rotation handle of the selected shape, when shown. */
    public void drawOverlay(Graphics2 g) {
        matti.geom.Rectangle handle = rotationHandle(getSelectedShape());
        if (handle != null) {
            g.setColor(matti.gui.Color2.DARK_GRAY);
            g.fillRect(handle);
        }
    }
}
