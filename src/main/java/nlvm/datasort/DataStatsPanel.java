/*
 * Shows summary figures for a set of data values: cell width, number of points, mean, median and
 * standard deviation, one label per 22-pixel row. setData and setCellWidth store their input and
 * then rewrite every label through updateLabels. That requires setupComponent to have created the
 * labels first.
 */
package nlvm.datasort;

import matti.geom.Rectangle;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.DefaultFont;
import matti.gui.Graphics2;
import matti.gui.text.Label;
import matti.math.Statistics;
import matti.util.MathUtil;

public class DataStatsPanel extends Canvas2 {
    private int count=0;

    private double[] data;

    private double  cellWidth=0;

	private Label cellWidthLabel;
	private Label dataPointsLabel;

	private Label meanLabel, medianLabel, sdLabel;

	/**
	 * Only the count is cleared. The array is kept but not read, because each statistic shown
	 * checks count first.
	 */
	void reset() {
		count=0;
		updateLabels();
	}

    public void draw(Graphics2 g) {
		g.setColor(Color2.FOREGROUND);
        g.drawRect(0, 0, super.width-1, super.height-1);
 		super.draw(g);
    }

    private final String medianText() {
    	// With two or more values the median is computed; with exactly one it is that value; with
    	// none the field is blank.
    	if (count>1) {
    		return MathUtil.format(Statistics.median(data, count));
    	}
    	if (count==1) {
    		return MathUtil.format(data[0]);
    	}
    	return "";
    }

    private final String sdText() {
		if (count==0) {
			return "";
		}
		// SD is shown to one decimal place, the mean to two.
		return MathUtil.formatDecimals(Statistics.standardDeviation(data, count), 1);
    }

    private final String standardErrorText() {
		if (count<2) {
			return "";
		}
		return MathUtil.formatDecimals(Statistics.standardDeviation(data, count)*Math.sqrt((double)count/(double)count-1), 1);
    }

    private final String meanText() {
		if (count==0) {
			return "";
		}
		return MathUtil.formatDecimals(Statistics.mean(data, count), 2);
    }


	void setCellWidth(double lce) {
		cellWidth=lce;
		updateLabels();
	}


	void setData(double[] data, double lce) {
		cellWidth=lce;
		// Keeps the caller's array itself, not a copy, so later changes to it show up on the next
		// label update.
		this.data=data;
		count=data.length;
		updateLabels();
	}

    protected void setupComponent() {
		Rectangle r = new Rectangle(5,0,super.width, 22);
		cellWidthLabel = new Label("Cell Width  = ");
		cellWidthLabel.set(r);
		cellWidthLabel.alignLeft();
		add(cellWidthLabel);
	    r.y+=22;

		dataPointsLabel = new Label("Data Points = ");
		dataPointsLabel.set(r);
		dataPointsLabel.alignLeft();
		add(dataPointsLabel);
	    r.y+=22;

		meanLabel = new Label("Mean = ");
		meanLabel.set(r);
		meanLabel.alignLeft();
		add(meanLabel);
	    r.y+=22;

		medianLabel = new Label("Median = ");
		medianLabel.set(r);
		medianLabel.alignLeft();
		add(medianLabel);
	    r.y+=22;

		sdLabel = new Label("SD = ");
		sdLabel.set(r);
		sdLabel.alignLeft();
		add(sdLabel);

		refresh();
    }

	private final void updateLabels() {
		// A cell width is shown only when there are at least two points.
		if (count>1) {
			cellWidthLabel.setText("Cell Width = "+MathUtil.format(cellWidth));
		}
		else {
			cellWidthLabel.setText("Cell Width = ");
		}
	    dataPointsLabel.setText("Data Points = "+count);
		// The mean row is labelled Average, replacing the text it was created with.
		meanLabel.setText("Average  = "+meanText());
		medianLabel.setText("Median = "+medianText());
		sdLabel.setText("SD   = "+sdText());
		refresh();
	}





    public DataStatsPanel(SortApplet b) {
        super(b);
        setFramed(false);
		setBackground(Color2.BACKGROUND);
		setFont(new DefaultFont(16));
    }
}
