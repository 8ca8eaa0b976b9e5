package matti.xml;

/** ColorCodec under its obfuscated member names, for colours and points. */
public class a {
    /** Digits after the point used when a call gives none. */
    protected int decimals = 2;

    /** Sets the digits after the point used when a call gives none. */
    public void a(int decimals) {
        this.decimals = decimals;
    }

    /** The point as "x,y" with at most decimals digits after the point (format). */
    public String a(matti.geom.Point point, int decimals) {
        return matti.util.MathUtil.format(point.x, decimals, false) + ","
                + matti.util.MathUtil.format(point.y, decimals, false);
    }

    /** The colour as "#rrggbb" (encode). */
    public String a(java.awt.Color color) {
        return color == null ? "" : ColorCodec.hex(color.getRed(), color.getGreen(), color.getBlue());
    }
}
