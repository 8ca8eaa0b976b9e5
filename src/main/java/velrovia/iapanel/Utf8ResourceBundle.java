package velrovia.iapanel;

import java.util.Locale;
import java.util.ResourceBundle;

public class Utf8ResourceBundle {

	// Loads a bundle whose property files are written in UTF-8. Since Java 9 property
	// bundles are read as UTF-8 already, so the values need no re-decoding (re-decoding
	// them as in app.activity.BundleLoader would garble every non-ASCII character).
	// A missing key still throws MissingResourceException, so the caller keeps its defaults.
	public static ResourceBundle getBundle(String sBaseName, Locale locale) {
		return ResourceBundle.getBundle(sBaseName, locale);
	}
}
