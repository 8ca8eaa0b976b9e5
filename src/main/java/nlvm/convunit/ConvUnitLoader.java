/*
 * Reads one problem from the convUnitConfig XML element and passes it to the conversion applet.
 * Only the first problem_statement, quantity, givenTerm and targetTerm children are read, and any
 * missing one leaves its fields as empty strings. When convUnitConfig is absent, the method
 * returns without loading anything.
 */
package nlvm.convunit;

import matti.gui.MApplet;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlElement;
import matti.xml.XmlElementList;

public class ConvUnitLoader extends XmlAppletLoader {

	ConvUnitApplet applet;

	protected void loadApplet() {
		String targetUnit = "";
		String givenUnit = "";
		String targetDenominator = "";
		String givenDenominator = "";
		String quantity = "";
		XmlElement config = findElement("convUnitConfig");
		if (config == null)
			return;
		((ConvUnitApplet) super.applet).clearProblem();
		XmlElementList parts = config.getChildren("problem_statement");
		if (parts.hasMoreElements()) {
			XmlElement statement = parts.nextElement();
			applet.setProblemStatement(statement.getText());
		}
		parts = config.getChildren("quantity");
		if (parts.hasMoreElements()) {
			XmlElement quantityElement = parts.nextElement();
			quantity = quantityElement.getText();
		}
		parts = config.getChildren("givenTerm");
		if (parts.hasMoreElements()) {
			XmlElement givenTerm = parts.nextElement();
			givenUnit = givenTerm.getAttribute("unit");
			givenDenominator = givenTerm.getAttribute("denominator");
		}
		parts = config.getChildren("targetTerm");
		if (parts.hasMoreElements()) {
			XmlElement targetTerm = parts.nextElement();
			targetUnit = targetTerm.getAttribute("unit");
			targetDenominator = targetTerm.getAttribute("denominator");
		}
		// An absent quantity element leaves an empty string, which Double.valueOf inside
		// loadProblem rejects with NumberFormatException.
		applet.loadProblem(quantity, givenUnit, givenDenominator, targetUnit,
				targetDenominator);
		applet.finishLoading();
	}

	public void reset() {
		applet.clearProblem();
		applet.finishLoading();
	}

	/**
	 * The cast throws ClassCastException unless the applet is a ConvUnitApplet.
	 */
	public ConvUnitLoader(MApplet applet) {
		super(applet);
		this.applet = (ConvUnitApplet) applet;
	}
}
