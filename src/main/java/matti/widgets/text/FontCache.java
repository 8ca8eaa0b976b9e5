package matti.widgets.text;

public class FontCache {
    public FontCache() {
    }

    /** Fonts made so far, by name and size. */
    private static final java.util.Hashtable fonts = new java.util.Hashtable();

    /** Makes the plain font of this name and size ahead of its first use. */
    public static void preload(String string, int n) {
        String key = string + "-" + n;
        if (!fonts.containsKey(key)) {
            fonts.put(key, new java.awt.Font(string, java.awt.Font.PLAIN, n));
        }
    }
}
