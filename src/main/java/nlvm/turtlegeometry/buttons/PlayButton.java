/*
 * Draws a single right-pointing triangle, black when active and light grey otherwise, raised
 * except while held down.
 */
package nlvm.turtlegeometry.buttons;

import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.Color2;
import matti.gui.Graphics2;

public class PlayButton extends Button
{
	
	public void draw (Graphics2 g)
	{
		g.setColor(isActive() ? Color2.black
				: Color2.lightGray);
		
		int extra = isDown() ? 1 : 0;
		
		int[] xpoints = new int[3];
		int[] ypoints = new int[3];
		
		// The triangle spans x 35 to 55 and y 8 to 32, further right than the other icons, which
		// stay within about 35 px.
		xpoints[0] = 35 + extra;
		xpoints[1] = 55 + extra;
		xpoints[2] = 35 + extra;
		ypoints[0] = 8 + extra;
		ypoints[1] = 20 + extra;
		ypoints[2] = 32 + extra;
		
		g.fillPolygon(xpoints, ypoints, 3);
		
		setRaised(true);
		
		if (isDown())
		{
			setRaised(false);
		}
	}
	
	public PlayButton (MApplet applet, int x, int y, int width, int height)
	{
		super(applet);
		setBounds(x, y, width, height);
		setBackground(Color2.white);
	}
	
}
