package matti.gui.controls;

public class ButtonPainter extends matti.gui.Widget {
    public matti.gui.Color2 color;

    public ButtonPainter() {
    }

    /** Draws the face of its button (a painter's subclass draws the picture). */
    public void draw(matti.gui.Graphics2 graphics2) {
        super.draw(graphics2);
    }

    /** Whether the button it draws is held down (its button sets this before drawing). */
    protected boolean pressed;

    public boolean isPressed() {
        return pressed;
    }

    /** A raised frame just inside the face, marking the button as one to click. */
    public void drawHighlight(matti.gui.Graphics2 graphics2) {
        graphics2.setColor((java.awt.Color) matti.gui.Color.DARK_GRAY);
        graphics2.draw3DRect(new java.awt.Rectangle(x, y, width - 1, height - 1), !pressed);
    }
}
