package matti.shape;

import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.gui.Graphics2;
import matti.gui.Image2;

/** A shape that shows a picture in its outline (a labelled shape type's icon), with a label. */
public class IconShape extends matti.board.PolygonShape {
    protected String label;

    /** The picture the shape shows. */
    protected Image2 image;

    public void setLabel(String text) {
        label = text;
    }

    /** A copy on the same board: its own outline, the same picture, label and colour. */
    public IconShape(IconShape iconShape) {
        this(iconShape.getBoard(), iconShape.image, new Polygon(iconShape.getPolygon()));
        label = iconShape.label;
        setColor(iconShape.getColor());
    }

    public IconShape(matti.board.Board board, Image2 image2, Polygon polygon) {
        super(board, polygon);
        this.image = image2;
    }

    /** The picture in place of a fill, its top left corner at that of the outline (world y grows upward). */
    protected void drawBody(Graphics2 graphics2) {
        Rectangle box = getPolygon().getBounds();
        graphics2.drawImage(image, new matti.geom.Point(box.x, box.y + box.height));
    }
}
