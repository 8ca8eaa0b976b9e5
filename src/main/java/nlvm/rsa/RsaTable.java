/*
 * Draws three letter and code pairs side by side, each as left text, a short horizontal line and
 * right text. setColumns supplies both arrays, and passing null hides the table. setupComponent
 * takes the line height from the header font.
 */
package nlvm.rsa;

import matti.geom.TextCursor;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Component2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Layout;
import matti.gui.MApplet;

public class RsaTable extends Component2
{
	private static Font2 headerFont = new Font2("SansSerif", 1, 14);
	private static final int margin = 5, columnCount = 3;
	private MApplet applet;
	private int lineHeight;
	private int[] columnX = new int[columnCount];
	private String[] leftTexts = null;
	private String[] rightTexts = null;
	private Color2 leftColor = Color2.BLACK;
	private Color2 rightColor = Color2.BLACK;
	private Color2 lineColor = Color2.BLACK;
	
	public void draw(Graphics2 g)
	{
		if (leftTexts == null)
			return;
		g.setFont(headerFont);
		g.setColor(Color2.BLACK);
		TextCursor here = new TextCursor(margin, lineHeight);
		String theText = "";
		// Both arrays must hold at least three entries whenever leftTexts is not null.
		for (int i = 0; i < columnCount; ++i)
		{
			String a = leftTexts[i];
			here.x = columnX[i];
			g.setColor(leftColor);
			g.drawText(a, here);
			// The line always starts 20 pixels after the column's left edge, whatever the text
			// width, and runs 20 pixels long at 5 pixels above the cursor's y. The right text
			// starts 10 pixels past the end of the line.
			here.x += 20;
			int x0 = here.x;
			int y0 = here.y - margin;
			int y1 = y0;
			int w = 20;
			g.setColor(lineColor);
			g.drawLine(x0, y0, x0 + w, y1);
			String b = rightTexts[i];
			here.x += 10 + w;
			g.setColor(rightColor);
			g.drawText(b, here);
		}
	}

	private final void computeColumnX()
	{
		// The columns start at x = 60, 200 and 340.
		columnX[0] = 60;
		columnX[1] = columnX[0] + 140;
		columnX[2] = columnX[1] + 140;
	}

	public void setColumns(String[] theLeft, String[] theRight)
	{
		leftTexts = theLeft;
		rightTexts = theRight;
		computeColumnX();
	}

	public void setLeftColor(Color2 theLeft)
	{
		leftColor = theLeft;
	}

	public void setRightColor(Color2 theRight)
	{
		rightColor = theRight;
	}

	public void setupComponent()
	{
		setBackground(getParent().getBackground());
		setLayout(Layout.BORDER);
		Graphics2 g = getGraphics();
		g.setFont(headerFont);
		lineHeight = g.fontHeight();
		computeColumnX();
	}

	public RsaTable(Canvas2 canvas)
	{
		super(canvas);
	}

	public RsaTable(MApplet theApplet)
	{
		super(theApplet);
	}
}
