/*
 * Sets up the applet: a bold title label above a SequencePanel that fills the remaining area;
 * refresh makes the panel redisplay its rows.
 */
package nlvm.fibonacci;

import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Label2;
import matti.gui.MApplet;

public class FibonacciApplet extends MApplet {
	Font2 tf = new Font2("SansSerif", 1, 20);

	Label2 titleLabel;
	SequencePanel sequencePanel;

	public FibonacciApplet() {
		setAppletBackground(Color2.BACKGROUND);
	}

	public void initialize() {
		titleLabel = new Label2(this, "Fibonacci Sequence");
		titleLabel.setBounds(10, 10, getWidth()-20, 30);
		titleLabel.setFont(tf);

		sequencePanel = new SequencePanel(this);
		// Starts below the title (y 10 to 40), leaving a 5 px bottom margin.
		sequencePanel.setBounds(10, 50, getWidth()-20, getHeight()-55);
	}

	public void refresh() {
		sequencePanel.updateRows();
	}
}
