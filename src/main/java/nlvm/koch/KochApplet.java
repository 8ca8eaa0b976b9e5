/*
 * Builds the controls and two fractal views and routes user input to whichever view is current.
 * The start, pause and stop buttons call start, setPaused or stop on currentView. The radio pair
 * swaps currentView after stopping and clearing the old one, and the color palette passes each
 * choice to both views. When a drawing finishes, the views call back resetButtons.
 */
package nlvm.koch;

import matti.gui.MApplet;
import matti.gui.c.RadioChoiceButton;
import matti.gui.c.RadioChoiceListener;
import matti.gui.c.ColorChoiceListener;
import matti.gui.controls.ButtonGroup;
import matti.gui.c.ButtonListener;
import matti.gui.PaletteColor;
import matti.gui.DisplayFont;

public class KochApplet extends MApplet implements ButtonListener,
		ColorChoiceListener, RadioChoiceListener {
	private AnimatedKochPanel currentView;
	private SnowflakePanel snowflakeView;
	private KochCurvePanel carpetView;
	private matti.gui.c.PencilButton startButton;
	private matti.gui.c.PencilButton stopButton;
	private matti.gui.c.PencilButton pauseButton;
	private RadioChoiceButton snowflakeSelector;
	private RadioChoiceButton carpetSelector;
	private boolean paused = false;
	public void buttonPressed(matti.gui.c.Clickable clicked) {
	}

	/**
	 * Invoked when a button is released.
	 */
	public void buttonReleased(matti.gui.c.Clickable clicked) {
		// The value of startButton.isDown() decides whether to start or pause; with false the view is
		// only paused, so running stays set and the next start resumes instead of restarting.
		if (clicked == startButton) {
			pauseButton.setDown(false);
			paused = false;
			onDrawToggled(startButton.isDown());
		} else if (clicked == stopButton) {
			stopDrawing();
			pauseButton.setDown(false);
			startButton.setDown(false);
			paused = false;
		} else if (clicked == pauseButton) {
			// Pause toggles only while startButton.isDown() holds; otherwise the pause button is set
			// back to false and the flag is left unchanged.
			if (startButton.isDown()) {
				paused = !paused;
				setPaused(paused);
				pauseButton.setDown(paused);
			} else {
				pauseButton.setDown(false);
			}
		}
	}

	/**
	 * Initializes the applet.
	 */
	protected void initialize() {
		// The three buttons sit at fixed offsets from the applet's right edge, with start on top
		// and pause and stop side by side below it.
		startButton = new TriangleButton(this, super.width - 125, 25, 110, 50);
		startButton.addButtonListener(this);
		pauseButton = new PauseButton2(this, super.width - 125, 80, 50, 40);
		pauseButton.addButtonListener(this);
		stopButton = new StopButton2(this, super.width - 65, 80, 50, 40);
		stopButton.addButtonListener(this);
		// create radio buttons
		int rbX0, rbWidth, rbY0, rbHeight;
		rbX0 = 10;
		rbWidth = 135;
		rbY0 = 20;
		// The radio column is the rightmost rbWidth pixels; with a width of 550, rbX0 = 415, and
		// the first button starts at rbY0 = 140.
		rbX0 = super.width - rbWidth;
		rbHeight = 20;
		rbY0 = 140;
		DisplayFont f = new DisplayFont("Serif", 1, 16);
		matti.gui.PaintGraphics g = getGraphics2();
		g.setFont(f); // ensure good text width
		// determine maximal text width of all radio buttons
		String snowflake = translate("Snowflake");
		String carpet = translate("Carpet");
		// Both buttons get the width of the longer label plus 20 pixels, measured with the font
		// set on g, which is the same font the buttons are given below.
		int textWidth1 = 20 + g.stringWidth(snowflake);
		int textWidth2 = 20 + g.stringWidth(carpet);
		int textWidth = (textWidth1 > textWidth2 ? textWidth1 : textWidth2);

		// Centers the buttons in the column: with rbX0 = 415 and textWidth = 115, xStart = 415 +
		// (135 - 115) / 2 = 425.
		int xStart = rbX0 + (rbWidth - textWidth) / 2;
		snowflakeSelector = new RadioChoiceButton(this, snowflake);
		snowflakeSelector.setBounds(xStart, rbY0, textWidth, rbHeight);
		snowflakeSelector.setFont(f);
		snowflakeSelector.setSelected(true);
		snowflakeSelector.addChoiceListener(this);
		rbY0 += rbHeight + 10;
		carpetSelector = new RadioChoiceButton(this, carpet);
		carpetSelector.setBounds(xStart, rbY0, textWidth, rbHeight);
		carpetSelector.setFont(f);
		carpetSelector.setSelected(false);
		carpetSelector.addChoiceListener(this);
		rbY0 += rbHeight + 10;

		// The group joins the two selectors; the snowflake one starts selected, which matches
		// currentView as set at the end of this method.
		ButtonGroup rbGroup = new ButtonGroup();
		rbGroup.add(snowflakeSelector);
		rbGroup.add(carpetSelector);
		PaletteColor[] colors = new PaletteColor[6];
		colors[0] = new PaletteColor(87, 238, 79);
		colors[1] = new PaletteColor(78, 200, 108);
		colors[2] = new PaletteColor(255, 255, 0); // Yellow
		colors[3] = new PaletteColor(0, 0, 255); // Blue
		colors[4] = new PaletteColor(100, 191, 255);
		colors[5] = new PaletteColor(255, 0, 0); // Red

		matti.gui.c.ColorChoicePalette colorPicker = new matti.gui.c.ColorChoicePalette(this, colors);
		colorPicker.setSelection(true, 3);
		colorPicker.setCellSize(55, 30);
		colorPicker.setBounds(super.width - 95, super.height - 210, 55, 200);
		colorPicker.addChoiceListener(this);
		// add scenes
		int xpos = 5;
		int ypos = 5;
		// Both views share the same bounds, which leave the right 140 pixels for the controls;
		// hiding carpetView leaves the snowflake view showing.
		int w = super.width - 140;
		int h = super.height - 10;
		// create Snowflake panel
		snowflakeView = new SnowflakePanel(this);
		snowflakeView.setBounds(xpos, ypos, w, h);
		// create Carpet panel
		carpetView = new KochCurvePanel(this);
		carpetView.setBounds(xpos, ypos, w, h);
		carpetView.setVisible(false);
		currentView = snowflakeView;
	}

	protected void setPaused(boolean pause) {
		currentView.setPaused(pause);
	}

	/**
	 * Called when a radio button is selected.
	 */
	public void radioChosen(RadioChoiceButton selected) {
		// The old view is stopped before the swap, so running is false and stepTask is null, and
		// its pending ticks fail the check in timerTicked. The buttons are reset because the new
		// view has not been started.
		currentView.stop();
		currentView.resetScene();
		currentView.setVisible(false);
		if (selected == snowflakeSelector)
			currentView = snowflakeView;
		else if (selected == carpetSelector)
			currentView = carpetView;
		currentView.setVisible(true);
		resetButtons();
	}

	/**
	 * Both views get the color, so the choice still holds after switching views with the radio
	 * buttons.
	 */
	public void colorChosen(PaletteColor c) {
		((AnimatedKochPanel)snowflakeView).colorChosen(c);
		((AnimatedKochPanel)carpetView).colorChosen(c);
	}

	public void resetButtons() {
		startButton.setDown(false);
		pauseButton.setDown(false);
	}

	protected void onDrawToggled(boolean on) {
		// A true value goes to start, which only unpauses a view that is already running instead
		// of restarting it.
		if (on)
			currentView.start();
		else
			currentView.setPaused(true);
	}

	protected void stopDrawing() {
		// stop comes first, so no tick can draw after resetScene has cleared the view.
		currentView.stop();
		currentView.resetScene();
	}

	/**
	 * Constructor for class KochApplet
	 */
	public KochApplet() {
		this.setSize(550, 425);
	}
}
