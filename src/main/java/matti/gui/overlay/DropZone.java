package matti.gui.overlay;

import matti.geom.Size;
import matti.gui.Canvas2;
import matti.gui.Graphics2;
import matti.gui.Scene;

public class DropZone extends Scene {
    protected boolean highlighted;

    public DropZone(Canvas2 canvas2, Size size) {
        super(canvas2, size);
    }

    public DropZone() {
        
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    /** Drawn by its owner on top of the other items, so this one is public. */
    public void draw(Graphics2 g) {
        super.draw(g);
    }
}
