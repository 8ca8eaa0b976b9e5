package matti.xml;

import matti.geom.RealPoint;
import matti.gui.RgbColor;

/** ColorParser for texts read into RgbColor and RealPoint. */
public class XmlValueParser {

    public static RgbColor parseColor(String text) {
        int[] rgb = ColorParser.parseRgb(text);
        return rgb == null ? null : new RgbColor(rgb[0], rgb[1], rgb[2]);
    }

    public static RealPoint parsePoint(String text) {
        double[] xy = ColorParser.parseXY(text);
        return xy == null ? null : new RealPoint(xy[0], xy[1]);
    }

    /** The font a &lt;font&gt; element names by its name, style (0 plain, 1 bold, 2 italic) and size attributes. */
    public matti.gui.TextFont parseFont(XmlElement element) {
        return new matti.gui.TextFont(element.getAttribute("name", "SansSerif"), element.getAttribute("style", 0), element.getAttribute("size", 12));
    }
}
