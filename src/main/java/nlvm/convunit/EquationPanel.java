/*
 * A ThemedPanel holding one centred row of four image buttons. Releasing a button passes the four
 * numbers in the matching row of the factors table to the applet's gotoStep. The constructor only
 * stores the parent and the applet. setupComponent creates the buttons, so it must run before
 * setActive.
 */
package nlvm.convunit;

import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.controls.Button;
import matti.gui.controls.Clickable;
import matti.gui.controls.ButtonListener;

public class EquationPanel extends ThemedPanel implements ButtonListener
{
	ConvUnitApplet applet;

	Font2 font=new Font2("SansSerif",0,14);

	Button equation1Button;
	Button equation2Button;
	Button equation3Button;
	Button equation4Button;

	/**
	 * Rows 1 to 4 each hold the four arguments that equation buttons 1 to 4 pass to gotoStep, in
	 * column order. Row 0 keeps each row number equal to its button number.
	 */
	double factors[][];

	{
		factors=new double[][]{
			{0.0,0.0,0.0,0.0},
			{1,21,2.2,23},
			{1000,20,1,21},
			{1,23,454,20},
			{16,22,1,23}
		};
	}

	public void buttonPressed(Clickable source)
	{

	}

	/**
	 * Compares source by identity against each button, so a Clickable that is none of the four
	 * causes no call. Only a release, not a press, triggers the step.
	 */
	public void buttonReleased(Clickable source)
	{
		if (source == equation1Button)
			applet.gotoStep(factors[1][0],factors[1][1],factors[1][2],factors[1][3]);
		else
		if (source == equation2Button)
			applet.gotoStep(factors[2][0],factors[2][1],factors[2][2],factors[2][3]);
		else
		if (source == equation3Button)
			applet.gotoStep(factors[3][0],factors[3][1],factors[3][2],factors[3][3]);
		else
		if (source == equation4Button)
			applet.gotoStep(factors[4][0],factors[4][1],factors[4][2],factors[4][3]);
	}

	/**
	 * Passes the flag to the base panel, then makes each button clickable or not. It relies on
	 * setupComponent having created the buttons.
	 */
	public void setActive(boolean active)
	{
		super.setActive(active);
		equation1Button.setClickable(active);
		equation2Button.setClickable(active);
		equation3Button.setClickable(active);
		equation4Button.setClickable(active);
	}

	public void setupComponent()
	{
		matti.geom.Rect bounds=((Canvas2)this).getRect();

		Color2 buttonColor=new Color2(210,210,210);

		int columns=4;
		int rows=1;

		int buttonWidth=120;
		int buttonHeight=25;

		// One outline is shared by all four buttons. Its rectangle sits at the origin; each
		// button's position comes from setArea.
		matti.geom.Outline outline=new matti.geom.Outline(new matti.geom.Rect(0,0,buttonWidth,buttonHeight));

		int gapX=4;
		int gapY=3;
		// Centres the row: with 4 columns and 1 row, (120+4)*4/1/2 = 248, so the first button
		// starts 248 px left of centre and the 496 px row, trailing gap included, straddles the
		// middle. Likewise y = height/2 - (25+3)/2 = height/2 - 14.
		int x=bounds.width/2-(buttonWidth+gapX)*columns/rows/2;
		int y=bounds.height/2-(buttonHeight+gapY)*rows/2;

		equation1Button=new Button(this);
		equation1Button.setImage(((Canvas2)this).loadImage("weight_eq1.gif"));
		equation1Button.setShape(outline);
		equation1Button.setFaceColor(buttonColor);
		equation1Button.setArea(x,y,buttonWidth,buttonHeight);
		equation1Button.setFont(font);
		equation1Button.setPressedFaceColor(buttonColor);
		equation1Button.addButtonListener(this);

		// Each next button moves right by its width plus the 4 px gap, 124 px in all.
		x+=buttonWidth+gapX;

		equation2Button=new Button(this);
		equation2Button.setImage(((Canvas2)this).loadImage("weight_eq2.gif"));
		equation2Button.setShape(outline);
		equation2Button.setFaceColor(buttonColor);
		equation2Button.setArea(x,y,buttonWidth,buttonHeight);
		equation2Button.setFont(font);
		equation2Button.setPressedFaceColor(buttonColor);
		equation2Button.addButtonListener(this);

		x+=buttonWidth+gapX;

		equation3Button=new Button(this);
		equation3Button.setImage(((Canvas2)this).loadImage("weight_eq3.gif"));
		equation3Button.setShape(outline);
		equation3Button.setFaceColor(buttonColor);
		equation3Button.setArea(x,y,buttonWidth,buttonHeight);
		equation3Button.setFont(font);
		equation3Button.setPressedFaceColor(buttonColor);
		equation3Button.addButtonListener(this);

		x+=buttonWidth+gapX;

		equation4Button=new Button(this);
		equation4Button.setImage(((Canvas2)this).loadImage("weight_eq4.gif"));
		equation4Button.setShape(outline);
		equation4Button.setFaceColor(buttonColor);
		equation4Button.setArea(x,y,buttonWidth,buttonHeight);
		equation4Button.setFont(font);
		equation4Button.setPressedFaceColor(buttonColor);
		equation4Button.addButtonListener(this);
	}

	public EquationPanel(Canvas2 parent, ConvUnitApplet applet)
	{
		super(parent);
		this.applet=applet;
	}
}
