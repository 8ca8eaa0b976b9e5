/*
 * A Painter subclass forwarding four constructors: a Graphics2, one with a world point, or an AWT
 * Graphics.
 */
package matti.gui;

import matti.geom.Point;

public class DrawContext extends Painter {
    public DrawContext(Graphics2 graphics2, Point point) {
        super(graphics2, point);
    }

    public DrawContext(Graphics2 graphics2) {
        super(graphics2);
    }

    public DrawContext() {
        
    }

    public DrawContext(java.awt.Graphics graphics) {
        super(graphics);
    }
}
