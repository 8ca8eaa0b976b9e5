/*
 * Canvas2 subclass placed at the bottom of the center column. setupComponent and refresh do
 * nothing, and each constructor only passes its applet or parent canvas on to Canvas2.
 */
package nlvm.geometry;

import matti.gui.Canvas2;

// Class PropertiesPanel

public class PropertiesPanel extends matti.gui.Canvas2 {

	///////////////////////////////////////
	// setupComponent
	///////////////////////////////////////
	
	public void setupComponent() {
	}

	///////////////////////////////////////
	// refresh
	///////////////////////////////////////
	
	public void refresh() {
	}
	
	///////////////////////////////////////
	// PropertiesPanel
	///////////////////////////////////////
	
	public PropertiesPanel(matti.gui.MApplet applet) {
		super(applet);
	}

	///////////////////////////////////////
	// PropertiesPanel
	///////////////////////////////////////
	
	public PropertiesPanel(Canvas2 panel) {
		super(panel);
	}
}
