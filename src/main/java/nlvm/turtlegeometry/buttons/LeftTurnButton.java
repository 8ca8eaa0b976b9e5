/*
 * Draws a curved-arrow icon: a coloured ring with part of it painted over in white, plus a
 * triangular head. It uses iconColor when active and grey otherwise, and is sunken while held
 * down.
 */
package nlvm.turtlegeometry.buttons;

import matti.geom.IntCircle;
import matti.geom.IntPoint;
import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.Color2;
import matti.gui.Graphics2;

public class LeftTurnButton extends Button
{
	Color2 iconColor;

	public void draw (Graphics2 g)
	{
		int extra = isDown() ? 1 : 0;

		g.setColor(isActive() ? iconColor : Color2.lightGray);

		int[] xpoints = new int[3];
		int[] ypoints = new int[3];

		xpoints[0] = 20 + extra;
		xpoints[1] = 28 + extra;
		xpoints[2] = 20 + extra;
		ypoints[0] = 21 + extra;
		ypoints[1] = 29 + extra;
		ypoints[2] = 37 + extra;

		// a ring with one quarter cut away, then the arrow head
		g.fillCircle(new IntCircle(new IntPoint(20 + extra, 18 + extra), 15));

		g.setColor(Color2.white);

		// Painting this white disc over the larger coloured one leaves only a ring, which matches
		// the white background set in the constructor.
		g.fillCircle(new IntCircle(new IntPoint(20 + extra, 18 + extra), 10));

		g.fillArea(20 + extra, 18 + extra, 15, 15);

		// The colour is restored after the white fills, so the arrow head matches the ring.
		g.setColor(isActive() ? iconColor : Color2.lightGray);

		g.fillPolygon(xpoints, ypoints, 3);

		setRaised(true);

		if (isDown())
		{
			setRaised(false);
		}
	}

	public LeftTurnButton (MApplet applet, int x, int y, int width, int height)
	{
		super(applet);
		setBounds(x, y, width, height);
		iconColor = new Color2(0, 50, 155);
		setBackground(Color2.white);
	}
}
