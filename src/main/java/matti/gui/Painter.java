/*
 * A GraphicsContext with nothing added: each constructor passes its arguments straight to
 * GraphicsContext.
 */
package matti.gui;

import matti.geom.Point;

public class Painter extends GraphicsContext {
    public Painter(Graphics2 graphics2, Point point) {
        super(graphics2, point);
    }

    public Painter(Graphics2 graphics2) {
        super(graphics2);
    }

    public Painter() {
        
    }

    public Painter(java.awt.Graphics graphics) {
        super(graphics);
    }
}
