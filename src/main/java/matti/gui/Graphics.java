/*
 * A Pencil subclass forwarding four constructors. It can wrap another Graphics2, optionally at a
 * world point, or an AWT Graphics.
 */
package matti.gui;

import matti.geom.Point;

public class Graphics extends Pencil {
    public Graphics(Graphics2 graphics2) {
        super(graphics2);
    }

    public Graphics() {
        
    }

    public Graphics(Graphics2 graphics2, Point point) {
        super(graphics2, point);
    }

    public Graphics(java.awt.Graphics graphics) {
        super(graphics);
    }
}
