package matti.shape;

import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.gui.Graphics2;
import matti.gui.Image2;

/** A shape that shows a picture in its outline; its source names the picture. */
public class ImageShape extends matti.board.PolygonShape {
    protected String source;

    /** The picture the shape shows (an Image2). */
    protected Object image;

    public void setSource(String text) {
        source = text;
    }

    public ImageShape(matti.board.Board board, Object o, Polygon polygon) {
        super(board, polygon);
        this.image = o;
    }

    public String getSource() {
        return source;
    }

    /** The picture in place of a fill, its top left corner at that of the outline (world y grows upward). */
    protected void drawBody(Graphics2 graphics2) {
        Rectangle box = getPolygon().getBounds();
        graphics2.drawImage((Image2) image, new matti.geom.Point(box.x, box.y + box.height));
    }
}
