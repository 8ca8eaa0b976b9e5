/*
 * Draws a ring icon, a white disc of 10 over a disc of 14 centred at (20, 20), in iconColor (38,
 * 125, 75) when active or grey otherwise, and is sunken while held down.
 */
package nlvm.turtlegeometry.buttons;

import matti.geom.IntCircle;
import matti.geom.IntPoint;
import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.Color2;
import matti.gui.Graphics2;

public class LoopStartButton extends Button
{
	Color2 iconColor;

	public void draw (Graphics2 g)
	{
		int extra = isDown() ? 1 : 0;

		g.setColor(isActive() ? iconColor : Color2.lightGray);

		g.fillCircle(new IntCircle(new IntPoint(20 + extra, 20 + extra), 14));

		// The white inner disc forms the hole and blends with the white background set below.
		g.setColor(Color2.white);

		g.fillCircle(new IntCircle(new IntPoint(20 + extra, 20 + extra), 10));

		g.setColor(isActive() ? iconColor : Color2.lightGray);

		setRaised(true);

		if (isDown())
		{
			setRaised(false);
		}
	}

	public LoopStartButton (MApplet applet, int x, int y, int width, int height)
	{
		super(applet);
		setBounds(x, y, width, height);
		iconColor = new Color2(38, 125, 75);
		setBackground(Color2.white);
	}
}
