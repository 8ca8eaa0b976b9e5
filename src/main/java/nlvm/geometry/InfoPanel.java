/*
 * Canvas2 subclass placed below the drawing panel. setupComponent and refresh do nothing, and each
 * constructor only passes its applet or parent canvas on to Canvas2.
 */
package nlvm.geometry;

import matti.gui.Canvas2;

// Class InfoPanel

public class InfoPanel extends matti.gui.Canvas2 {
	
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
	// InfoPanel
	///////////////////////////////////////
	
	public InfoPanel(matti.gui.MApplet applet) {
		super(applet);
	}

	///////////////////////////////////////
	// InfoPanel
	///////////////////////////////////////
	
	public InfoPanel(Canvas2 panel) {
		super(panel);
	}
}
