package matti.board;

import matti.board.transform.GroupTransformation;
import matti.geom.Point;
import matti.gui.Graphics2;
import matti.gui.MApplet;

/**
 * A board that draws its shapes where its scene says (drawBoard) and drags each shape by its
 * position: a press starts a Transformer holding a group of one, which a listener may swap for a
 * larger group (getTransformer().setTransformation) to drag several shapes together.
 */
public class BoardHost extends Board {

    public BoardHost(MApplet applet) {
        super(applet);
    }

    public void addShape(PolygonShape polygonShape) {
        super.addShape(polygonShape);
    }

    public void clearSelection() {
        selectShape(null);
    }

    /** Takes the shapes away with the rest of the content. */
    public void clearCanvas() {
        removeAllShapes();
        super.clearCanvas();
    }

    /** Draws the shapes; the scene calls it where they go among its own drawing. */
    public void drawBoard(Graphics2 graphics2) {
        drawShapes(graphics2);
    }

    /** The transformer of the drag going on (or of the one whose release is being handled), else null. */
    public Transformer getTransformer() {
        Transformation t = getDragState();
        return t instanceof Transformer ? (Transformer) t : null;
    }

    /** The group transformation no longer moves along with the drag. */
    public void removeTransformation(matti.board.transform.Transformation transformation) {
        Transformer transformer = getTransformer();
        if (transformer != null && transformer.transformation == transformation) {
            transformer.setTransformation(null);
        }
    }

    /** The drag going on, or none (null). */
    public void setTransformation(Object o) {
        transformation = (Transformation) o;
    }

    /** A drop may have put the shapes elsewhere (into a tray, back home): the board is drawn again. */
    public void mouseReleased(Point point) {
        super.mouseReleased(point);
        repaint();
    }

    /** The shape is moved by its position (setPosition), as a group of one begun at the press. */
    protected Transformer createTransformer(Shape shape, Point point) {
        Transformer transformer = super.createTransformer(shape, point);
        if (shape instanceof PolygonShape) {
            GroupTransformation alone = new GroupTransformation(this);
            alone.add((PolygonShape) shape);
            transformer.setTransformation(alone);
        }
        transformer.beginTransformation(point);
        return transformer;
    }
}
