package matti.xml;

import java.util.Enumeration;
import java.util.Vector;

import matti.geom.Point;
import matti.geom.Polygon;
import matti.gui.Color2;

/**
 * Reads back what ColorCodec writes: colours ("#rrggbb", "r,g,b" or a java.awt.Color name),
 * points ("x,y", or a CPoint element with x and y), polygons (the CPoint children of an element)
 * and encoded texts.
 */
public class ColorParser {

    /** The red, green and blue of a colour text, or null when it is not one. */
    static int[] parseRgb(String text) {
        if (text == null)
            return null;
        String value = text.trim();
        try {
            if (value.startsWith("#") || value.startsWith("0x") || value.startsWith("0X")) {
                int rgb = Integer.parseInt(value.substring(value.startsWith("#") ? 1 : 2), 16);
                return new int[] { (rgb >> 16) & 255, (rgb >> 8) & 255, rgb & 255 };
            }
            if (value.indexOf(',') >= 0) {
                String[] parts = value.split(",");
                return new int[] { Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                        Integer.parseInt(parts[2].trim()) };
            }
            if (value.matches("[0-9a-fA-F]{6}")) {
                int rgb = Integer.parseInt(value, 16);
                return new int[] { (rgb >> 16) & 255, (rgb >> 8) & 255, rgb & 255 };
            }
            java.awt.Color named = (java.awt.Color) java.awt.Color.class.getField(value.toLowerCase()).get(null);
            return new int[] { named.getRed(), named.getGreen(), named.getBlue() };
        } catch (Exception e) {
            return null;
        }
    }

    /** The colour a text names, or null when it names none. */
    public static Color2 parseColor(String text) {
        int[] rgb = parseRgb(text);
        return rgb == null ? null : new Color2(rgb[0], rgb[1], rgb[2]);
    }

    public static Color2 parse(String text) {
        return parseColor(text);
    }

    /** The point in an "x,y" text, or null when there is none. */
    public static Point parsePoint(String text) {
        double[] xy = parseXY(text);
        return xy == null ? null : new Point(xy[0], xy[1]);
    }

    static double[] parseXY(String text) {
        if (text == null)
            return null;
        int comma = text.indexOf(',');
        if (comma < 0)
            return null;
        try {
            return new double[] { Double.parseDouble(text.substring(0, comma).trim()),
                    Double.parseDouble(text.substring(comma + 1).trim()) };
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The point an element holds: its "x,y" value attribute, or its x and y attributes. */
    public static Point parsePoint(XmlElement element) {
        if (element == null)
            return null;
        String value = element.getAttribute("value");
        if (value != null)
            return parsePoint(value);
        if (element.getAttribute("x") == null || element.getAttribute("y") == null)
            return null;
        return new Point(element.getDouble("x"), element.getDouble("y"));
    }

    public static Point readPoint(XmlElement element) {
        return parsePoint(element);
    }

    /** The polygon through the CPoint children of element, in document order. */
    public static Polygon parsePolygon(XmlElement element) {
        if (element == null)
            return null;
        Vector points = new Vector();
        for (XmlElementList list = element.getChildren("CPoint"); list.hasNext();) {
            Point point = parsePoint(list.next());
            if (point != null)
                points.add(point);
        }
        Point[] vertices = new Point[points.size()];
        points.copyInto(vertices);
        return new Polygon(vertices);
    }

    public static Polygon readPolygon(XmlElement element) {
        return parsePolygon(element);
    }

    /** A text that ColorCodec.encode wrote, with its entities replaced again. */
    public static String decode(String text) {
        if (text == null)
            return null;
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")
                .replace("&#10;", "\n").replace("&amp;", "&");
    }
}
