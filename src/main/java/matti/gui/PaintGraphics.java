package matti.gui;

import matti.d.h;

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
        if (o instanceof matti.d.d) {
            matti.d.d r = (matti.d.d) o;
            awt.drawRect(r.for_, r.new_, r.int_, r.do_);
        } else if (o instanceof matti.geom.Rect) {
            drawRect((matti.geom.Rect) o);
        }
    }

    public void fillRect(h h) {
        worldBox(h.minX, h.minY, h.maxX - h.minX, h.maxY - h.minY, 1);
    }

    public void fillOval(h h) {
        worldBox(h.minX, h.minY, h.maxX - h.minX, h.maxY - h.minY, 3);
    }

    public void draw3DRect(Object o, boolean b) {
        if (o instanceof matti.d.d) {
            matti.d.d r = (matti.d.d) o;
            awt.draw3DRect(r.for_, r.new_, r.int_, r.do_, b);
        } else if (o instanceof matti.geom.Rect) {
            drawRect((matti.geom.Rect) o, b);
        }
    }

    public void fillPolygon(Object o) {
        if (o instanceof matti.d.b) {
            matti.d.b p = (matti.d.b) o;
            int n = Math.min(p.count, p.points.length);
            int[] xs = new int[n], ys = new int[n];
            for (int j = 0; j < n; j++) {
                xs[j] = p.points[j].bej;
                ys[j] = p.points[j].bek;
            }
            awt.fillPolygon(xs, ys, n);
        }
    }
}
