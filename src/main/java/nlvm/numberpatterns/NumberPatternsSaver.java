/*
 * Writes only an empty NumberPatternsApplet element, so no custom sequences are saved.
 */
package nlvm.numberpatterns;

import matti.gui.MApplet;
import matti.xml.XmlAppletSaver;

public class NumberPatternsSaver extends XmlAppletSaver
{
	public void write() {
		writeLine("<?xml version='1.0'?>");
		writeLine("<NumberPatternsApplet>");
		writeLine("</NumberPatternsApplet>");
	}
	
	public NumberPatternsSaver(MApplet aj)
	{
		super(aj);
	}	
}
