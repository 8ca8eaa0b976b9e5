/*
 * Shows the elapsed time of a timed session as m:ss, next to a count of answers. toggleTimer flips
 * the running flag. Starting resets the count, records the start second, redraws, and creates a
 * RepeatTimer with a period of 1000 whose onTick calls refreshDisplay. Stopping stops that timer
 * and drops it. recordAnswer adds one and redraws. setupComponent must create the labels before
 * any of these run.
 */
package nlvm.decmc;

import matti.util.TimerListener;
import matti.util.RepeatTimer;
import matti.util.TimerSource;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Font2;
import matti.gui.Palette;
import matti.gui.labels.TextLabel;

// Class TimerPanel

public class TimerPanel extends Canvas2 implements TimerListener {
	
	// Label font
	
	private static final Font2 labelFont = new Font2("SansSerif", 0, 16);
	
	private TextLabel clockLabel;
	private TextLabel answeredLabel;
	
	// Timer
	
	private boolean running = false;
	private RepeatTimer timer;
	
	// Data
	
	private int startSeconds;
	private int answeredCount;
	
	///////////////////////////////////////
	// toggleTimer
	///////////////////////////////////////
	
	public void toggleTimer() {
	
		// Toggle the running flag
		
		running = !running;
		
		if (running) {
			
			// Timer was just started

			// Initialize data
			
			answeredCount = 0;
			// Stored in whole seconds, so elapsed time counts the second boundaries crossed, not
			// exact milliseconds.
			startSeconds = (int) (System.currentTimeMillis() / 1000);
			
			// Refresh display
			
			refreshDisplay();

			// Start timer
			
			timer = new RepeatTimer(getOwnerApplet(), this, 1000);
		} else {
			
			// Timer was just stopped
			
			RepeatTimer timerToStop = timer;
			// Stopping uses the timer made by the previous start, so starts and stops must
			// alternate.
			timer = null;
			timerToStop.stop();
		}
	}

	///////////////////////////////////////
	// recordAnswer
	///////////////////////////////////////
	
	public void recordAnswer() {
		++answeredCount;
		refreshDisplay();
	}

	///////////////////////////////////////
	// refreshDisplay
	///////////////////////////////////////
	
	private final void refreshDisplay() {
		
		// Set clock label
		
		int elapsedSeconds = (int) ((System.currentTimeMillis() / 1000) - startSeconds);
		
		// Format seconds count
		
		int seconds, minutes;
		// For 125 elapsed seconds, minutes = 2 and seconds = 5, padded to 05, giving 2:05.
		minutes = elapsedSeconds / 60;
		seconds = elapsedSeconds % 60;
		String secondsText = (seconds >= 10) ?
			new StringBuffer("").append(seconds).toString() :
			new StringBuffer("0").append(seconds).toString();
		
		clockLabel.setText(
			new StringBuffer("").append(minutes).append(":"
			).append(secondsText).toString()
		);
		
		// Set answered count label
		
		answeredLabel.setFormattedText("{p0} answered questions", answeredCount);
		
		redraw();
	}
	
	///////////////////////////////////////
	// setupComponent
	///////////////////////////////////////
	
	public void setupComponent() {
		setPalette(Palette.PLAIN);
		setBackgroundColor(Color2.LIGHT_GRAY);
		clockLabel = new TextLabel();
		clockLabel.setFont(labelFont);
		// Each label takes half the width; with 301 pixels, both get 150 and the last column is
		// left over.
		clockLabel.setBounds(0, 0, panelWidth / 2, panelHeight);
		add(clockLabel);
		answeredLabel = new TextLabel();
		answeredLabel.setFont(labelFont);
		answeredLabel.setBounds(panelWidth / 2, 0, panelWidth / 2, panelHeight);
		add(answeredLabel);
	}

	///////////////////////////////////////
	// onTick
	///////////////////////////////////////
	
	public void onTick(TimerSource timer) {
		// Runs once per timer period, so the clock moves on even while no answer comes in.
		refreshDisplay();
	}
	
	///////////////////////////////////////
	// draw
	///////////////////////////////////////
	
	public void draw(Graphics2 graphics) {
		super.draw(graphics);
	}
	
	///////////////////////////////////////
	// TimerPanel
	///////////////////////////////////////
	
	public TimerPanel(matti.gui.MApplet applet) {
		super(applet);
	}
}
