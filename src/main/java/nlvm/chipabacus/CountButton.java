/*
 * Draws a counter button labelled with a place value and, unless the base is 10, a subscript
 * naming the base.
 */
package nlvm.chipabacus;

import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.controls.Button;

public class CountButton extends Button {

	String countText;
	String baseText;

	public void draw(Graphics2 g) {
		super.draw(g);
		g.setColor(Color2.FOREGROUND);
		g.setFont(getFont());
		int pressOffset = (isPressed()) ? 2 : 0;
		// Centres the value horizontally and moves it 2 pixels right and down while pressed.
		int xOffset = pressOffset+(width-g.stringWidth(countText))/2;
		int yOffset = pressOffset-6+(height+g.getFontHeight())/2;
		g.drawSubscripted(countText, baseText, xOffset, yOffset);
	}

	/**
	 * setValue(100, 2) gives the text 100 with subscript (2), while setValue(10, 10) gives a plain
	 * 10.
	 */
	public void setValue(int c, int n) {
		countText = new StringBuffer("").append(c).toString();

		if (n==10) {
			baseText = "";
		}
		else {
			baseText = new StringBuffer().append("(").append(n).append(")").toString();
		}
	}

 	public CountButton(MApplet c) {
        super(c);
    }

    public CountButton(MApplet c, String s) {
        super(c, s);
    }

    public CountButton(Canvas2 c) {
        super(c);
    }

    public CountButton(Canvas2 c, String s) {
        super(c, s);
    }

}
