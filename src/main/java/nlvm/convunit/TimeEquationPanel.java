/*
 * Offers six fixed time conversion factors as image buttons in two rows of three. Releasing a
 * button sends its table row to the applet's gotoStep, which adds that factor to the work panel.
 * The buttons exist only after setupComponent has run, so setActive must not be called before it.
 * Table units are unitCodes indices: 28 through 33 are sec, min, hr, dy, wk and yr.
 */
package nlvm.convunit;

import matti.geom.Rect;
import matti.geom.Region;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;

public class TimeEquationPanel extends ThemedPanel implements ButtonListener {

	ConvUnitApplet applet;

	Font2 labelFont = new Font2("SansSerif", 0, 14);
	Button equation1Button;
	Button equation2Button;
	Button equation3Button;
	Button equation4Button;
	Button equation5Button;
	Button equation6Button;

	// each row: numerator value, numerator unit, denominator value, denominator unit
	double[][] conversionTable = {
			// @formatter:off
			{ 0.0, 0.0, 0.0, 0.0 }, { 60.0, 28.0, 1.0, 29.0 }, // 1:
			{ 60.0, 29.0, 1.0, 30.0 }, // 2:
			{ 24.0, 30.0, 1.0, 31.0 }, // 3:
			{ 7.0, 31.0, 1.0, 32.0 }, // 4:
			{ 52.0, 32.0, 1.0, 33.0 }, // 5:
			{ 365.0, 31.0, 1.0, 33.0 } // 6:
			// @formatter:on
	};

	/**
	 * Presses are ignored; factors are applied on release.
	 */
	public void buttonPressed(Clickable c) {
	}

	/**
	 * Button k sends row k, so row 0 is not used here; e.g. equation1Button sends 60 of unit 28
	 * (sec) over 1 of unit 29 (min), and equation6Button sends 365 of unit 31 (dy) over 1 of unit
	 * 33 (yr).
	 */
	public void buttonReleased(Clickable c) {
		if (c == equation1Button)
		{
			applet.gotoStep(conversionTable[1][0],conversionTable[1][1],
					conversionTable[1][2], conversionTable[1][3]);
		}
		else if (c == equation2Button)
		{
			applet.gotoStep(conversionTable[2][0],conversionTable[2][1],
					conversionTable[2][2], conversionTable[2][3]);
		}
		else if (c == equation3Button)
		{
			applet.gotoStep(conversionTable[3][0],conversionTable[3][1],
					conversionTable[3][2], conversionTable[3][3]);
		}
		else if (c == equation4Button)
		{
			applet.gotoStep(conversionTable[4][0],conversionTable[4][1],
					conversionTable[4][2], conversionTable[4][3]);
		}
		else if (c == equation5Button)
		{
			applet.gotoStep(conversionTable[5][0],conversionTable[5][1],
					conversionTable[5][2], conversionTable[5][3]);
		}
		else if (c == equation6Button)
		{
			applet.gotoStep(conversionTable[6][0],conversionTable[6][1],
					conversionTable[6][2], conversionTable[6][3]);
		}
	}

	/**
	 * Calls methods on each button directly, so setupComponent must already have created them.
	 */
	public void setActive(boolean active) {
		super.setActive(active);
		equation1Button.setButtonEnabled(active);
		equation2Button.setButtonEnabled(active);
		equation3Button.setButtonEnabled(active);
		equation4Button.setButtonEnabled(active);
		equation5Button.setButtonEnabled(active);
		equation6Button.setButtonEnabled(active);
	}

	/**
	 * Lays out six equal buttons in a 2 by 3 grid centred in the panel area, all sharing one
	 * rectangular Region as their shape.
	 */
	public void setupComponent() {
		Rect area = getArea();
		Region bdr;
		Color2 bkgColor = new Color2(210, 210, 210);
		int numButtons = 6;
		int rows = 2;
		int btnWidth = 110;
		int btnHeight = 25;
		int hShift = 4;
		int vShift = 3;
		// (110 + 4) * 6 / 2 / 2 = 171 is half the width of one row of three buttons, so a 590-wide
		// area gives startX = 295 - 171 = 124.
		int startX = area.width / 2 - ((btnWidth + hShift) * numButtons)
				/ rows / 2;
		// Starts half the height of two rows, (25 + 3) * 2 / 2 = 28 pixels, above the vertical
		// centre.
		int startY = area.height / 2 - ((btnHeight + vShift) * rows) / 2;
		int x = startX;
		int y = startY;
		Rect r = new Rect(0, 0, btnWidth, btnHeight);
		bdr = new Region(r);
		equation1Button = new Button(this);
		equation1Button.setImage(loadImage("time_eq1.gif"));
		equation1Button.setShape(bdr);
		equation1Button.setFaceColor(bkgColor);
		equation1Button.setRect(x, y, btnWidth, btnHeight);
		equation1Button.setFont(labelFont);
		// The hover colour equals the face colour, so hovering leaves the button face unchanged.
		equation1Button.setHoverColor(bkgColor);
		equation1Button.addButtonListener(this);
		x += btnWidth + hShift;
		equation2Button = new Button(this);
		equation2Button.setImage(loadImage("time_eq2.gif"));
		equation2Button.setShape(bdr);
		equation2Button.setFaceColor(bkgColor);
		equation2Button.setRect(x, y, btnWidth, btnHeight);
		equation2Button.setFont(labelFont);
		equation2Button.setHoverColor(bkgColor);
		equation2Button.addButtonListener(this);
		x += btnWidth + hShift;
		equation3Button = new Button(this);
		equation3Button.setImage(loadImage("time_eq3.gif"));
		equation3Button.setShape(bdr);
		equation3Button.setFaceColor(bkgColor);
		equation3Button.setRect(x, y, btnWidth, btnHeight);
		equation3Button.setFont(labelFont);
		equation3Button.setHoverColor(bkgColor);
		equation3Button.addButtonListener(this);

		// The second row starts back at the left edge, one button height plus the vertical gap
		// lower.
		x = startX;
		y += btnHeight + vShift;
		equation4Button = new Button(this);
		equation4Button.setImage(loadImage("time_eq4.gif"));
		equation4Button.setShape(bdr);
		equation4Button.setFaceColor(bkgColor);
		equation4Button.setRect(x, y, btnWidth, btnHeight);
		equation4Button.setFont(labelFont);
		equation4Button.setHoverColor(bkgColor);
		equation4Button.addButtonListener(this);
		x += btnWidth + hShift;
		equation5Button = new Button(this);
		equation5Button.setImage(loadImage("time_eq5.gif"));
		equation5Button.setShape(bdr);
		equation5Button.setFaceColor(bkgColor);
		equation5Button.setRect(x, y, btnWidth, btnHeight);
		equation5Button.setFont(labelFont);
		equation5Button.setHoverColor(bkgColor);
		equation5Button.addButtonListener(this);
		x += btnWidth + hShift;
		equation6Button = new Button(this);
		equation6Button.setImage(loadImage("time_eq6.gif"));
		equation6Button.setShape(bdr);
		equation6Button.setFaceColor(bkgColor);
		equation6Button.setRect(x, y, btnWidth, btnHeight);
		equation6Button.setFont(labelFont);
		equation6Button.setHoverColor(bkgColor);
		equation6Button.addButtonListener(this);
	}

	/**
	 * Stores the applet that receives the chosen factors.
	 */
	public TimeEquationPanel(Canvas2 p, ConvUnitApplet app) {
		super(p);
		applet = app;
	}
}
