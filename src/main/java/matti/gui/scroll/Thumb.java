package matti.gui.scroll;

import matti.geom.Rect;

public class Thumb {
    public int x;
    public int y;
    public int width;
    public int height;
    /** Told when the thumb moves. */
    public matti.gui.ItemListener listener;

    public Thumb(Rect rect) {
        this.x = rect.x;
        this.y = rect.y;
        this.width = rect.width;
        this.height = rect.height;
    }

    public void attachListener(matti.gui.ItemListener listener) {
        this.listener = listener;
    }

    public void render(matti.gui.Graphics2 graphics2, boolean enabled) {
        draw(graphics2, enabled);
    }

    /** A raised block; a thumb that may not move is drawn flat grey. */
    public void draw(matti.gui.Graphics2 graphics2, boolean highlighted) {
        graphics2.setColor(highlighted ? matti.gui.Color2.BUTTON_FACE : matti.gui.Color2.LIGHT_GRAY);
        graphics2.fill3DRect(x, y, width, height, highlighted);
    }
}
