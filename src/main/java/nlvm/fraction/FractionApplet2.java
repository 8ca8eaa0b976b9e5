/*
 * Applet entry point that builds one FractionPanel sized to the applet's full width and height
 * when initialized.
 */
package nlvm.fraction;

import matti.geom.Rect;
import matti.gui.MApplet;

public class FractionApplet2 extends MApplet {

	FractionPanel panel;

	public void initialize() {
		Rect bounds = new Rect(0, 0, getWidth(), getHeight());
		panel = new FractionPanel(this);
		panel.reshape(bounds);
	}

	public void cleanup() {
	}

	public FractionApplet2() {
		initFlag = true;
	}
}
