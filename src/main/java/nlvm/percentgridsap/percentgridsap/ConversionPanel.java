/*
 * Lays out and draws one row: a percent field, a " % = " label, a units field, a units label, a
 * short drawn line and a result label. layoutFields places each piece left to right and stores the
 * two line end points, which draw then joins. setUnits and setupComponent both rebuild the result
 * text from units and percentValue and then lay out again, so the labels must exist before any
 * layout runs.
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

public class ConversionPanel extends Canvas2
{
	private static final int GAP = 3;
	private static final int LABEL_WIDTH = 60;

	private KeyEvent percentField;
	private TextLabel percentLabel;
	private KeyEvent unitsField;
	private TextLabel unitsLabel;
	private Point leftMarker;
	private Point rightMarker;
	private TextLabel resultLabel;

	private String percentSignText = " % = ";
	private String units = "units";
	private String resultFormat = "1% = {p0} {p1}";
	/**
	 * Length in pixels of the line drawn between leftMarker and rightMarker.
	 */
	private int markerOffset = 30;

	private double percentValue = 0;


	public ConversionPanel(MApplet applet_)
	{
		super(applet_);
	}

	public ConversionPanel(Canvas2 parent)
	{
		super(parent);
	}

	public void draw(Graphics2 g)
	{
		super.draw(g);
		g.setColor(Color2.FOREGROUND);
		g.drawLine(leftMarker.x, leftMarker.y,
							rightMarker.x, rightMarker.y);
	}

	/**
	 * Fills resultFormat with percentValue as {p0} and units as {p1}, using the canvas formatter.
	 */
	private final String buildResultText()
	{
		Object[] params = new Object[2];
		params[0] = new Double(percentValue);
		params[1] = units;
		return getFormatter().format(resultFormat, params);
	}

	/**
	 * Every piece spans the full height. Fields take LABEL_WIDTH, labels take their text width,
	 * and pieces are separated by GAP, with triple gaps on each side of the line. For example,
	 * with a height of 30 both markers sit at y = 15, markerOffset = 30 pixels apart.
	 */
	public void layoutFields()
	{
		int x = 0;
		int y = 0;
		int w = LABEL_WIDTH;
		int h = boundsHeight;
		percentField.setBounds(x, y, w, h);
		x += w + GAP;

		w = stringWidth(percentSignText);
		percentLabel.setBounds(x, y, w, h);
		x += w + GAP;

		w = LABEL_WIDTH;
		unitsField.setBounds(x, y, w, h);
		x += w + GAP;

		w = stringWidth(units);
		unitsLabel.setBounds(x, y, w, h);
		x += w + GAP*3;

		leftMarker = new Point(x, h/2);
		x += markerOffset;

		rightMarker = new Point(x, h/2);
		
		x += GAP*3;
		w = stringWidth(buildResultText());
		resultLabel.setBounds(x, y, w, h);
	}
	
	public void setFeedback(String text, String str1, String str2)
	{
	}

	/**
	 * Before setup only the field changes, and setupComponent later builds the labels from it.
	 * After setup both labels and the layout are refreshed, because the width of the result text
	 * depends on the units.
	 */
	public void setUnits(String units_)
	{
		units = units_;

		if (isSetUp())
		{
			unitsLabel.setText(units);
			resultLabel.setText(buildResultText());
			layoutFields();
		}
	}

	public void setupComponent()
	{
		setBorder(BorderStyle.PLAIN);

		final int COL = 3;
		percentField = new KeyEvent(this);
		percentField.selectAll();
		percentField.setColumns(COL);
		
		percentLabel = new TextLabel(percentSignText);
		addShape(percentLabel);
		
		unitsField = new KeyEvent(this);
		unitsField.selectAll();
		unitsField.setColumns(COL);

		unitsLabel = new TextLabel(units);
		addShape(unitsLabel);
		
		
		leftMarker = new Point();
		rightMarker = new Point();

		resultLabel = new TextLabel(buildResultText());
		addShape(resultLabel);
		
		layoutFields();
	}
}
