package nlvm.decplace;

import matti.timer.Timer;
import matti.timer.BaseTimer;
import matti.gui.MApplet;
import matti.gui.c_2;
import matti.gui.d_2;
import matti.gui.g;
import matti.gui.k;

public class TimerPanel extends g implements matti.f.TimerCallback {

	private static final d_2 labelFont =
		new d_2("SansSerif", 0, 16);

	private Timer timer;

	/**
	 * Whole seconds since the epoch, taken when the timer starts; updateDisplay subtracts it.
	 */
	private int startTime;
	private int answeredCount;

	private matti.gui.d.a elapsedLabel;
	private matti.gui.d.a answeredLabel;

	private boolean running = false;

	public void draw(k g) {

		super.draw(g);
	}
	
	public void recordAnswer() {
		answeredCount++;
		updateDisplay();
	}

	public void setupComponent() {

		a(matti.gui.b_2.void_);
		V(c_2.bl);

		// Display elapsed time
		elapsedLabel = new matti.gui.d.a();
		elapsedLabel.if_(labelFont);
		// Each label takes half the panel width: time on the left, count on the right.
		elapsedLabel.a(0,0,pK/2, pH);
		a(elapsedLabel);
		
		// Display number of answered questions
		answeredLabel = new matti.gui.d.a();
		answeredLabel.if_(labelFont);
		answeredLabel.a(pK/2,0,pK/2, pH);
		a(answeredLabel);	
	}
	
	public void timerTicked(BaseTimer entry) {
		updateDisplay();
	}
	
	/**
	 * The first call starts, so timer is non-null on every stopping call. Starting resets the
	 * answered count and the start time.
	 */
	public void toggleTimer() {
		running = !running;
		if (running) {		
			answeredCount = 0;
			startTime = (int) (System.currentTimeMillis() / 1000);
			updateDisplay();
			timer = new Timer(f1(), this, 1000);
		}
		else {
			// The field is cleared before the old timer is handled.
			Timer t = timer;
			timer = null;
			t.stop();
		}
	}

	private final void updateDisplay() {
		
		// Example: 125 seconds shows as "2:05".
		int elapsedSeconds = (int) ((System.currentTimeMillis()/1000) - startTime);
		int seconds = elapsedSeconds % 60;
		String seconds_str;
		// Pads seconds below 10 to two digits.
		if (seconds >= 10)
			seconds_str = "" + seconds;
		else
			seconds_str = "0" + seconds;
		elapsedLabel.do_(
			"" + (elapsedSeconds / 60) + ":" + seconds_str);
        answeredLabel.a("{p0} answered questions", answeredCount);
		gl();
	}
	
    public TimerPanel(MApplet applet) {

		super(applet);
	}
}
