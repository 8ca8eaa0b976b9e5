package matti.gui.b;

import matti.gui.GuiImage;
import matti.gui.PaintGraphics;

public class SliderThumb extends matti.d.PixelBox {
    public Object linkedComponent;

    public SliderThumb(matti.d.PixelBox bounds) {
        super(bounds.x, bounds.y, bounds.width, bounds.height);
    }

    public SliderThumb() {
        
    }

    /** Draws the thumb at its bounds in the pencil's colour: raised, or sunken while grabbed (b). */
    public void draw(PaintGraphics k, boolean b) {
        k.fill3DRect(x, y, width, height, !b);
    }

    /** Links a component to the thumb. */
    public void setLinkedComponent(GuiImage image) {
        linkedComponent = image;
    }
}
