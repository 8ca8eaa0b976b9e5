package matti.xml;

import matti.gui.c_2;

/** ColorParser under its obfuscated member names, for c_2 colours and matti.d.DoublePoint points. */
public class f {

    /** The colour a text names, or null (parseColor). */
    public c_2 case_(String text) {
        int[] rgb = ColorParser.parseRgb(text);
        return rgb == null ? null : new c_2(rgb[0], rgb[1], rgb[2]);
    }

    /** The point in an "x,y" text, or null (parsePoint). */
    public matti.d.DoublePoint byte_(String text) {
        double[] xy = ColorParser.parseXY(text);
        return xy == null ? null : new matti.d.DoublePoint(xy[0], xy[1]);
    }
}
