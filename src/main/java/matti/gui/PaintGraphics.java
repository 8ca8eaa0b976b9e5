/*
 * Adds drawing calls to DrawContext that take boxes and polygons. Pixel types (PixelBox,
 * PixelPolygon) go straight to the AWT graphics in awt, and a matti.geom.Rect goes to the
 * inherited Rect overloads. DoubleBox corners become a corner plus a size for worldBox. An
 * argument of any other type draws nothing and raises no error.
 */
package matti.gui;

import matti.d.DoubleBox;

public class PaintGraphics extends DrawContext {
    public PaintGraphics(Graphics2 graphics2) {
        super(graphics2);
    }

    public PaintGraphics() {
        
    }

    public PaintGraphics(java.awt.Graphics g) {
        super(g);
    }

    public void drawRect(Object o) {
        if (o instanceof matti.d.PixelBox) {
            matti.d.PixelBox r = (matti.d.PixelBox) o;
            awt.drawRect(r.x, r.y, r.width, r.height);
        } else if (o instanceof matti.geom.Rect) {
            drawRect((matti.geom.Rect) o);
        }
    }

    public void fillRect(DoubleBox h) {
        // The corners become an origin and a size: minX 2 and maxX 5 give width 3. fillOval passes
        // 3 where this passes 1.
        worldBox(h.minX, h.minY, h.maxX - h.minX, h.maxY - h.minY, 1);
    }

    public void fillOval(DoubleBox h) {
        worldBox(h.minX, h.minY, h.maxX - h.minX, h.maxY - h.minY, 3);
    }

    public void draw3DRect(Object o, boolean b) {
        if (o instanceof matti.d.PixelBox) {
            matti.d.PixelBox r = (matti.d.PixelBox) o;
            awt.draw3DRect(r.x, r.y, r.width, r.height, b);
        } else if (o instanceof matti.geom.Rect) {
            drawRect((matti.geom.Rect) o, b);
        }
    }

    public void fillPolygon(Object o) {
        if (o instanceof matti.d.PixelPolygon) {
            matti.d.PixelPolygon p = (matti.d.PixelPolygon) o;
            // Taking the smaller of count and the array's length keeps the loop inside points: a
            // count of 5 with 4 points draws 4 corners.
            int n = Math.min(p.count, p.points.length);
            int[] xs = new int[n], ys = new int[n];
            for (int j = 0; j < n; j++) {
                xs[j] = p.points[j].x;
                ys[j] = p.points[j].y;
            }
            awt.fillPolygon(xs, ys, n);
        }
    }
}
