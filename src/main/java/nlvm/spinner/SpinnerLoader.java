/*
 * Reads a saved spinner from XML. It finds the SpinnerApplet element and its SpinnerWorkspace
 * child, clears the applet, and then adds each named Category as the next region, parsing its
 * colour and reading a size that defaults to 1. If the applet or workspace element is missing, the
 * applet is left unchanged.
 */
package nlvm.spinner;

import matti.gui.Color2;
import matti.gui.MApplet;
import matti.xml.ColorParser;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlElement;
import matti.xml.XmlElementList;

public class SpinnerLoader extends XmlAppletLoader {

	private ColorParser cp = new ColorParser();
	
	private SpinnerApplet spinnerApplet;
		
	protected void loadApplet() {
		
		XmlElement applet = findElement("SpinnerApplet");
		if ( applet == null )
			return;
		
		XmlElement pieWorkspace = applet.getChild("SpinnerWorkspace");
		if ( pieWorkspace == null )
			return;

		loadWorkspace(pieWorkspace);
		
		spinnerApplet.updateWorkspace();
	}
	
	private final void loadWorkspace( XmlElement pieWorkspace ) {
		
		spinnerApplet.clear();
		
		int i = 0;
		XmlElementList categories = pieWorkspace.getChildren("Category");
		while ( categories.hasNext() ) {
			XmlElement element = categories.next();
			
			String name = element.getAttribute("name");
			// Categories without a name, or named "null", are skipped and do not use up an index,
			// so region numbers stay contiguous.
			if ( name != null && !name.equals("null") ) {
				
				Color2 color = ColorParser.parseColor(element.getAttribute("color"));
				int size = element.getIntAttribute("size", 1);
				
				spinnerApplet.setCategory(i++,name,color,size);
				
			}
		}
		
		spinnerApplet.updateWorkspace();
	}

	public void reset() {
		spinnerApplet.reset();
	}

	/**
	 * The cast requires the applet to be a SpinnerApplet.
	 */
	public SpinnerLoader(MApplet spinnerApplet) {
		super(spinnerApplet);		
		this.spinnerApplet  = (SpinnerApplet)spinnerApplet;
	}
}
