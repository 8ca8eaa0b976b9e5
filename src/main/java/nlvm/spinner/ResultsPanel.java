/*
 * Holds a results chart above Clear and Close buttons; Clear zeroes the chart's hits and Close
 * asks the parent applet to close the results. All controls are built in initialize, so
 * getResultsChart returns null until then.
 */
package nlvm.spinner;

import matti.gui.Font2;
import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.util.ObjectList;

public class ResultsPanel extends MApplet implements ButtonListener {

	SpinnerApplet parent;
	Button closeButton, clearButton;
	ResultsChart resultsChart;
	private ObjectList entries;

	public void buttonPressed( Clickable b ) { }
	public void buttonReleased( Clickable b ) {
		if (b == clearButton)
			resultsChart.clearCounts();
		else if (b == closeButton)
			parent.closeResults();
	}

	public ResultsChart getResultsChart() {
		return resultsChart;
	}

	protected void initialize() {
		Font2 texfont = new Font2("Serif",1,15);

		int margin = 10;
		int preferredWidth = 130;
		int preferredHeight = 30;
		// Buttons sit one margin above the bottom with equal gaps: at width 440, x is (440-260)/3
		// = 60, so Clear starts at 60 and Close at 250. The chart fills the space above them.
		int y = height - (preferredHeight+margin);
		int nb = 2;
		int x = (width - nb*preferredWidth)/(nb+1);
		clearButton = new Button( this, parent.localize("Clear") );
		clearButton.place( x, y, preferredWidth,preferredHeight );
		clearButton.setFont( texfont );
		clearButton.addButtonListener( this );
		x += preferredWidth + (width - nb*preferredWidth)/(nb+1);
		closeButton = new Button( this,  parent.localize("Close") );
		closeButton.place( x, y, preferredWidth, preferredHeight);
		closeButton.setFont( texfont );
		closeButton.addButtonListener( this );
		resultsChart = new ResultsChart( this, entries );
		resultsChart.place( margin, margin, width-2*margin,y-2*margin );
	}

	public ResultsPanel( SpinnerApplet parent, ObjectList entries ) {
		this.parent = parent;
		this.entries = entries;
	}

}
