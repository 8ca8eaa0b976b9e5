/*
 * Draws a trade arrow button whose body shows a chip moving along the arrow. Step 0 is the plain
 * arrow in onColor, steps 1 to 3 fill a 6-pixel square further right each time, and step 4
 * repaints the head in highColor. The applet advances step from its timer and redraws the button.
 */
package nlvm.chipabacus;

import matti.geom.Rectangle;
import matti.gui.Border;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.controls.Button;

public class ChipButton extends Button {

	Color2 onColor;

	int step=0;

	Color2 lowColor=Color2.LIGHT;
	Color2 highColor=Color2.DARK;

	public void draw(Graphics2 g) {
		// Greys the whole arrow while disabled. Pressing shifts every shape by 1 pixel so the
		// button appears pushed in.
		Color2 FC = (isEnabled()) ? onColor : Color2.DISABLED;
		int offset = (isPressed()) ? 1 : 0;
		int[] xs = new int[3];
		xs[0] = 26+offset;
		xs[1] = 35+offset;
		xs[2] = 26+offset;
		int[] ys = new int[3];
		ys[0] = 12+offset;
		ys[1] = 20+offset;
		ys[2] = 28+offset;
		g.setColor((isEnabled())?FC:FC);
		g.fillPolygon(xs, ys, 3);
		g.fillRect(new Rectangle(8+offset, 17+offset, 18, 6));
		if (step==1) {
			g.setColor(lowColor);
			g.fillRect(new Rectangle(8+offset, 17+offset, 6, 6));
		}
		else if (step==2) {
			g.setColor(lowColor);
			g.fillRect(new Rectangle(14+offset, 17+offset, 6, 6));
		}
		else if (step==3) {
			g.setColor(highColor);
			g.fillRect(new Rectangle(20+offset, 17+offset, 6, 6));
		}
		else if (step==4) {
			g.setColor(highColor);
			g.fillPolygon(xs, ys, 3);
		}
		setBorder(Border.RAISED);
		if (isPressed()) {
			setBorder(Border.SUNKEN);
		}
	}

	public ChipButton(MApplet c, Color2 _onColor, Color2 _lowColor, Color2 _highColor, int x, int y, int width, int height) {
		super(c);
		setBounds(x, y, width, height);
		setBackground(Color2.BACKGROUND);
		onColor=_onColor;
		lowColor=_lowColor;
		highColor=_highColor;
	}

}
