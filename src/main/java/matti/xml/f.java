package matti.xml;

import matti.gui.PaletteColor;

/** ColorParser under its obfuscated member names, for PaletteColor colours and matti.d.k points. */
public class f {

    /** The colour a text names, or null (parseColor). */
    public PaletteColor case_(String text) {
        int[] rgb = ColorParser.parseRgb(text);
        return rgb == null ? null : new PaletteColor(rgb[0], rgb[1], rgb[2]);
    }

    /** The point in an "x,y" text, or null (parsePoint). */
    public matti.d.k byte_(String text) {
        double[] xy = ColorParser.parseXY(text);
        return xy == null ? null : new matti.d.k(xy[0], xy[1]);
    }
}
