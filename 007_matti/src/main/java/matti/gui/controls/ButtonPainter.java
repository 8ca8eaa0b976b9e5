package matti.gui.controls;

public class ButtonPainter extends matti.gui.Widget {
    public matti.gui.Color2 color;

    public ButtonPainter() {
    }

    public boolean isPressed() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawHighlight(matti.gui.Graphics2 graphics2) {
        throw new UnsupportedOperationException("not written yet");
    }
}
