/*
 * A Graphics2 with nothing added: each constructor passes its arguments straight to Graphics2.
 */
package matti.gui;

import matti.geom.Point;

public class Pencil extends Graphics2 {
    public Pencil(Graphics2 graphics2) {
        super(graphics2);
    }

    public Pencil() {
        
    }

    public Pencil(Graphics2 graphics2, Point point) {
        super(graphics2, point);
    }

    public Pencil(java.awt.Graphics graphics) {
        super(graphics);
    }
}
