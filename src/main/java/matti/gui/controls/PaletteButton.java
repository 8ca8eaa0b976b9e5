package matti.gui.controls;

/**
 * A button of a ButtonPalette. The palette draws it in the palette's own pixels (the button's x
 * and y are its place there) and hands it the presses; the palette's selected button shows pressed.
 */
public class PaletteButton extends matti.gui.Widget implements Clickable {
    protected matti.gui.Color2 borderColor;
    protected matti.gui.Color2 color;
    /** The picture: an outline (a pixel polygon or an AWT shape) drawn in the button's colour. */
    protected matti.graphics.Icon icon;
    /** Whether the pointer is held down on the button, or is over it. */
    protected boolean pressed, hovered;
    /** The palette the button is in. */
    protected ButtonPalette palette;

    public PaletteButton(matti.graphics.Icon icon) {
        this.icon = icon;
    }

    public PaletteButton(String string) {
        super(string);
    }

    public PaletteButton() {
    }

    /** The text the button was made with, or last given. */
    public String getLabel() {
        return text;
    }

    public void setLabel(String label) {
        this.text = label;
    }

    public matti.gui.Color2 getColor() {
        return color;
    }

    public void setBorderColor(matti.gui.Color2 color2) {
        this.borderColor = color2;
    }

    public void setColor(matti.gui.Color2 color2) {
        this.color = color2;
    }

    public boolean isPressed() {
        return pressed || (palette != null && palette.getSelectedButton() == this);
    }

    /** A raised (or, pressed, sunken) face with the icon and the label centred on it. */
    protected void draw(matti.gui.Graphics2 g) {
        java.awt.Graphics awt = g.getAwtGraphics();
        awt.setColor(java.awt.Color.lightGray);
        awt.fill3DRect(x, y, width, height, !isPressed());
        if (icon != null) {
            Object outline = icon.getImage();
            matti.geom.IntRectangle r = outline instanceof matti.geom.IntPolygon ? ((matti.geom.IntPolygon) outline).getBounds() : null;
            java.awt.Rectangle b = r != null ? new java.awt.Rectangle(r.x, r.y, r.width, r.height) : ((java.awt.Shape) outline).getBounds();
            int dx = x + (width - b.width) / 2 - b.x, dy = y + (height - b.height) / 2 - b.y;
            awt.setColor(color != null ? color : java.awt.Color.gray);
            g.fillOutline(new matti.geom.PlacedOutline(new java.awt.Point(dx, dy), outline));
            awt.setColor(borderColor != null ? borderColor : java.awt.Color.black);
            g.drawOutline(new matti.geom.PlacedOutline(new java.awt.Point(dx, dy), outline));
        }
        if (text != null) {
            awt.setColor(getForeground() != null ? getForeground() : java.awt.Color.black);
            g.drawString(text, x + (width - g.stringWidth(text)) / 2, y + (height + g.getFontHeight()) / 2 - 3);
        }
    }
}
