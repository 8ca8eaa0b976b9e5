/*
 * Lays out five panels in three columns. The toolbox on the left and the status panel on the right
 * span the full height, and the center column stacks the drawing, info and properties panels.
 * initialize creates every panel before layoutComponents places them.
 */
package nlvm.geometry;

import matti.gui.MApplet;

// Class GeometryApplet

public class GeometryApplet extends MApplet {
	
	// Panel objects
	
	private ToolboxPanel toolboxPanel;
	private DrawingPanel drawingPanel;
	private InfoPanel infoPanel;
	private PropertiesPanel propertiesPanel;
	private StatusPanel statusPanel;
	
	// Layout constants
	
	private static final int margin = 5;
	private static final int statusWidth = 150;
	private static final int toolboxWidth = 100;
	private static final int infoHeight = 150;
	private static final int propertiesHeight = 100;
	
	///////////////////////////////////////
	// initialize
	///////////////////////////////////////
	
	protected void initialize() {
		
		// Create panels
		
		toolboxPanel = new ToolboxPanel(this);
		drawingPanel = new DrawingPanel(this);
		infoPanel = new InfoPanel(this);
		propertiesPanel = new PropertiesPanel(this);
		statusPanel = new StatusPanel(this);
		
		// Layout components
		
		layoutComponents();
	}
	
	///////////////////////////////////////
	// layoutComponents
	///////////////////////////////////////
	
	protected void layoutComponents() {
		
		// Toolbox (left)
		
		int x = margin;
		int y = margin;
		int w = width;
		int h = height - 2 * margin;
		toolboxPanel.place(x, y, toolboxWidth, h);
		
		// Drawing panel (center, top)
		
		x += toolboxWidth + margin;
		// For an 800 by 600 applet, the drawing panel gets h = 600 - 270 = 330 and w = 800 - 270 =
		// 530, which puts info at y = 340 and properties at y = 495.
		h = height - (infoHeight + propertiesHeight + 4 * margin);
		w = width - (statusWidth + 2 * margin + x);
		drawingPanel.place(x, y, w, h);
		y += h + margin;
		
		// Info panel and properties panel (center, bottom)
		
		h = infoHeight;
		infoPanel.place(x, y, w, h);
		y += h + margin;
		h = propertiesHeight;
		propertiesPanel.place(x, y, w, h);
		
		// Status panel (right)
		
		x = x + w + margin;
		y = margin;
		w = statusWidth;
		h = height - 2 * margin;
		statusPanel.place(x, y, w, h);
	}
}
