package matti.xml;

import matti.gui.PaletteColor;

/** ColorParser for texts read into PaletteColor colours and matti.d.DoublePoint points. */
public class ColorPointParser {

    /** The colour a text names, or null. */
    public PaletteColor parseColor(String text) {
        int[] rgb = ColorParser.parseRgb(text);
        return rgb == null ? null : new PaletteColor(rgb[0], rgb[1], rgb[2]);
    }

    /** The point in an "x,y" text, or null. */
    public matti.d.DoublePoint parsePoint(String text) {
        double[] xy = ColorParser.parseXY(text);
        return xy == null ? null : new matti.d.DoublePoint(xy[0], xy[1]);
    }
}
