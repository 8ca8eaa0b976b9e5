package matti.gui.b;

import matti.gui.a_2;
import matti.gui.k;

public class d extends matti.d.PixelBox {
    public Object k;

    public d(matti.d.PixelBox bounds) {
        super(bounds.x, bounds.y, bounds.width, bounds.height);
    }

    public d() {
        
    }

    /** Draws the thumb at its bounds in the pencil's colour: raised, or sunken while grabbed (b). */
    public void a(k k, boolean b) {
        k.fill3DRect(x, y, width, height, !b);
    }

    /** Links a component to the thumb. */
    public void if_(a_2 a_2) {
        k = a_2;
    }
}
