/*
 * Draws a left-pointing triangle with a vertical bar beyond its tip, black when active and light
 * grey otherwise, shifted 1 px and shown sunken while held down.
 */
package nlvm.turtlegeometry.buttons;

import matti.geom.Rect;
import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.Color2;
import matti.gui.Graphics2;

public class AdvanceOneButton extends Button
{
	
	public void draw (Graphics2 g)
	{
		// the icon moves by one pixel while the button is held down
		int extra = isDown() ? 1 : 0;

		g.setColor(isActive() ? Color2.black
				: Color2.lightGray);

		int[] xpoints = new int[3];
		int[] ypoints = new int[3];

		xpoints[0] = 30 + extra;
		xpoints[1] = 15 + extra;
		xpoints[2] = 30 + extra;
		ypoints[0] = 10 + extra;
		ypoints[1] = 20 + extra;
		ypoints[2] = 30 + extra;

		g.fillPolygon(xpoints, ypoints, 3);
		// This 3 x 20 bar at x 10 stands just left of the triangle's tip at x 15.
		g.fillRect(new Rect(10 + extra, 10 + extra, 3, 20));

		setRaised(true);

		if (isDown())
		{
			setRaised(false);
		}
	}

	public AdvanceOneButton (MApplet applet, int x, int y, int width, int height)
	{
		super(applet);
		setBounds(x, y, width, height);
		setBackground(Color2.white);
	}
}
