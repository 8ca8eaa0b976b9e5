// Stand-in for the installer product's custom code API (outside code, not part of this project):
// only the members that the velrovia package's installer actions use.
package com.zerog.ia.api.pub;

public abstract class CustomCodeAction {

	public abstract void install(InstallerProxy ip);

	public abstract void uninstall(UninstallerProxy up);

	public abstract String getInstallStatusMessage();

	public abstract String getUninstallStatusMessage();
}
