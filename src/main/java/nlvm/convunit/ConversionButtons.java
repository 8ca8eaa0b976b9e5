/*
 * Offers eight fixed conversions as image buttons in two rows of four; releasing a button passes
 * one row of conversionTable to applet.gotoStep. setupComponent creates the buttons, so it has to
 * run before setActive or a release can reach them.
 */
package nlvm.convunit;

import matti.d.Border;
import matti.geom.Rect;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.c.Button;
import matti.gui.c.ButtonListener;
import matti.gui.c.Clickable;

public class ConversionButtons extends ThemedPanel
		implements ButtonListener {

	ConvUnitApplet applet;

	// fonts
	Font2 labelFont = new Font2("SansSerif", 0,14);
	Button lengthButton1;
	Button lengthButton2;
	Button lengthButton3;
	Button lengthButton4;
	Button lengthButton5;
	Button lengthButton6;
	Button lengthButton7;
	Button lengthButton8;
	/**
	 * Each row holds a value, a unit index, a value and a unit index, in the order gotoStep takes
	 * them; row n belongs to lengthButton n, and no button uses row 0.
	 */
	double[][] conversionTable = {
		{0,0,0,0},			// 0
		{12,1,1,4},			// 1
		{3,4,1,7},			// 2
		{5280,4,1,10},			// 3
		{10,13,1,14},			// 4
		{100,14,1,16},			// 5
		{1000,16,1,18},			// 6
		{2.54,14,1,1},			// 7
		{1.609,18,1,10}};			// 8

	/**
	 * Presses are ignored; only a release triggers a step.
	 */
	public void buttonPressed(Clickable b) {

	}

	/**
	 * Matches the clickable by identity against each button field; anything that is not one of the
	 * eight does nothing.
	 */
	public void buttonReleased(Clickable b) {
		if (b == lengthButton1) {
			applet.gotoStep(
				conversionTable[1][0],
				conversionTable[1][1],
				conversionTable[1][2],
				conversionTable[1][3]);
		} else if (b == lengthButton2) {
			applet.gotoStep(
				conversionTable[2][0],
				conversionTable[2][1],
				conversionTable[2][2],
				conversionTable[2][3]);
		} else if (b == lengthButton3) {
			applet.gotoStep(
				conversionTable[3][0],
				conversionTable[3][1],
				conversionTable[3][2],
				conversionTable[3][3]);
		} else if (b == lengthButton4) {
			applet.gotoStep(
				conversionTable[4][0],
				conversionTable[4][1],
				conversionTable[4][2],
				conversionTable[4][3]);
		} else if (b == lengthButton5) {
			applet.gotoStep(
				conversionTable[5][0],
				conversionTable[5][1],
				conversionTable[5][2],
				conversionTable[5][3]);
		} else if (b == lengthButton6) {
			applet.gotoStep(
				conversionTable[6][0],
				conversionTable[6][1],
				conversionTable[6][2],
				conversionTable[6][3]);
		} else if (b == lengthButton7) {
			applet.gotoStep(
				conversionTable[7][0],
				conversionTable[7][1],
				conversionTable[7][2],
				conversionTable[7][3]);
		} else if (b == lengthButton8) {
			applet.gotoStep(
				conversionTable[8][0],
				conversionTable[8][1],
				conversionTable[8][2],
				conversionTable[8][3]);
		}
	}

	/**
	 * Keeps the panel's active state and all eight buttons' enabled state in step.
	 */
	public void setActive(boolean active) {
		super.setActive(active);
		lengthButton1.setEnabled(active);
		lengthButton2.setEnabled(active);
		lengthButton3.setEnabled(active);
		lengthButton4.setEnabled(active);
		lengthButton5.setEnabled(active);
		lengthButton6.setEnabled(active);
		lengthButton7.setEnabled(active);
		lengthButton8.setEnabled(active);
	}

	/**
	 * Builds and places the buttons in a grid centred in the panel's current bounds.
	 */
	public void setupComponent() {
		Rect r = getBounds();
		Color2 bg = new Color2(210,210,210);
		int cols = 8;
		int rows = 2;
		int bw = 112;
		int bh = 25;
		// One Border sized to a single button is shared by all eight buttons.
		Border aBorder = new Border(new Rect(0,0,bw,bh));
		int xgap = 4;
		int ygap = 3;
		// cols/rows gives four slots per row. (112+4)*8/2 = 464, halved to 232, so a
		// 600-pixel-wide panel starts the first button at x = 68 and centres the row with its
		// trailing gap included.
		int x = r.width/2 - ((bw+xgap)*cols/rows)/2;
		// Two rows of 25 pixels with a 3-pixel gap are centred by subtracting (25+3)*2/2 = 28 from
		// the vertical middle.
		int y = r.height/2 - (bh+ygap)*rows/2;
		int x0 = x;

		lengthButton1 = new Button(this);
		lengthButton1.setImage(loadImage("length_eq1.gif"));
		lengthButton1.setBorder(aBorder);
		lengthButton1.setFillColor(bg);
		lengthButton1.setBounds(x,y,bw,bh);
		lengthButton1.setFont(labelFont);
		lengthButton1.setForeground(bg);
		lengthButton1.addButtonListener(this);
		x += bw+xgap;

		lengthButton2 = new Button(this);
		lengthButton2.setImage(loadImage("length_eq2.gif"));
		lengthButton2.setBorder(aBorder);
		lengthButton2.setFillColor(bg);
		lengthButton2.setBounds(x,y,bw,bh);
		lengthButton2.setFont(labelFont);
		lengthButton2.setForeground(bg);
		lengthButton2.addButtonListener(this);
		x += bw+xgap;

		lengthButton3 = new Button(this);
		lengthButton3.setImage(loadImage("length_eq3.gif"));
		lengthButton3.setBorder(aBorder);
		lengthButton3.setFillColor(bg);
		lengthButton3.setBounds(x,y,bw,bh);
		lengthButton3.setFont(labelFont);
		lengthButton3.setForeground(bg);
		lengthButton3.addButtonListener(this);
		x += bw+xgap;

		lengthButton4 = new Button(this);
		lengthButton4.setImage(loadImage("length_eq4.gif"));
		lengthButton4.setBorder(aBorder);
		lengthButton4.setFillColor(bg);
		lengthButton4.setBounds(x,y,bw,bh);
		lengthButton4.setFont(labelFont);
		lengthButton4.setForeground(bg);
		// x is not advanced after the fourth button because the first row ends here.
		lengthButton4.addButtonListener(this);


		// The second row restarts at the first column, one button height plus the gap lower.
		x = x0;
		y += bh+ygap;

		lengthButton5 = new Button(this);
		lengthButton5.setImage(loadImage("length_eq5.gif"));
		lengthButton5.setBorder(aBorder);
		lengthButton5.setFillColor(bg);
		lengthButton5.setBounds(x,y,bw,bh);
		lengthButton5.setFont(labelFont);
		lengthButton5.setForeground(bg);
		lengthButton5.addButtonListener(this);
		x += bw+xgap;

		lengthButton6 = new Button(this);
		lengthButton6.setImage(loadImage("length_eq6.gif"));
		lengthButton6.setBorder(aBorder);
		lengthButton6.setFillColor(bg);
		lengthButton6.setBounds(x,y,bw,bh);
		lengthButton6.setFont(labelFont);
		lengthButton6.setForeground(bg);
		lengthButton6.addButtonListener(this);
		x += bw+xgap;

		lengthButton7 = new Button(this);
		lengthButton7.setImage(loadImage("length_eq7.gif"));
		lengthButton7.setBorder(aBorder);
		lengthButton7.setFillColor(bg);
		lengthButton7.setBounds(x,y,bw,bh);
		lengthButton7.setFont(labelFont);
		lengthButton7.setForeground(bg);
		lengthButton7.addButtonListener(this);
		x += bw+xgap;

		lengthButton8 = new Button(this);
		lengthButton8.setImage(loadImage("length_eq8.gif"));
		lengthButton8.setBorder(aBorder);
		lengthButton8.setFillColor(bg);
		lengthButton8.setBounds(x,y,bw,bh);
		lengthButton8.setFont(labelFont);
		lengthButton8.setForeground(bg);
		lengthButton8.addButtonListener(this);
	}

	/**
	 * Only stores the applet; the buttons exist once setupComponent has run.
	 */
	public ConversionButtons(Canvas2 parent, ConvUnitApplet applet) {
		super(parent);
		this.applet = applet;
	}
}
