/*
 * Adds duplicate-free listener registration to the board, along with adding and clearing shapes
 * and handling the pointer: after the board handles a pointer event or a release, the canvas
 * repaints, and pointer events over Transformable shapes are also passed to each registered
 * MouseOverListener.
 */
package matti.world;

import matti.board.PolygonShape;
import matti.geom.Point;
import matti.gui.Canvas2;
import matti.gui.MApplet;

public class WorldCanvas extends matti.board.Board {
    protected boolean selectionEnabled;

    public WorldCanvas(MApplet applet) {
        super(applet);
    }

    public WorldCanvas(Canvas2 parent) {
        super(parent);
    }

    public void addMouseOverListener(MouseOverListener listener) {
        // The contains check keeps a listener from being registered twice, which would have it
        // called twice per event.
        if (!pointerListeners.contains(listener)) {
            pointerListeners.addElement(listener);
        }
    }

    public void addTransformationListener(TransformationListener listener) {
        if (!transformationListeners.contains(listener)) {
            transformationListeners.addElement(listener);
        }
    }

    public void setSelectionEnabled(boolean flag) {
        selectionEnabled = flag;
    }

    public void addObject(PolygonShape object) {
        addShape(object);
    }

    /** Takes every labelled object (piece) off the canvas. */
    public void clearLabels() {
        removeAllShapes();
    }

    /** A drop may change how the pieces look (their colour, their place): they are drawn again. */
    public void mouseReleased(Point point) {
        super.mouseReleased(point);
        repaint();
    }

    /** The mouse-over listeners hear of pieces too: 0 entered, 1 moved, 2 exited. */
    protected void firePointer(Object shape, Point point, int what) {
        super.firePointer(shape, point, what);
        // Shapes that are not Transformable stop here, after the board's own handling and without
        // the repaint below.
        if (!(shape instanceof Transformable)) {
            return;
        }
        for (int i = 0; i < pointerListeners.size(); i++) {
            Object listener = pointerListeners.elementAt(i);
            // The shared list may hold other pointer listeners; only the MouseOverListener ones
            // are told.
            if (listener instanceof MouseOverListener) {
                MouseOverListener l = (MouseOverListener) listener;
                if (what == 0) {
                    l.mouseEntered((Transformable) shape, point);
                } else if (what == 1) {
                    l.mouseMoved((Transformable) shape, point);
                } else {
                    // Any code other than 0 or 1, such as 2, counts as an exit.
                    l.mouseExited((Transformable) shape, point);
                }
            }
        }
        repaint();
    }
}
