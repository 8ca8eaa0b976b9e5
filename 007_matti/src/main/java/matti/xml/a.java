package matti.xml;

import matti.gui.c_2;

/** ColorCodec under its obfuscated member names, for c_2 colours and matti.d.k points. */
public class a {

    /** The point as "x,y" with at most decimals digits after the point (format). */
    public String a(matti.d.k point, int decimals) {
        return matti.util.MathUtil.format(point.beu, decimals, false) + ","
                + matti.util.MathUtil.format(point.bev, decimals, false);
    }

    /** The colour as "#rrggbb" (encode). */
    public String a(c_2 color) {
        return color == null ? "" : ColorCodec.hex(color.getRed(), color.getGreen(), color.getBlue());
    }
}
