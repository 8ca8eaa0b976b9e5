/*
 * Shows the elapsed time and the number of answered questions side by side, each label half the
 * panel wide. The display is refreshed from timerTicked while the timer runs and on each recorded
 * answer.
 */
package nlvm.decplace;

import matti.timer.Timer;
import matti.timer.BaseTimer;
import matti.gui.MApplet;
import matti.gui.PaletteColor;
import matti.gui.DisplayFont;
import matti.gui.g;
import matti.gui.PaintGraphics;

public class TimerPanel extends g implements matti.f.TimerCallback {

	private static final DisplayFont labelFont =
		new DisplayFont("SansSerif", 0, 16);

	private Timer timer;

	private int startTime;
	private int answeredCount;

	private matti.gui.d.PlainLabel elapsedLabel;
	private matti.gui.d.PlainLabel answeredLabel;

	private boolean running = false;

	public void draw(PaintGraphics g) {

		super.draw(g);
	}
	
	public void recordAnswer() {
		answeredCount++;
		updateDisplay();
	}

	public void setupComponent() {

		setBorder(matti.gui.Appearance.LINE);
		setBackgroundColor(PaletteColor.WHITE);

		// Display elapsed time
		elapsedLabel = new matti.gui.d.PlainLabel();
		elapsedLabel.setFont(labelFont);
		elapsedLabel.setBounds(0,0,widgetWidth/2, widgetHeight);
		add(elapsedLabel);
		
		// Display number of answered questions
		answeredLabel = new matti.gui.d.PlainLabel();
		answeredLabel.setFont(labelFont);
		answeredLabel.setBounds(widgetWidth/2,0,widgetWidth/2, widgetHeight);
		add(answeredLabel);	
	}
	
	public void timerTicked(BaseTimer entry) {
		updateDisplay();
	}
	
	public void toggleTimer() {
		running = !running;
		if (running) {		
			answeredCount = 0;
			// Kept in whole seconds, so the elapsed time also counts whole seconds.
			startTime = (int) (System.currentTimeMillis() / 1000);
			updateDisplay();
			timer = new Timer(getApplet(), this, 1000);
		}
		else {
			// After a stop the labels keep the last values shown.
			Timer t = timer;
			timer = null;
			t.stop();
		}
	}

	private final void updateDisplay() {
		
		int elapsedSeconds = (int) ((System.currentTimeMillis()/1000) - startTime);
		// Formats as minutes:seconds with two-digit seconds; 75 s gives "1:15" and 65 s gives
		// "1:05".
		int seconds = elapsedSeconds % 60;
		String seconds_str;
		if (seconds >= 10)
			seconds_str = "" + seconds;
		else
			seconds_str = "0" + seconds;
		elapsedLabel.setText(
			"" + (elapsedSeconds / 60) + ":" + seconds_str);
        answeredLabel.setTextWithNumber("{p0} answered questions", answeredCount);
		showChanges();
	}
	
    public TimerPanel(MApplet applet) {

		super(applet);
	}
}
