/*
 * Draws two small 5 x 6 blocks with a bold plus sign between them, followed by a right-pointing
 * triangle. It uses iconColor when active and grey otherwise, and is shifted 1 px and sunken while
 * held down.
 */
package nlvm.turtlegeometry.buttons;

import java.awt.Font;

import matti.geom.Rect;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.Color2;
import matti.gui.Graphics2;

public class MultipleStepButton extends Button
{
	Color2 iconColor;

	public void draw (Graphics2 g)
	{
		int extra = isDown() ? 1 : 0;

		g.setColor(isActive() ? iconColor : Color2.lightGray);

		int[] xPoints = new int[3];
		int[] yPoints = new int[3];

		xPoints[0] = 26 + extra;
		xPoints[1] = 35 + extra;
		xPoints[2] = 26 + extra;
		yPoints[0] = 12 + extra;
		yPoints[1] = 20 + extra;
		yPoints[2] = 28 + extra;

		g.fillPolygon(xPoints, yPoints, 3);

		// The blocks at x 5 and x 21 flank the plus drawn at x 12. The triangle starts at x 26,
		// exactly where the second block ends.
		g.fillRect(new Rect(5 + extra, 17 + extra, 5, 6));
		g.fillRect(new Rect(21 + extra, 17 + extra, 5, 6));

		// Font.BOLD is the java.awt style constant.
		g.setFont(new Font2("timesroman", Font
				.BOLD, 12));

		g.drawString("+", 12 + extra, 25 + extra);

		setRaised(true);

		if (isDown())
		{
			setRaised(false);
		}
	}

	public MultipleStepButton (MApplet applet, int x, int y, int width, int height)
	{
		super(applet);
		setBounds(x, y, width, height);
		iconColor = new Color2(119, 11, 151);
		setBackground(Color2.white);
	}
}
