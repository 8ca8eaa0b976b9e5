// Stand-in for the installer product's custom code API (outside code, not part of this project):
// the velrovia package's installer actions only take it as a parameter.
package com.zerog.ia.api.pub;

public class UninstallerProxy {
}
