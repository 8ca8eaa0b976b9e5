package matti.util;

import java.util.StringTokenizer;

/** Splitting and number formatting for texts read from parameters and files. */
public class TextUtil {

    /** The comma-separated parts of text, trimmed; empty for null. */
    public static String[] split(String text) {
        if (text == null)
            return new String[0];
        String[] parts = text.split(",", -1);
        for (int i = 0; i < parts.length; i++)
            parts[i] = parts[i].trim();
        return parts;
    }

    public static String[] splitLabel(String text) {
        return split(text);
    }

    /** The words of text, split at spaces, tabs, line ends and commas. */
    public static ObjectList tokenize(String text) {
        ObjectList words = new ObjectList();
        if (text == null)
            return words;
        for (StringTokenizer tokens = new StringTokenizer(text, " \t\r\n,"); tokens.hasMoreTokens();)
            words.add(tokens.nextToken());
        return words;
    }

    /** The numbers in text, separated by commas or white space. */
    public static double[] parseDoubles(String text) {
        ObjectList words = tokenize(text);
        double[] values = new double[words.size()];
        for (int i = 0; i < values.length; i++)
            values[i] = Double.parseDouble((String) words.elementAt(i));
        return values;
    }

    public static int[] parseInts(String text) {
        ObjectList words = tokenize(text);
        int[] values = new int[words.size()];
        for (int i = 0; i < values.length; i++)
            values[i] = Integer.parseInt((String) words.elementAt(i));
        return values;
    }

    public static String format(double value, int decimals) {
        return MathUtil.format(value, decimals, false);
    }

    public static String format(double value) {
        return MathUtil.format(value);
    }

    /** How far above the base line a superscript in this font sits. */
    public static int superscriptOffset(matti.gui.DisplayFont font) {
        // Four tenths of the point size (a 12 point superscript sits 5 pixels up).
        return (int) Math.round(0.4 * (font != null ? font.getSize() : 12));
    }
}
