/*
 * Draws a left-pointing triangle on a white button, grey when inactive, and raised except while
 * held down.
 */
package nlvm.turtlegeometry.buttons;

import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.Color2;
import matti.gui.Graphics2;

public class LeftScrollButton extends Button
{

	public void draw (Graphics2 g)
	{
		g.setColor(isActive() ? Color2.black
				: Color2.lightGray);

		int extra = isDown() ? 1 : 0;

		int[] xPoints = new int[3];

		int[] yPoints = new int[3];

		// The tip is at (5, 25) and the base runs along x 16 from y 15 to 35. Every point shifts 1
		// px while the button is pressed.
		xPoints[0] = 5 + extra;
		xPoints[1] = 16 + extra;
		xPoints[2] = 16 + extra;

		yPoints[0] = 25 + extra;
		yPoints[1] = 15 + extra;
		yPoints[2] = 35 + extra;

		g.fillPolygon(xPoints, yPoints, 3);

		setRaised(true);

		if (isDown())
		{
			setRaised(false);
		}
	}

	public LeftScrollButton (MApplet applet, int x, int y, int width, int height)
	{
		super(applet);
		setBounds(x, y, width, height);
		setBackground(Color2.white);
	}

}
