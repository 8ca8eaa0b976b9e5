/*
 * Opens a results window around a results panel; closing the window, like the panel's Close
 * button, calls the applet's closeResults.
 */
package nlvm.spinner;

import java.awt.Color;
import java.awt.Event;
import java.awt.Frame;
import java.awt.event.WindowEvent;

import matti.util.ObjectList;

public class ResultsFrame extends Frame {

	private ResultsPanel panel;
	private SpinnerApplet parent;

	public ResultsChart getResultsView() {
		return panel.getResultsChart();
	}

	/**
	 * Only the window destroy event is handled here; every other event goes to the superclass.
	 */
	public boolean handleEvent( Event e ) {
		if (e.id == Event.WINDOW_DESTROY) {
			parent.closeResults();
			return true;
		} else return super.handleEvent( e );
	}

	public void onWindowEvent( WindowEvent ev ) {
		// simple repainting
		repaint();
	}

	public ResultsFrame( SpinnerApplet parent, ObjectList results ) {
		super(parent.localize("Results"));

		setBackground( Color.lightGray );

		this.parent = parent;
		resize(440,480);

		// The panel sits 30 px down at 440 by 430; the frame is shown before panel.init and again
		// after it.
		panel = new ResultsPanel( parent, results );
		panel.setLocation(0,30);
		panel.setSize(440,430);
		add(panel);
		show();
		panel.init();
		show();
	}
}
