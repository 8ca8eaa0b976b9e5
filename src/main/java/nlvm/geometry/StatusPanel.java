/*
 * NotebookPanel subclass placed in the right-hand column. clear and setupComponent do nothing, and
 * each constructor only passes its applet or parent canvas on to NotebookPanel.
 */
package nlvm.geometry;

import matti.gui.Canvas2;
import matti.gui.NotebookPanel;

// Class StatusPanel

public class StatusPanel extends NotebookPanel {
	
	///////////////////////////////////////
	// clear
	///////////////////////////////////////
	
	public void clear() {
	}

	///////////////////////////////////////
	// setupComponent
	///////////////////////////////////////
	
	public void setupComponent() {
	}

	///////////////////////////////////////
	// StatusPanel
	///////////////////////////////////////
	
	public StatusPanel(matti.gui.MApplet applet) {
		super(applet);
	}

	///////////////////////////////////////
	// StatusPanel
	///////////////////////////////////////
	
	public StatusPanel(Canvas2 panel) {
		super(panel);
	}
}
