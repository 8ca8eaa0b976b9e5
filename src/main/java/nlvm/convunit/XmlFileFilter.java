/*
 * Accepts file names longer than four characters whose last three characters are xml in any letter
 * case; the directory is ignored.
 */
package nlvm.convunit;

import java.io.File;
import java.io.FilenameFilter;

public class XmlFileFilter implements FilenameFilter {

	String extension = "xml";

	public boolean accept(File dir, String name) {
		boolean ok = false;
		if (name.length() > 4) {
			String tail = name.substring(name.length() - 3);
			if (tail.equalsIgnoreCase(extension))
				ok = true;
		}
		return ok;
	}
}
