/*
 * Draws one line of bold text in a scene, placed so its measured width ends half a unit left of
 * the scene's x origin, at height -7.
 */
package nlvm.chipabacus;

import matti.geom.Point;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.Scene;

public class TextLabel extends Scene {

    String text;

    boolean enabled;

	protected void draw(Graphics2 g) {
		int width = stringWidth(text);
		double w1 = getPixelSize()*(double)width;
		g.setFont(new Font2("Ariel", 1, 32));
		g.setColor(Color2.FOREGROUND);
		g.drawString(text, new Point(-w1-0.5, -7.0));
	}

    public void setText(String _text) {
        text= _text;
    }

    public TextLabel(MApplet c, boolean _enabled) {
        super(c);
        enabled= _enabled;
    }

}
