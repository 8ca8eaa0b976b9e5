/*
 * Shows a Toolbox header above one button for each entry in toolNames, all at full panel width.
 * setupComponent creates the header and the buttons and then calls layoutButtons, which needs both
 * to exist.
 */
package nlvm.geometry;

import matti.gui.Canvas2;
import matti.gui.Font2;
import matti.gui.Palette;
import matti.gui.controls.Button;
import matti.gui.labels.TextLabel;

public class ToolboxPanel extends matti.gui.Canvas2 {

	private TextLabel toolboxHeader;
	/**
	 * Sized from toolNames in setupComponent, so adding a name adds a button.
	 */
	private Button toolButtons[];

	// Fonts
	
	private static final Font2 titleFont = new Font2("SansSerif", 1, 14);
	private static final Font2 buttonFont = new Font2("SansSerif", 0, 10);
	
	// Toolnames
	
	private static final String toolNames[] = {
		"Draw Line", "Measure Angle", "Measure Segment", "Calculate Ratio"
	};
	
	// Constants
	
	private static final int buttonHeight = 30;
	private static final int spacing = 5;
	
	///////////////////////////////////////
	// layoutButtons
	///////////////////////////////////////
	
	public void layoutButtons() {
		
		// Tool box label
		
		int y = 0;
		// The header takes one button height with no spacing after it, so the buttons start at y =
		// 30, 65, 100 and 135.
		toolboxHeader.setBounds(0, y, super.panelWidth, buttonHeight);
		y += buttonHeight;

		// Tool buttons
		
		int i;
		for (i = 0; i < toolNames.length; i++) {
			toolButtons[i].place(0, y, super.panelWidth, buttonHeight);
			y += buttonHeight + spacing;
		}
	}
	
	///////////////////////////////////////
	// setupComponent
	///////////////////////////////////////
	
	public void setupComponent() {
		
		// Colors
		
		setPalette(Palette.TOOLBAR);
		
		// Create title label
		
		toolboxHeader = new TextLabel("Toolbox");
		toolboxHeader.setFont(titleFont);
		add(toolboxHeader);
		
		// Create tool buttons
		
		toolButtons = new Button[toolNames.length];
		for (int i = 0; i < toolNames.length; i++) {
			// Each button gets this panel as owner and its label from toolNames at the same index.
			toolButtons[i] = new Button(this, toolNames[i]);
			toolButtons[i].setFont(buttonFont);
		}
		
		// Layout
		
		layoutButtons();
	}

	///////////////////////////////////////
	// ToolboxPanel
	///////////////////////////////////////
	
	public ToolboxPanel(matti.gui.MApplet applet) {
		super(applet);
	}

	///////////////////////////////////////
	// ToolboxPanel
	///////////////////////////////////////
	
	public ToolboxPanel(Canvas2 panel) {
		super(panel);
	}
}
