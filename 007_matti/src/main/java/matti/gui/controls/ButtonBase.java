package matti.gui.controls;

public class ButtonBase extends matti.gui.controls.PaletteButton {
    public matti.gui.Color2 edgeColor;
    public matti.gui.Color2 faceColor;
    public int left;
    public matti.gui.Color2 normalColor;
    public matti.gui.Color2 pressedColor;
    public int top;

    public ButtonBase() {
    }

    public matti.gui.Color2 getHighlightColor() {
        throw new UnsupportedOperationException("not written yet");
    }

    public matti.gui.Color2 getInactiveColor() {
        throw new UnsupportedOperationException("not written yet");
    }

    public matti.geom.IntPoint getLocation() {
        throw new UnsupportedOperationException("not written yet");
    }

    public matti.gui.Color2 getTextColor() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isHovered() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isPressed() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void update() {
        throw new UnsupportedOperationException("not written yet");
    }
}
