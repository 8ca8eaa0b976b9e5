package matti.gui.button;

public class ButtonBase extends matti.gui.Widget implements matti.gui.controls.Clickable {
    protected boolean selected;
    /** Set while the mouse is held down on the button, and while the pointer is over it. */
    protected boolean pressed;
    protected boolean mouseOver;

    public ButtonBase(String string) {
        super(string);
        // The label is read under its own name (getLabel).
        setLabel(string);
    }

    public ButtonBase() {
    }

    public ButtonBase(matti.gui.MApplet mApplet, String string) {
        super(mApplet);
        setLabel(string);
    }

    /** Draws the button in the pixels of the bar holding it (a ButtonBar draws its buttons). */
    public void drawIn(matti.gui.Graphics2 g) {
        draw(g);
    }

    public boolean isMouseOver() {
        return mouseOver;
    }

    public boolean isPressed() {
        return pressed;
    }

    /** Shows the button pressed; the press goes on to the widget holding the button. */
    public void mousePressed(matti.geom.Point point) {
        pressed = true;
        repaint();
        super.mousePressed(point);
    }

    public void mouseReleased(matti.geom.Point point) {
        pressed = false;
        repaint();
        super.mouseReleased(point);
    }

    public void mouseEntered(matti.geom.Point point) {
        mouseOver = true;
        repaint();
    }

    public void mouseExited(matti.geom.Point point) {
        mouseOver = false;
        repaint();
    }

    public void setSelected(boolean flag) {
        this.selected = flag;
    }

    /** Edge and text colours while the button is held down. */
    protected matti.gui.Color2 pressedEdgeColor;
    protected matti.gui.Color2 pressedTextColor;

    public String getLabel() {
        return label;
    }

    public void setPressedEdgeColor(matti.gui.Color2 color) {
        this.pressedEdgeColor = color;
    }

    public void setPressedTextColor(matti.gui.Color2 color) {
        this.pressedTextColor = color;
    }
}
