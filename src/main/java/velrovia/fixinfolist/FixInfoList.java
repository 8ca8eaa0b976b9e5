/*
 * Runs as an installer action that edits the installed application's Info.plist. fixInfoList
 * copies the file line by line into a ".fix" sibling, adding a JVMVersion key and value before
 * each line holding the ClassPath key. The copy replaces the original only when at least one
 * insertion was made; otherwise it is deleted. Uninstall does nothing.
 */
package velrovia.fixinfolist;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

public class FixInfoList extends CustomCodeAction {

	public void install(InstallerProxy ip) {
		String sFile = ip.substitute("$USER_INSTALL_DIR$") + File.separator + "NLVM.app" + File.separator + "Contents" + File.separator + "Info.plist";
		fixInfoList(sFile);
	}

	public void uninstall(UninstallerProxy up) {
	}

	public String getInstallStatusMessage() {
		return "Fixing Info.plist";
	}

	public String getUninstallStatusMessage() {
		return "";
	}

	// inserts a JVMVersion entry before the ClassPath key of the plist
	private static void fixInfoList(String sFile) {
		// Stays false unless a ClassPath line is seen, and is reset on any exception so a partial
		// copy is discarded.
		boolean bMadeFix = false;
		File file = new File(sFile);
		File newFile = new File(sFile + ".fix");
		if (file.exists()) {
			try {
				FileWriter writer = new FileWriter(newFile);
				FileReader reader = new FileReader(file);
				BufferedReader in = new BufferedReader(reader);
				String sLine = in.readLine();
				while (sLine != null) {
					// Each matching line gets its own inserted pair, and the matching line is
					// still written after it.
					if (sLine.indexOf("<key>ClassPath</key>") != -1) {
						writer.write("\t\t    <key>JVMVersion</key>\n");
						writer.write("\t\t    <string>1.4* 1.5*</string>\n");
						bMadeFix = true;
					}
					// readLine strips line endings, so each line is rewritten with "\n".
					writer.write(sLine + "\n");
					sLine = in.readLine();
				}
				in.close();
				reader.close();
				writer.flush();
				writer.close();
			} catch (Exception e) {
				bMadeFix = false;
			}
			if (bMadeFix) {
				// The original is deleted first so renameTo can take its name.
				file.delete();
				newFile.renameTo(new File(sFile));
			} else {
				newFile.delete();
			}
		}

	}
}
