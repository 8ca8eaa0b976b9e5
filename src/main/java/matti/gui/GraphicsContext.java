/*
 * Graphics under another name: each constructor passes its arguments unchanged to the matching
 * Graphics constructor, and it adds no state or behaviour.
 */
package matti.gui;

import matti.geom.Point;

public class GraphicsContext extends Graphics {
    public GraphicsContext(Graphics2 graphics2) {
        super(graphics2);
    }

    public GraphicsContext() {
        
    }

    public GraphicsContext(Graphics2 graphics2, Point point) {
        super(graphics2, point);
    }

    public GraphicsContext(java.awt.Graphics graphics) {
        super(graphics);
    }
}
