package matti.gui.controls;

/**
 * A button drawn as a filled polygon (given with its bounding box at the origin) centred on its
 * face. Its panel (ButtonPanel) places it and tells the panel's listeners of its presses.
 */
public class PolygonButton extends matti.gui.Widget implements Clickable {
    protected matti.geom.IntPolygon polygon;
    protected boolean pressed;

    public PolygonButton(matti.geom.IntPolygon polygon) {
        this.polygon = polygon;
    }

    protected void draw(matti.gui.Graphics2 g) {
        g.setColor((java.awt.Color) new matti.gui.Color2(pressed ? matti.gui.Color.LIGHT_GRAY : matti.gui.Color.BUTTON_FACE));
        g.fillRect(0, 0, width, height);
        matti.geom.IntRectangle box = polygon.getBounds();
        int push = pressed ? 1 : 0;
        g.setColor(matti.gui.Color2.BLACK);
        g.fillPolygon(polygon.translate(new matti.geom.IntPoint((width - box.width) / 2 + push, (height - box.height) / 2 + push)));
        drawBorder(pressed ? matti.gui.Border.PRESSED : matti.gui.Border.NORMAL);
    }

    protected void drawBorder(matti.gui.Appearance appearance) {
        borderStyle = appearance;
    }

    public void mousePressed(matti.geom.Point point) {
        pressed = true;
        repaint();
        if (parent instanceof ButtonPanel)
            ((ButtonPanel) parent).firePressed(this);
    }

    public void mouseReleased(matti.geom.Point point) {
        boolean was = pressed;
        pressed = false;
        repaint();
        if (was && parent instanceof ButtonPanel)
            ((ButtonPanel) parent).fireReleased(this);
    }
}
