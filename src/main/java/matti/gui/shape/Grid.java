package matti.gui.shape;

import matti.gui.Scene;

/** The coordinate grid drawn on a graph scene. */
public class Grid extends matti.board.Shape {
    protected Scene scene;

    public Grid(Scene scene) {
        this.scene = scene;
    }

    /**
     * The graph paper under the scene's shapes: the scene's fill colour, light lines at whole
     * steps (1, 2, 5, 10, ... world units, so that no more than 20 fall across the scene) and
     * the axes in black.
     */
    public void draw(matti.gui.Graphics2 g) {
        int w = scene.getWidth(), h = scene.getHeight();
        if (scene.getFillColor() != null) {
            g.setColor((java.awt.Color) scene.getFillColor());
            g.fillRect(0, 0, w, h);
        }
        double left = scene.screenToWorldX(0), right = scene.screenToWorldX(w);
        double bottom = scene.screenToWorldY(h), top = scene.screenToWorldY(0);
        g.setColor(matti.gui.Color.LIGHT_GRAY);
        double stepX = step(right - left), stepY = step(top - bottom);
        for (double x = Math.ceil(left / stepX) * stepX; x <= right; x += stepX) {
            int px = (int) Math.round(scene.worldToScreenX(x));
            g.drawScreenLine(px, 0, px, h);
        }
        for (double y = Math.ceil(bottom / stepY) * stepY; y <= top; y += stepY) {
            int py = (int) Math.round(scene.worldToScreenY(y));
            g.drawScreenLine(0, py, w, py);
        }
        g.setColor(matti.gui.Color2.BLACK);
        int ox = (int) Math.round(scene.worldToScreenX(0)), oy = (int) Math.round(scene.worldToScreenY(0));
        g.drawScreenLine(ox, 0, ox, h);
        g.drawScreenLine(0, oy, w, oy);
    }

    /** The smallest of 1, 2, 5 times a power of ten that divides the span in at most 20 steps. */
    private static double step(double span) {
        double s = Math.pow(10, Math.floor(Math.log10(Math.max(Math.abs(span), 1e-9) / 20)));
        return span / s <= 20 ? s : span / (2 * s) <= 20 ? 2 * s : span / (5 * s) <= 20 ? 5 * s : 10 * s;
    }
}
