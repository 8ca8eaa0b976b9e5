/*
 * A ThemedPanel of eight image buttons in two centred rows of four; releasing a button asks the
 * applet to select one fixed equation number. The constructor only stores the parent and the
 * applet. setupComponent creates and places the buttons, and setActive relies on that having
 * happened.
 */
package nlvm.convunit;

import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.controls.Button;
import matti.gui.controls.Clickable;
import matti.gui.controls.ButtonListener;

public class UnitPanel extends ThemedPanel implements ButtonListener
{
	ConvUnitApplet applet;

	Font2 font=new Font2("SansSerif",0,14);

	Button squareInchButton;
	Button squareFootButton;
	Button squareYardButton;
	Button squareMileButton;
	Button acreButton;
	Button squareKilometerButton;
	Button squareMeterButton;
	Button squareCentimeterButton;

	public void buttonPressed(Clickable source)
	{

	}

	/**
	 * Compares source by identity against each button, and each button maps to a fixed index
	 * passed to selectEquation; any other source causes no call. The indices do not follow button
	 * order: squareKilometerButton sends 19, while squareMeterButton, placed after it, sends 17.
	 */
	public void buttonReleased(Clickable source)
	{
		if (source == squareInchButton)
			applet.selectEquation(2);
		else
		if (source == squareFootButton)
			applet.selectEquation(5);
		else
		if (source == squareYardButton)
			applet.selectEquation(8);
		else
		if (source == squareMileButton)
			applet.selectEquation(11);
		else
		if (source == acreButton)
			applet.selectEquation(12);
		else
		if (source == squareKilometerButton)
			applet.selectEquation(19);
		else
		if (source == squareMeterButton)
			applet.selectEquation(17);
		else
		if (source == squareCentimeterButton)
			applet.selectEquation(15);
	}

	/**
	 * Passes the flag to the base panel, then sets clickability on all eight buttons, which exist
	 * only after setupComponent.
	 */
	public void setActive(boolean active)
	{
		super.setActive(active);
		squareInchButton.setClickable(active);
		squareFootButton.setClickable(active);
		squareYardButton.setClickable(active);
		squareMileButton.setClickable(active);
		acreButton.setClickable(active);
		squareKilometerButton.setClickable(active);
		squareMeterButton.setClickable(active);
		squareCentimeterButton.setClickable(active);
	}

	public void setupComponent()
	{
		matti.geom.Rect bounds=((Canvas2)this).getRect();

		Color2 buttonColor=new Color2(210,210,210);

		int columns=8;
		int rows=2;

		int buttonWidth=112;
		int buttonHeight=25;

		// One outline is shared by all eight buttons. Its rectangle sits at the origin; each
		// button's position comes from setArea.
		matti.geom.Outline outline=new matti.geom.Outline(new matti.geom.Rect(0,0,buttonWidth,buttonHeight));

		int gapX=4;
		int gapY=3;
		// With 8 columns spread over 2 rows, each row holds 4 buttons, and (112+4)*8/2/2 = 232 is
		// half of the 464 px row width, trailing gap included, so the row is centred. Likewise y =
		// height/2 - (25+3)*2/2 = height/2 - 28 centres the 56 px block of two rows.
		int x=bounds.width/2-(buttonWidth+gapX)*columns/rows/2;
		int y=bounds.height/2-(buttonHeight+gapY)*rows/2;

		squareInchButton=new Button(this);
		squareInchButton.setImage(((Canvas2)this).loadImage("in2.gif"));
		squareInchButton.setShape(outline);
		squareInchButton.setFaceColor(buttonColor);
		squareInchButton.setArea(x,y,buttonWidth,buttonHeight);
		squareInchButton.setFont(font);
		squareInchButton.setPressedFaceColor(buttonColor);
		squareInchButton.addButtonListener(this);

		// Each step moves right by the button width plus the gap, 116 px per button.
		x+=buttonWidth+gapX;

		squareFootButton=new Button(this);
		squareFootButton.setImage(((Canvas2)this).loadImage("ft2.gif"));
		squareFootButton.setShape(outline);
		squareFootButton.setFaceColor(buttonColor);
		squareFootButton.setArea(x,y,buttonWidth,buttonHeight);
		squareFootButton.setFont(font);
		squareFootButton.setPressedFaceColor(buttonColor);
		squareFootButton.addButtonListener(this);

		x+=buttonWidth+gapX;

		squareYardButton=new Button(this);
		squareYardButton.setImage(((Canvas2)this).loadImage("yd2.gif"));
		squareYardButton.setShape(outline);
		squareYardButton.setFaceColor(buttonColor);
		squareYardButton.setArea(x,y,buttonWidth,buttonHeight);
		squareYardButton.setFont(font);
		squareYardButton.setPressedFaceColor(buttonColor);
		squareYardButton.addButtonListener(this);

		x+=buttonWidth+gapX;

		squareMileButton=new Button(this);
		squareMileButton.setImage(((Canvas2)this).loadImage("mi2.gif"));
		squareMileButton.setShape(outline);
		squareMileButton.setFaceColor(buttonColor);
		squareMileButton.setArea(x,y,buttonWidth,buttonHeight);
		squareMileButton.setFont(font);
		squareMileButton.setPressedFaceColor(buttonColor);
		squareMileButton.addButtonListener(this);

		// After the fourth button, x returns to the row's left edge and y moves down one row of 28
		// px.
		x=bounds.width/2-(buttonWidth+gapX)*columns/rows/2;
		y+=buttonHeight+gapY;

		// The second row starts here, using the same column positions as the first.
		acreButton=new Button(this);
		acreButton.setImage(((Canvas2)this).loadImage("acre.gif"));
		acreButton.setShape(outline);
		acreButton.setFaceColor(buttonColor);
		acreButton.setArea(x,y,buttonWidth,buttonHeight);
		acreButton.setFont(font);
		acreButton.setPressedFaceColor(buttonColor);
		acreButton.addButtonListener(this);

		x+=buttonWidth+gapX;

		squareKilometerButton=new Button(this);
		squareKilometerButton.setImage(((Canvas2)this).loadImage("km2.gif"));
		squareKilometerButton.setShape(outline);
		squareKilometerButton.setFaceColor(buttonColor);
		squareKilometerButton.setArea(x,y,buttonWidth,buttonHeight);
		squareKilometerButton.setFont(font);
		squareKilometerButton.setPressedFaceColor(buttonColor);
		squareKilometerButton.addButtonListener(this);

		x+=buttonWidth+gapX;

		squareMeterButton=new Button(this);
		squareMeterButton.setImage(((Canvas2)this).loadImage("m2.gif"));
		squareMeterButton.setShape(outline);
		squareMeterButton.setFaceColor(buttonColor);
		squareMeterButton.setArea(x,y,buttonWidth,buttonHeight);
		squareMeterButton.setFont(font);
		squareMeterButton.setPressedFaceColor(buttonColor);
		squareMeterButton.addButtonListener(this);

		x+=buttonWidth+gapX;

		squareCentimeterButton=new Button(this);
		squareCentimeterButton.setImage(((Canvas2)this).loadImage("cm2.gif"));
		squareCentimeterButton.setShape(outline);
		squareCentimeterButton.setFaceColor(buttonColor);
		squareCentimeterButton.setArea(x,y,buttonWidth,buttonHeight);
		squareCentimeterButton.setFont(font);
		squareCentimeterButton.setPressedFaceColor(buttonColor);
		squareCentimeterButton.addButtonListener(this);
	}

	public UnitPanel(Canvas2 parent, ConvUnitApplet applet)
	{
		super(parent);
		this.applet=applet;
	}
}
