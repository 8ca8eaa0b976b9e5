/*
 * Drives a fractal drawing one step per timer tick: start restarts the scene and gets a timer from
 * the applet, and each tick from the current timer calls the subclass's stepFractal unless the
 * panel is paused. Subclasses supply resetScene, initLevel and stepFractal, advance the shared
 * step and level counters, and may override getDelay.
 */
package nlvm.koch;

import matti.timer.BaseTimer;
import matti.gui.MApplet;
import matti.gui.c.ColorChoiceListener;
import matti.gui.PaletteColor;
import matti.gui.p;

public abstract class AnimatedKochPanel extends matti.gui.Scene implements
		ColorChoiceListener, matti.f.TimerCallback {
	protected KochApplet applet;
	private boolean paused = false;
	protected boolean running = false;
	protected BaseTimer stepTask = null;
	protected PaletteColor lineColor = PaletteColor.GRAY;
	protected PaletteColor fillColor = PaletteColor.WHITE;
	protected int step;
	protected int level;
	protected int getDelay() {
		return 300;
	}
	protected abstract void initLevel();
	protected abstract void stepFractal();
	public void setPaused(boolean status) {
		this.paused = status;
	}
	public abstract void resetScene();
	public void restart() {
		// step and level are set only after initLevel, so initLevel still sees the previous run's
		// values.
		resetScene();
		initLevel();
		step = 0;
		level = 1;
	}

	public void colorChosen(PaletteColor c) {
		this.lineColor = c;
	}
	public void start() {
		if (running)
			paused = false;
		else {
			if (stepTask != null)
				stepTask = null;
			restart();
			running = true;
			paused = false;
			scheduleStep();
		}
	}
	public void stop() {
		running = false;
		if (stepTask != null) {
			stepTask.stop();
			stepTask = null;
		}
	}
	public synchronized void timerTicked(BaseTimer task) {
		// Ticks from any timer other than stepTask are ignored, so only the timer from the latest
		// scheduleStep drives the drawing.
		if (running && task == stepTask && !paused) {
			stepFractal();
		}
	}

	protected void scheduleStep() {
		stepTask = getApplet().startTimer(this, getDelay());
	}

	/**
	 * Constructor for class AnimatedKochPanel
	 */
	public AnimatedKochPanel(MApplet a) {
		super(a);
		if (a instanceof KochApplet)
			applet = (KochApplet) a;
		setBackgroundColor(PaletteColor.bd);
		setBorder(matti.gui.Appearance.LINE);
		matti.gui.d.Edge.setDefaultWidth(0.0);
		setCentredXRange(-10.0, 10.0);
	}
}
