/*
 * Builds a two-mode applet around one GraphEditor. In count mode the user steps through loaded
 * problems while a stats panel shows the graph's counts; in create mode the user draws a graph and
 * the shared button clears it. initialize builds the widgets, reads the "mode" parameter, lays
 * them out and calls setMode, which relabels the button and passes the mode to the editor. A
 * ConGraphLoader hands itself over through attachLoader; until then setProblemIndex only records
 * the index.
 */
package nlvm.congraph;

import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.TextLabel;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonGroup;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.gui.controls.PressListener;
import matti.gui.controls.RadioButton;

public class ConGraphApplet extends MApplet implements ButtonListener,
		PressListener {

	// Layout Constants
	private final static int buttonHeight = 30;
	private final static int labelHeight = 30;
	private final static int margin = 5;
	private final static int buttonWidth = 120;

	// Application Modes
	final static int MODE_COUNT = 0;
	final static int MODE_CREATE = 1;

	// Components
	private GraphEditor graph;
	private Button nextButton;
	private TextLabel messageLabel;

	// Mode controls
	private TextLabel modeLabel;
	private RadioButton countButton;
	private RadioButton createButton;
	private GraphStatsPanel statusPanel;

	// Fonts and sizes
	private Font2 titleFont = new Font2("SansSerif", 1, 16);
	private Font2 smallFont = new Font2("SansSerif", 0, 14);
	private int rowHeight = 25;

	// Application State
	private boolean createMode = false;
	/**
	 * createMode is fixed by the "mode" parameter and only picks the layout, while mode changes
	 * with the radio buttons and drives the button and the editor.
	 */
	private int mode = MODE_COUNT;

	// Problems
	private int problemIndex = 0;
	private int problemCount = 0;
	private ConGraphLoader loader;

	public ConGraphApplet() {
	}

	public void buttonPressed(Clickable button) {
	}

	public void buttonReleased(Clickable button) {

		if (mode == MODE_COUNT) {
			// Wraps after the last problem: with problemCount 3, index 2 goes back to 0. With no
			// loader attached, problemCount stays 0, so the index only climbs and nothing is
			// loaded.
			if (problemIndex == problemCount - 1) {
				setProblemIndex(0);
			} else {
				setProblemIndex(problemIndex + 1);
			}

		} else if (mode == MODE_CREATE) {
			graph.clearAll();
			graph.redraw();
		}
	}

    public GraphEditor getGraph() {
    	return graph;
    }
    
	protected void initialize() {

		// Get row height
		Graphics2 gl = getGraphics2();
		gl.setFont(smallFont);
		// The small font's height becomes the row height for the mode label and radio buttons in
		// layoutControls.
		rowHeight = gl.getFontHeight();

		// Title
		messageLabel = new TextLabel(this);
		messageLabel.setFont(titleFont);

		// Main graph
		graph = new GraphEditor(this);

		// Mode controls
		modeLabel = new TextLabel(this, "Mode:");
		modeLabel.alignLeft();
		modeLabel.setFont(smallFont);
		countButton = new RadioButton(this, "Count");
		createButton = new RadioButton(this, "Create");

		String defaultMode = getParameter("mode");
		// Any other value, including a missing parameter, keeps count mode and preselects Count;
		// in create mode the radio buttons are hidden by layoutControls.
		if ("create".equals(defaultMode)) {
			createMode = true;
			mode = MODE_CREATE;
		} else {
			countButton.setSelected(true);
		}

		countButton.setFont(smallFont);
		createButton.setFont(smallFont);
		countButton.addPressListener(this);
		createButton.addPressListener(this);
		ButtonGroup modeGroup = new ButtonGroup();
		modeGroup.add(createButton);
		modeGroup.add(countButton);

		// Next button
		nextButton = new Button(this, "Next Problem");
		nextButton.setFont(smallFont);
		nextButton.addButtonListener(this);

		// Graph status
		statusPanel = new GraphStatsPanel(this);
		graph.addListener(statusPanel);

		// Layout
		layoutControls();

		// Runs after layout, since in count mode it also loads the current problem into the framed
		// editor.
		setMode(mode);
	}

	public void layoutControls() {

		int top = margin;
		int left = margin;
		int width = buttonWidth;
		int height = rowHeight;

		// graphRight and graphBottom hold a width and a height, not coordinates: with an applet
		// width of 600, graphLeft is 130 and the title gets width 600 - 135 = 465.
		if (createMode) {
			modeLabel.setShown(false);
			countButton.setShown(false);
			createButton.setShown(false);
			nextButton.setFrame(left, top, width, buttonHeight);
			statusPanel.setShown(false);

			int graphLeft = left + width + margin;
			int graphRight = super.width - (graphLeft + margin);
			int graphTop = top + labelHeight + margin;
			int graphBottom = super.height - (graphTop + margin);
			messageLabel.setFrame(graphLeft, top, graphRight, labelHeight);
			graph.setFrame(margin, graphTop, super.width - (margin + margin),
					graphBottom);
		} else {
			
			// The left column starts at y 40, below the title; with rowHeight 20, Count sits at
			// 65, Create at 90, the button at 115 and the stats panel at 150.
			top = 40;
			modeLabel.setFrame(left, top, width, height);

			top += height + margin;
			countButton.setFrame(left, top, width, height);

			top += height + margin;
			createButton.setFrame(left, top, width, height);

			top += height + margin;
			nextButton.setFrame(left, top, width, buttonHeight);

			top += buttonHeight + margin;
			height = statusPanel.getPreferredHeight();
			statusPanel.setFrame(left, top, width, height);

			// The title spans the full width on top, and the graph fills the space right of the
			// column and below the title.
			top = margin;
			left = margin;
			width = super.width - (left + margin);
			height = labelHeight;
			messageLabel.setFrame(left, top, width, height);

			left = margin + buttonWidth + margin;
			width = super.width - (left + margin);

			top += height + margin;
			height = super.height - (top + margin);
			graph.setFrame(left, top, width, height);
		}
	}

	public void setProblemIndex(int problemIndex) {
		this.problemIndex = problemIndex;
		if (loader != null) {
			loader.loadProblem(this.problemIndex);
		}
	}

	public void selectionChanged(RadioButton button) {
		if (button == createButton) {
			setMode(MODE_CREATE);
		} else if (button == countButton) {
			setMode(MODE_COUNT);
			// Runs after setMode, so it counts whatever graph the switch left: the reloaded
			// problem when a loader is attached, otherwise the graph drawn in create mode.
			graph.updateCounts();
		}
	}

	public void setMode(int mode) {
		this.mode = mode;
		switch (mode) {
		case MODE_COUNT:
			nextButton.setLabel("Next Problem");
			statusPanel.setShown(true);
			messageLabel
					.setText("Click on vertices, edges, and faces to verify Euler's Characteristic.");
			// With a loader attached, entering count mode reloads the current problem, replacing
			// anything drawn in create mode.
			setProblemIndex(problemIndex);
			break;
		case MODE_CREATE:
			nextButton.setLabel("Clear");
			statusPanel.setShown(false);
			messageLabel.setText("Click and drag to create a connected graph.");
			break;
		}
		graph.setMode(mode);
	}

	/**
	 * Called by ConGraphLoader only when the document holds two or more problems.
	 */
	void attachLoader(ConGraphLoader loader, int problemCount) {
		this.loader = loader;
		this.problemCount = problemCount;
	}

}
