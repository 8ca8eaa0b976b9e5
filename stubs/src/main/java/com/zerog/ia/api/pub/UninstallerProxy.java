// Stand-in for the installer product's custom code API (outside code, not part of this project):
// 005_velrovia's installer actions only take it as a parameter.
package com.zerog.ia.api.pub;

public class UninstallerProxy {
}
