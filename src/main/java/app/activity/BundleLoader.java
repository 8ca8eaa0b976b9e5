/*
 * Loads resource bundles through the standard ResourceBundle lookup and, when the result is a
 * PropertyResourceBundle, wraps it so that each string value is re-decoded as UTF-8. The three
 * loadBundle overloads differ only in which getBundle variant they call, and all of them pass the
 * bundle through wrapBundle. Bundles of any other type are returned unchanged.
 */
package app.activity;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public abstract class BundleLoader
{

    public final static ResourceBundle loadBundle(String p_baseName)
    {
        return wrapBundle(ResourceBundle.getBundle(p_baseName));
    }

    public final static ResourceBundle loadBundle(String p_baseName, Locale p_locale)
    {
        return wrapBundle(ResourceBundle.getBundle(p_baseName, p_locale));
    }

    public static ResourceBundle loadBundle(String baseName, Locale locale,
            ClassLoader paramClassLoader)
    {
        return wrapBundle(ResourceBundle.getBundle(baseName, locale, paramClassLoader));
    }

    private static ResourceBundle wrapBundle(ResourceBundle bundle)
    {
        // Only property-file bundles get the UTF-8 wrapper, because class-based bundles hold Java
        // strings that need no re-decoding.
        if (!(bundle instanceof PropertyResourceBundle))
            return bundle;

        ResourceBundle result = new Utf8ResourceBundle((PropertyResourceBundle) bundle);
        return result;
    }

    private static class Utf8ResourceBundle extends ResourceBundle
    {
        PropertyResourceBundle delegate;

        private Utf8ResourceBundle(PropertyResourceBundle bundle)
        {
            this.delegate = bundle;
        }

        public Enumeration getKeys()
        {
            return delegate.getKeys();
        }

        protected Object handleGetObject(String key)
        {
            // The cast assumes every value is a String, which is what a properties file yields.
            String o = (String) delegate.handleGetObject(key);
            if (o == null) {
                System.out.println("Unable to find key in resource bundle: " + key);
                // Returning a placeholder instead of null means ResourceBundle.getString does not
                // throw MissingResourceException for keys absent from this bundle.
                return "not found";
            }
            try {
                // Properties text is read one char per ISO-8859-1 byte, so getting those bytes
                // back restores the file's raw UTF-8 bytes. For example, "é" stored as bytes C3 A9
                // is read as two chars, turns back into C3 A9, and decodes to "é".
                return new String(
                        o.getBytes("ISO-8859-1"), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                //should never happen
                return null;
            }
        }
    }
}
