package matti.gui.controls;

/**
 * A palette button that draws its own face: update (called as it draws) places it at its spot in
 * the palette (left, top) and gives it the colours of its state.
 */
public class ButtonBase extends matti.gui.controls.PaletteButton {
    public matti.gui.Color2 edgeColor;
    public matti.gui.Color2 faceColor;
    public int left;
    public matti.gui.Color2 normalColor;
    public matti.gui.Color2 pressedColor;
    public int top;

    public ButtonBase() {
        normalColor = matti.gui.Color2.LIGHT_GRAY;
        pressedColor = matti.gui.Color2.GRAY;
    }

    /** The label's colour while the pointer is over or pressing the button. */
    public matti.gui.Color2 getHighlightColor() {
        return matti.gui.Color2.BLUE;
    }

    public matti.gui.Color2 getInactiveColor() {
        return matti.gui.Color2.GRAY;
    }

    /** The button's corner in the palette's pixels. */
    public matti.geom.IntPoint getLocation() {
        return new matti.geom.IntPoint(left, top);
    }

    public matti.gui.Color2 getTextColor() {
        return getForeground() instanceof matti.gui.Color2 ? (matti.gui.Color2) getForeground() : matti.gui.Color2.BLACK;
    }

    public boolean isHovered() {
        return hovered;
    }

    public void update() {
        left = x;
        top = y;
        faceColor = color != null ? color : matti.gui.Color2.GRAY;
        edgeColor = borderColor != null ? borderColor : matti.gui.Color2.BLACK;
    }
}
