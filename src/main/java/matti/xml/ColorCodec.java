package matti.xml;

import matti.geom.Point;
import matti.geom.Polygon;
import matti.gui.Color2;
import matti.util.MathUtil;

/**
 * Writes colours, points, polygons and texts into XML the way ColorParser reads them back.
 * Numbers get at most precision decimals (2 unless set).
 */
public class ColorCodec {
    private int precision = 2;

    public void setPrecision(int decimals) {
        precision = decimals;
    }

    public void setDecimals(int decimals) {
        setPrecision(decimals);
    }

    // ---- texts

    /** text made safe inside a quoted XML attribute or element. */
    public static String escape(String text) {
        if (text == null)
            return "";
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
            case '&': out.append("&amp;"); break;
            case '<': out.append("&lt;"); break;
            case '>': out.append("&gt;"); break;
            case '"': out.append("&quot;"); break;
            case '\'': out.append("&apos;"); break;
            case '\n': out.append("&#10;"); break;
            default: out.append(c);
            }
        }
        return out.toString();
    }

    public static String encode(String text) {
        return escape(text);
    }

    // ---- colours

    static String hex(int red, int green, int blue) {
        return String.format("#%02x%02x%02x", red & 255, green & 255, blue & 255);
    }

    /** The colour as "#rrggbb"; the empty string for null. */
    public static String encode(java.awt.Color color) {
        return color == null ? "" : hex(color.getRed(), color.getGreen(), color.getBlue());
    }

    public static String encodeColor(Color2 color) {
        return encode(color);
    }

    public static String encodeColor(java.awt.Color color) {
        return color == null ? "" : hex(color.getRed(), color.getGreen(), color.getBlue());
    }

    public String formatColor(Color2 color) {
        return encode(color);
    }

    public void writeColor(StringBuffer out, Color2 color) {
        out.append(encode(color));
    }

    // ---- points and polygons

    private String number(double value, int decimals) {
        return MathUtil.format(value, decimals, false);
    }

    /** The point as "x,y", for an attribute. */
    public String format(Point point, int decimals) {
        return number(point.x, decimals) + "," + number(point.y, decimals);
    }

    public String formatPoint(Point point, int decimals) {
        return format(point, decimals);
    }

    public String encodeRounded(Point point, int decimals) {
        return format(point, decimals);
    }

    public String encode(Point point) {
        return format(point);
    }

    /** The point as a CPoint element. */
    public String format(Point point) {
        return "<CPoint x='" + number(point.x, precision) + "' y='" + number(point.y, precision) + "' />";
    }

    /** The polygon's vertices as CPoint elements. */
    public String format(Polygon polygon) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < polygon.count; i++)
            out.append(format(polygon.points[i]));
        return out.toString();
    }

    public void writePoint(StringBuffer out, Point point) {
        out.append(format(point));
    }

    /** The polygon as a CPolygon element holding its vertices. */
    public void writePolygon(StringBuffer out, Polygon polygon) {
        out.append("<CPolygon>").append(format(polygon)).append("</CPolygon>");
    }
}
