/*
 * Applet of 550 by 400 that hosts a NumberLineCanvas inset 2 pixels on every side. After
 * initialisation it lays ticks from -10 to 10 with step 1 and adds three sample segments at fixed
 * positions.
 */
package nlvm.numberline;

import matti.geom.Point;
import matti.gui.MApplet;
import matti.gui.event.ButtonListener;
import matti.gui.event.Clickable;
import matti.math.rational.Scalar;

public class NumberLineApplet extends MApplet implements ButtonListener {
	NumberLineCanvas canvas;

	public void buttonPressed(Clickable button) {
	}

	public void buttonReleased(Clickable button) {
	}

	protected void initialize() {
		canvas = new NumberLineCanvas(this);
		canvas.setBounds(2, 2, width - 4, height - 4);
	}

	protected void postInitialize() {
		
		final Scalar step = new Scalar(1);
		final Scalar min = new Scalar(-10);
		final Scalar max = new Scalar(10);

		// With these values setupTicks builds (10 - -10) / 1 = 20 markers.
		canvas.setupTicks(min,max,step);

		// Spans 3, 4 and -4.
		Segment s0 = new Segment(canvas,3);
		canvas.addShape(s0);
		s0.moveBy(new Point(6,5));

		s0 = new Segment(canvas,4);
		s0.moveBy(new Point(-2,7));
		canvas.addShape(s0);

		s0 = new Segment(canvas,-4);
		s0.moveBy(new Point(-5,4));
		canvas.addShape(s0);

		canvas.repaint();
	}
	
	public NumberLineApplet() {
		setSize(550,400);
	}
}
