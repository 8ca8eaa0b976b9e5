// Stand-in for the installer product's custom code API (outside code, not part of this project):
// only the members that the velrovia package's installer actions use, for an install into one folder.
package com.zerog.ia.api.pub;

import java.io.File;
import java.net.URL;
import java.util.Locale;

public class InstallerProxy {

	private final String sInstallDir;
	private boolean bAborted = false;

	// the install folder, given without a trailing separator (the actions append one)
	public InstallerProxy(String sInstallDir) {
		this.sInstallDir = new File(sInstallDir).getAbsolutePath();
	}

	// replaces the installer variables in s with their values
	public String substitute(String s) {
		return s.replace("$USER_INSTALL_DIR$", sInstallDir)
				.replace("$LANGUAGE$", Locale.getDefault().getLanguage())
				.replace("$COUNTRY$", Locale.getDefault().getCountry());
	}

	// a resource packed with the custom code, by its path from the classpath root
	public URL getResource(String sPath) {
		return InstallerProxy.class.getClassLoader().getResource(sPath);
	}

	public void abortInstallation(int nCode) {
		bAborted = true;
	}

	public boolean isAborted() {
		return bAborted;
	}
}
