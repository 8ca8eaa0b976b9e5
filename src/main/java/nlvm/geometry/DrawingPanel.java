/*
 * Scene subclass for the geometry applet's center area. setupComponent and refresh do nothing, and
 * both constructors only pass their owner, an applet or a parent canvas, on to Scene.
 */
package nlvm.geometry;

import matti.gui.Canvas2;
import matti.gui.Scene;

// Class DrawingPanel

public class DrawingPanel extends Scene {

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
	// DrawingPanel
	///////////////////////////////////////
	
	public DrawingPanel(matti.gui.MApplet applet) {
		super(applet);
	}

	///////////////////////////////////////
	// DrawingPanel
	///////////////////////////////////////
	
	public DrawingPanel(Canvas2 panel) {
		super(panel);
	}
}
