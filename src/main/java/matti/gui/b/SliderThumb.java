package matti.gui.b;

import matti.gui.GuiImage;
import matti.gui.PaintGraphics;

public class SliderThumb extends matti.d.d {
    public Object linkedComponent;

    public SliderThumb(matti.d.d bounds) {
        super(bounds.for_, bounds.new_, bounds.int_, bounds.do_);
    }

    public SliderThumb() {
        
    }

    /** Draws the thumb at its bounds in the pencil's colour: raised, or sunken while grabbed (b). */
    public void draw(PaintGraphics k, boolean b) {
        k.fill3DRect(for_, new_, int_, do_, !b);
    }

    /** Links a component to the thumb. */
    public void setLinkedComponent(GuiImage image) {
        linkedComponent = image;
    }
}
