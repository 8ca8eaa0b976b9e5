/*
 * Shows a row of a percent field, a " % = " label, an answer field and a units field, and returns
 * the typed percent and answer as text. Before setupComponent runs, the set...Text methods store
 * their values in fields, and setupComponent creates the text fields from them; afterward the
 * methods write straight into the text fields.
 */
package nlvm.percentgridsap.percentgridsap;

import matti.gui.BorderStyle;
import matti.gui.Canvas2;
import matti.gui.MApplet;
import matti.gui.shapes.TextLabel;
import matti.text.KeyEvent;

public class PercentInputPanel extends Canvas2
{
	private static final int FIELD_WIDTH = 50;
	private KeyEvent percentField;
	private TextLabel percentLabel;
	private KeyEvent hintField;
	private KeyEvent unitsField;

	private String percentText = "0";
	private String hintText = "?";
	private String unitsText = "units";

	public PercentInputPanel(MApplet applet_)
	{
		super(applet_);
	}

	public PercentInputPanel(Canvas2 parent)
	{
		super(parent);
	}

	public String getPercent()
	{
		return percentField.getText();
	}

	public String getAnswer()
	{
		return hintField.getText();
	}

	/**
	 * Pieces sit edge to edge with no gap at full height: 50 pixels for the percent, the label's
	 * text width, 50 for the answer and 100 for the units.
	 */
	public void layoutFields()
	{
		int x = 0;
		percentField.setBounds(x, 0, FIELD_WIDTH, boundsHeight);
		x += FIELD_WIDTH;

		int w = stringWidth(percentLabel.getText());
		percentLabel.setBounds(x, 0, w, boundsHeight);
		x += w;

		hintField.setBounds(x, 0, FIELD_WIDTH, boundsHeight);
		unitsField.setBounds(x + FIELD_WIDTH, 0, FIELD_WIDTH*2, boundsHeight);
	}

	public void setPercentText(String text)
	{
		if (isSetUp())
		{
			percentField.setText(text);
		}
		else
		{
			percentText = text;
		}
	}

	public void setUnitsText(String units)
	{
		if (isSetUp())
		{
			// After setup, a null units value is shown as an empty string.
			unitsField.setText(units == null ? "" : units);
		}
		else
		{
			unitsText = units;
		}
		unitsField.setBorder(BorderStyle.PLAIN);
		unitsField.setBackground(getBackground());
	}
	public void setupComponent()
	{
		setBorder(BorderStyle.PLAIN);
		// Matches the background of the parent canvas.
		setBackground(getParentCanvas().getBackground());

		final int COL = 3;
		percentField = new KeyEvent(this, percentText);
		percentField.setColumns(COL);
		percentField.selectAll();
		
		percentLabel = new TextLabel(" % = ");
		addShape(percentLabel);
		
		hintField = new KeyEvent(this, hintText);
		hintField.setColumns(COL);
		hintField.selectAll();
		
		unitsField = new KeyEvent(this, unitsText);
		unitsField.setColumns(COL);
		unitsField.selectAll();
		
		layoutFields();
	}

	public void setHintText(String text)
	{
		if (isSetUp())
		{
			hintField.setText(text);
		}
		else
		{
			hintText = text;
		}
	}

	/**
	 * Lays the fields out again before repainting.
	 */
	public void refresh()
	{
		layoutFields();
		repaint();
	}
}
