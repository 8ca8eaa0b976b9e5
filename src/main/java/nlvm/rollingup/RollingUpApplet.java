/*
 * Lays out the applet in a 700 by 340 area, with the interactive scene on top and a read-only
 * instruction message in a 60-pixel strip below it, all inside 5-pixel margins.
 */
package nlvm.rollingup;

import matti.text.MessageArea;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Layout;
import matti.gui.MApplet;

public class RollingUpApplet extends MApplet
{
	protected void initialize()
	{
		final int margin = 5;
		final int sliderHeight = 60;
		RollingUpScene rollingUpScene = new RollingUpScene(this);
		// With the default 340 height the scene is 340 - (60 + 15) = 265 pixels tall, which leaves
		// room for the message strip starting at y = 275.
		rollingUpScene.setBounds(margin, margin, width - 2*margin, height - (sliderHeight + 3*margin));
		MessageArea help = new MessageArea(this, "Drag either red point to see a one-to-one correspondence between points on the circle and points on the line.");
		help.setLayout(Layout.BORDER);
		help.setEditable(false);
		help.setForeground(Color2.BLACK);
		help.setBackground(getBackgroundColor());
		help.setFont(new Font2("SansSerif", 1, 15));
		help.setBounds(margin, height - (sliderHeight + margin), width - 2*margin, sliderHeight);
	}

	public RollingUpApplet()
	{
		super();
		setSize(700, 340);
	}

}
