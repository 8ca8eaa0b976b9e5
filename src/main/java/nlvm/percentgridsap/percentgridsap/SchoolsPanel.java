/*
 * Draws a conversion row: a total box, a 100% label, a stack of a result over a 1% label, and an
 * input field for the schools count. layoutFields places the labels left to right and records four
 * points, which draw joins into a horizontal bar under the top labels and a vertical divider after
 * the 100% label. setUnits and setFeedback rebuild the result text from unitsText, and once the
 * panel is set up they lay it out again.
 */
package nlvm.percentgridsap.percentgridsap;

import matti.geom.Point;
import matti.gui.BorderStyle;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.shapes.TextLabel;
import matti.text.KeyEvent;
import matti.text.TextBox;

public class SchoolsPanel extends Canvas2
{
	private static final int GAP = 3;
	private static final int LABEL_WIDTH = 60;

	private TextBox totalSchoolsBox;
	private TextLabel[] labels;
	private Point leftMarker;
	private Point rightMarker;
	private Point topMarker;
	private Point bottomMarker;
	private KeyEvent schoolsField;

	/**
	 * Template for labels[0], filled with hundredPercentText in buildTotalText.
	 */
	private String totalText = " = {p0} = ";
	private String hundredPercentText = "100%";
	private String onePercentText = "1%";
	private String tenthPercentText = ".1";
	private String unitsText = "schools";
	private String resultFormat = "{p0} {p1}";


	public SchoolsPanel(MApplet applet_)
	{
		super(applet_);
	}

	public SchoolsPanel(Canvas2 parent)
	{
		super(parent);
	}

	public void draw(Graphics2 g)
	{
		super.draw(g);
		g.setColor(Color2.FOREGROUND);
		g.drawLineBetween(leftMarker, rightMarker);
		g.drawLineBetween(topMarker, bottomMarker);
	}
	
	private final String buildTotalText()
	{
		return getFormatter().formatSingle(totalText, hundredPercentText);
	}
	
	/**
	 * Fills resultFormat with tenthPercentText and unitsText.
	 */
	private final String buildResultText()
	{
		Object[] params = new Object[2];
		params[0] = tenthPercentText;
		params[1] = unitsText;
		return getFormatter().format(resultFormat, params);
	}

	/**
	 * Labels 1 and 2 take the top half, label 3 the bottom half, and the field is centred
	 * vertically. With boundsHeight 50 the bar runs at y = 25, the divider runs from 0 to 50, and
	 * the field sits at y = 12 with height 25.
	 */
	public void layoutFields()
	{
		int x = 0;
		int y = 0;
		int w = LABEL_WIDTH;
		int h = boundsHeight;
		totalSchoolsBox.setBounds(x, y, w, boundsHeight);
		x += w + GAP;

		w = stringWidth(buildTotalText());
		labels[0].setBounds(x, y, w, h);
		x += w + GAP;

		// From here h is half the height, used both for the top-half labels and as the bar's y
		// coordinate.
		h = boundsHeight / 2;
		w = stringWidth(hundredPercentText);
		labels[1].setBounds(x, y, w, h);
		leftMarker = new Point(x, h);
		x += w + GAP*2;

		topMarker = new Point(x, 0);
		bottomMarker = new Point(x, boundsHeight);
		x += GAP*2;
		
		w = stringWidth(buildResultText());
		labels[2].setBounds(x, y, w, h);
		rightMarker = new Point(x + w, h);
		// labels[3] shares the x and width of labels[2], so the two are stacked.
		labels[3].setBounds(x, y + h, w, h);

		x += w + GAP;
		y = 0;
		h = boundsHeight;
		
		w = stringWidth(" = ");
		labels[4].setBounds(x, y, w, h);
		x += w + GAP;
		
		y = boundsHeight/4;
		h = boundsHeight/2;
		w = LABEL_WIDTH;
		schoolsField.setBounds(x, y, w, h);
	}
	
	/**
	 * The units are applied before the field text, and schoolsField exists only once
	 * setupComponent has run.
	 */
	public void setFeedback(String units_, String schools_)
	{
		setUnits(units_);
		schoolsField.setText(schools_);
	}

	/**
	 * Before setup this only stores the units for setupComponent to use. Afterward the result
	 * label is rebuilt and laid out again, because its width changes.
	 */
	public void setUnits(String units_)
	{
		unitsText = units_;

		if (isSetUp())
		{
			labels[2].setText(buildResultText());
			layoutFields();
		}
	}

	public void setupComponent()
	{
		setBorder(BorderStyle.PLAIN);
		
		final int COL = 3;
		totalSchoolsBox = new TextBox(this, "total schools");
		totalSchoolsBox.setEditable(false);
		totalSchoolsBox.setBackground(getBackground());
		totalSchoolsBox.setBorder(BorderStyle.PLAIN);
		totalSchoolsBox.setWrapText(true);
		
		// The index order matters: layoutFields positions labels by these fixed indexes.
		labels = new TextLabel[5];
		labels[0] = new TextLabel(buildTotalText());
		labels[1] = new TextLabel(hundredPercentText);
		labels[2] = new TextLabel(buildResultText());
		labels[3] = new TextLabel(onePercentText);
		labels[4] = new TextLabel(" = ");
		
		addShape(labels[0]);
		addShape(labels[1]);
		addShape(labels[2]);
		addShape(labels[3]);
		addShape(labels[4]);

		leftMarker = new Point();
		rightMarker = new Point();
		topMarker = new Point();
		bottomMarker = new Point();
		
		schoolsField = new KeyEvent(this);
		
		layoutFields();
	}
}
