/*
 * Draws a button whose icon is a colour wheel of five 72-degree slices in a 28 x 28 square at (6,
 * 6), greyed out when inactive and shown sunken while held down.
 */
package nlvm.turtlegeometry.buttons;

import matti.geom.Rect;
import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.Color2;
import matti.gui.Graphics2;

public class ColorButton extends Button
{
	Color2 baseColor;
	Color2 red = new Color2(217, 43, 43);
	Color2 yellow = Color2.yellow;
	Color2 green = new Color2(48, 156, 94);
	Color2 blue = new Color2(0, 68, 210);
	Color2 purple = new Color2(139, 13, 176);
	
	Color2 lightFade = new Color2(170, 170, 170); //fade
	Color2 darkFade = new Color2(160, 160, 156); //fade
	
	public void draw (Graphics2 g)
	{
		int extra = isDown() ? 1 : 0;
		
		g.setColor(isActive() ? baseColor : Color2.lightGray);
		
		Rect p = new Rect(6, 6, 28, 28);
		
		// five equal slices of a color wheel
		g.setColor(isActive() ? red : Color2.lightGray);
		// Arc angles are in radians. The five start angles, 0, 72, 144, 216 and 288 degrees,
		// together cover the full circle.
		g.fillArc(p, 0, 72 * Math.PI / 180);
		
		// When inactive, slices alternate between lightGray and two fade greys, so neighbouring
		// slices still look different.
		g.setColor(isActive() ? yellow : lightFade);
		g.fillArc(p, 72 * Math.PI / 180, 72 * Math.PI / 180);
		
		g.setColor(isActive() ? green : Color2.lightGray);
		g.fillArc(p, (72 + 72) * Math.PI / 180, 72 * Math.PI / 180);
		
		g.setColor(isActive() ? blue : lightFade);
		g.fillArc(p, (72 + 72 + 72) * Math.PI / 180, 72 * Math.PI / 180);
		
		g.setColor(isActive() ? purple : darkFade);
		g.fillArc(p, (72 + 72 + 72 + 72) * Math.PI / 180,
				72 * Math.PI / 180);
		
		setRaised(true);
		
		if (isDown())
		{
			setRaised(false);
		}
	}
	
	public ColorButton (MApplet applet, int x, int y, int width, int height)
	{
		super(applet);
		setBounds(x, y, width, height);
		setBorderColor(Color2.white);
		setBackground(Color2.white);
		baseColor = new Color2(176, 32, 32);
	}
}
