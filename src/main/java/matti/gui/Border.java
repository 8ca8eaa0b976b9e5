/*
 * Draws a widget's frame in one of five kinds (none, line, raised or lowered bevel, drop shadow)
 * at a thickness, and tells how many pixels it takes on each side. The presets below are
 * Appearance instances built by make; Canvas2 holds one as its border, reads getThickness and the
 * side getters for its inner size, and draws it last, over its content.
 */
package matti.gui;

public class Border {
    /** The kinds of edge a border draws. */
    public static final int NO_KIND = 0, LINE_KIND = 1, RAISED_KIND = 2, LOWERED_KIND = 3, SHADOW_KIND = 4;

    /** What this border draws, and how many pixels it takes on each side. */
    protected int kind = LINE_KIND;

    /**
     * One by default; line and bevel borders draw one ring for each pixel of it.
     */
    protected int thickness = 1;

    /**
     * Also used by Canvas2.setStyle(int), which gives line borders thickness 1 and the others 2.
     */
    protected static Appearance make(int kind, int thickness) {
        Appearance border = new Appearance();
        border.kind = kind;
        border.thickness = thickness;
        return border;
    }

    public int getKind() {
        return kind;
    }

    /**
     * Draws the border just inside the rectangle (x, y, w, h): a line in the colour given, or a
     * bevel lit from the top left (raised) or from the bottom right (lowered), or a drop shadow.
     */
    public void draw(java.awt.Graphics g, int x, int y, int w, int h, java.awt.Color color) {
        // No kind, or an empty rectangle, draws nothing.
        if (kind == NO_KIND || w <= 0 || h <= 0) {
            return;
        }
        java.awt.Color old = g.getColor();
        // A null colour, as when no edge colour was set, draws black; the caller's colour is
        // restored at the end.
        java.awt.Color line = color != null ? color : java.awt.Color.black;
        if (kind == LINE_KIND) {
            g.setColor(line);
            for (int i = 0; i < thickness; i++) {
                // drawRect covers width+1 pixels, hence w - 1. With w = 10 and thickness 2, ring 0
                // spans x..x+9 and ring 1 spans x+1..x+8.
                g.drawRect(x + i, y + i, w - 1 - 2 * i, h - 1 - 2 * i);
            }
        } else if (kind == SHADOW_KIND) {
            g.setColor(line);
            // With w = 20 and thickness 3, the outline spans x..x+17 and the gray strips fill
            // columns and rows 18..19, offset by 3 from the top and left; thickness 1 leaves both
            // strips empty.
            g.drawRect(x, y, w - thickness, h - thickness);
            g.setColor(java.awt.Color.gray);
            g.fillRect(x + thickness, y + h - thickness + 1, w - thickness, thickness - 1);
            g.fillRect(x + w - thickness + 1, y + thickness, thickness - 1, h - thickness);
        } else {
            // Any other kind draws a bevel, lowered unless it is RAISED_KIND.
            boolean raised = kind == RAISED_KIND;
            for (int i = 0; i < thickness; i++) {
                g.setColor(raised ? java.awt.Color.white : java.awt.Color.gray);
                g.drawLine(x + i, y + i, x + w - 1 - i, y + i);
                g.drawLine(x + i, y + i, x + i, y + h - 1 - i);
                // Drawn after the top and left edges, the bottom and right edges take the corners
                // they share with them.
                g.setColor(raised ? java.awt.Color.gray : java.awt.Color.white);
                g.drawLine(x + i, y + h - 1 - i, x + w - 1 - i, y + h - 1 - i);
                g.drawLine(x + w - 1 - i, y + i, x + w - 1 - i, y + h - 1 - i);
            }
        }
        g.setColor(old);
    }
    public static Appearance ACTIVE = make(RAISED_KIND, 2);

    public static Appearance INACTIVE = make(LINE_KIND, 1);

    public static Appearance PLAIN = make(LINE_KIND, 1);

    public static Appearance HIGHLIGHT = make(LINE_KIND, 2);

    public static Appearance FIELD = make(LOWERED_KIND, 2);

    public static Appearance SELECTED = make(LOWERED_KIND, 2);

    public static Appearance FLAT = make(LINE_KIND, 1);

    public static Appearance INPUT = make(LOWERED_KIND, 2);

    public static Appearance NONE = make(NO_KIND, 0);

    public static Appearance BORDER = make(LINE_KIND, 1);

    public static Appearance MESSAGE = make(LOWERED_KIND, 2);

    public static Appearance PANEL = make(RAISED_KIND, 2);

    public static Appearance LINE = make(LINE_KIND, 1);

    public static Appearance FRAME = make(LINE_KIND, 1);

    public static Appearance TABLE = make(LINE_KIND, 1);

    public static Appearance TEXT_FIELD = make(LOWERED_KIND, 2);

    public static Appearance flat = make(LINE_KIND, 1);

    public static Appearance framed = make(LINE_KIND, 1);

    public static Appearance SIMPLE = make(LINE_KIND, 1);

    public static Appearance FRAMED = make(LINE_KIND, 1);

    public static Appearance LABEL = make(NO_KIND, 0);

    public static Appearance basic = make(LINE_KIND, 1);

    public static Appearance DEFAULT = make(RAISED_KIND, 2);

    public static Appearance INSET = make(LOWERED_KIND, 2);

    public static Appearance RAISED = make(RAISED_KIND, 2);

    public static Appearance none = make(NO_KIND, 0);

    public static Appearance SHADOW = make(SHADOW_KIND, 3);

    public static Appearance VIEW = make(LOWERED_KIND, 2);

    public static Appearance LOWERED = make(LOWERED_KIND, 2);

    public static Appearance SUNKEN = make(LOWERED_KIND, 2);

    public static Appearance NORMAL = make(RAISED_KIND, 2);

    public static Appearance PRESSED = make(LOWERED_KIND, 2);

    public static Appearance WINDOW = make(LINE_KIND, 1);

    public static Appearance simple = make(LINE_KIND, 1);

    public static Appearance bevel = make(RAISED_KIND, 2);

    /**
     * NO_KIND gives 0 whatever thickness is stored, so Canvas2.hasBorder sees no border.
     */
    public int getThickness() {
        return kind == NO_KIND ? 0 : thickness;
    }

    /**
     * All sides are equal, so Canvas2's inner width is width minus twice this.
     */
    public int getLeft() {
        return getThickness();
    }

    public int getRight() {
        return getThickness();
    }

    public int getTop() {
        return getThickness();
    }

    public int getBottom() {
        return getThickness();
    }
}
