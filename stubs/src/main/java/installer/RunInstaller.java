// Stand-in for the installer product (outside code, not part of this project): runs
// the velrovia package's installer actions on an install folder, as the installer would.
// Usage: java -cp target/classes installer.RunInstaller <install folder>
package installer;

import com.zerog.ia.api.pub.InstallerProxy;

public class RunInstaller {

	public static void main(String[] args) {
		InstallerProxy proxy = new InstallerProxy(args[0]);
		new velrovia.iapanel.LicenseKeyPanel().install(proxy);
		if (proxy.isAborted()) {
			System.exit(1);
		}
		new velrovia.fixinfolist.FixInfoList().install(proxy);
		System.exit(0);
	}
}
