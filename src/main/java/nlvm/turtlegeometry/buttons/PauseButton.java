/*
 * Draws two 6 x 20 pause bars at x 11 and x 25, black when active and grey otherwise, shifted 1 px
 * and sunken while held down.
 */
package nlvm.turtlegeometry.buttons;

import matti.geom.Rect;
import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.Color2;
import matti.gui.Graphics2;

public class PauseButton extends Button
{

	public void draw (Graphics2 g)
	{
		g.setColor(isActive() ? Color2.black
				: Color2.lightGray);

		int extra = isDown() ? 1 : 0;

		g.fillRect(new Rect(11 + extra, 10 + extra, 6, 20));
		g.fillRect(new Rect(25 + extra, 10 + extra, 6, 20));

		setRaised(true);

		if (isDown())
		{
			setRaised(false);
		}
	}

	public PauseButton (MApplet applet, int x, int y, int width, int height)
	{
		super(applet);
		setBounds(x, y, width, height);
		setBackground(Color2.white);
	}

}
