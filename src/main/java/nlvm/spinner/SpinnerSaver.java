/*
 * Writes the spinner's categories as XML in the form SpinnerLoader reads back: a SpinnerApplet
 * root around a SpinnerWorkspace, with one Category element per panel entry carrying the escaped
 * name, the encoded colour and the size.
 */
package nlvm.spinner;

import matti.gui.Color2;
import matti.gui.MApplet;
import matti.xml.ColorCodec;
import matti.xml.XmlAppletSaver;

public class SpinnerSaver extends XmlAppletSaver {
	
	private SpinnerApplet spinnerApplet;	
	private ColorCodec cc = new ColorCodec();
	
	public void write() {
		
		writeLine("<?xml version='1.0'?>");
		writeLine("<SpinnerApplet>");
		 
		writeWorkspace();
		
		writeLine("</SpinnerApplet>");
	}
	
	private final void writeWorkspace() {
		writeLine(" <SpinnerWorkspace>");
		
		Color2[] colors = spinnerApplet.getCategoryColors();
		String[] names = spinnerApplet.getCategoryNames();
		String[] sizes = spinnerApplet.getCategorySizes();
		
		for (int i = 0; i < names.length; i++) {
			final Color2 color = colors[i];
			// Entries with no colour are left out; the colour and size arrays are indexed by the
			// names array, so they need at least as many elements.
			if (color != null) {
				writeLine("  <Category name='"+ColorCodec.escape(names[i])+
								"' color='"+cc.encode(colors[i])+"' size='"+sizes[i]+"' />");
			}
		}
		
		writeLine(" </SpinnerWorkspace>");	
	}
	
	public SpinnerSaver(MApplet spinnerApplet) {
		super(spinnerApplet);
		this.spinnerApplet = (SpinnerApplet)spinnerApplet;
	}
}
