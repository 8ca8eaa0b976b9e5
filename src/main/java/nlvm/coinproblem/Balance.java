/*
 * Draws a thin bar on the board and keeps a running total of how far it has been moved. The
 * outline is a rectangle sized from the width given at construction. draw projects that outline
 * through the scene and stacks shifted copies of it to give the bar thickness. moveAt adds each
 * deltaX to a distance that getDistance reports.
 */
package nlvm.coinproblem;

import matti.board.Board;
import matti.board.BoardItem;
import matti.board.PolygonShape;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.ScreenPoint;
import matti.geom.ScreenPolygon;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Scene;

public class Balance extends PolygonShape
{
    int width;
    private double distance = 0.0;

    public void draw(Graphics2 graphics2)
    {
        ScreenPoint[] polyPoints1;
        ScreenPoint[] polyPoints2;
        ScreenPolygon bar;
        ScreenPolygon shadow;

        polyPoints1 = new ScreenPoint[4];
        polyPoints2 = new ScreenPoint[2];
        graphics2.setColor(Color2.FILL);
        // Vertex 0 of the unshifted bar starts the connecting edge line, and vertices 2 and 3
        // start the side face; the loop's last copy supplies the other ends.
        bar = ((Scene)((BoardItem)this).getScene()).project(((PolygonShape)this).getShape());
        polyPoints2[0] = bar.getVertex(0);
        polyPoints1[0] = bar.getVertex(2);
        polyPoints1[1] = bar.getVertex(3);
        graphics2.setColor(Color2.INK);
        graphics2.drawScreenPolygon(bar);
        // Shifted copies of the bar give it some depth
        for (int i = 0; i < 8; i++)
        {
            bar = bar.translated(new ScreenPoint(-1, 1));
            graphics2.drawScreenPolygon(bar);
            graphics2.setColor(Color2.FILL);
            graphics2.fillScreenPolygon(bar);
        }
        // After the loop, bar is the copy offset by (-8, 8), and it is filled in the shadow colour
        // as the far face.
        graphics2.setColor(Color2.SHADOW);
        graphics2.fillScreenPolygon(bar);
        graphics2.setColor(Color2.INK);
        graphics2.drawScreenPolygon(bar);
        polyPoints2[1] = bar.getVertex(0);
        graphics2.drawLine(polyPoints2[0], polyPoints2[1]);
        polyPoints1[2] = bar.getVertex(3);
        polyPoints1[3] = bar.getVertex(2);
        // The quad takes corners 2 and 3 of the front bar, then 3 and 2 of the back bar, in that
        // order, so its outline does not cross itself.
        shadow = new ScreenPolygon(polyPoints1, 4);
        graphics2.setColor(Color2.SHADOW);
        graphics2.fillScreenPolygon(shadow);
        graphics2.setColor(Color2.INK);
        graphics2.drawScreenPolygon(shadow);
    }

    public double getDistance()
    {
        return this.distance;
    }

    public void moveBy(double deltaX)
    {
        // Moving from the current position still passes through moveAt, so the delta also reaches
        // distance.
        moveAt(((PolygonShape)this).getPosition(), deltaX);
    }

    public void moveAt(Point point, double deltaX)
    {
        super.moveAt(point, deltaX);
        // distance sums every delta applied since construction, so it is a displacement from where
        // the bar started, not a coordinate.
        this.distance += deltaX;
    }

    protected void buildShape()
    {
        Point[] points;

        points = new Point[4];
        points[0] = new Point(0.0, 5.0);
        points[1] = new Point(0.0, 0.0);
        // The bar is width - 10 long and 5 high: width 100 spans x 0 to 90.
        points[2] = new Point(this.width - 10, 0.0);
        points[3] = new Point(this.width - 10, 5.0);
        outline = new Polygon(points);
    }

    public Balance(Board board, int width)
    {
        super(board);
        // width must be set before buildShape, because buildShape reads it.
        this.width = width;
        buildShape();
    }
}
