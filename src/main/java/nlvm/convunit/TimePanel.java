/*
 * Panel of six time-unit buttons in two centred rows of three. Releasing a button asks the
 * ConvUnitApplet given to the constructor to select an equation numbered from 28 to 33.
 * setupComponent creates the buttons and must run before setActive, which touches each of them.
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

public class TimePanel extends ThemedPanel implements ButtonListener {
	ConvUnitApplet applet;
	Font2 font=new Font2("SansSerif",0,14);
	Button yearButton,weekButton,dayButton,hourButton,minuteButton,secondButton;
	
	public TimePanel(Canvas2 c,ConvUnitApplet applet) {
		super(c);
		this.applet=applet;
	}

	/**
	 * Presses are ignored, so only a completed click makes a selection.
	 */
	public void buttonPressed(Clickable c) {}

	/**
	 * The numbers run downward in button order: year gives 33 and second gives 28. A source that
	 * matches no field selects nothing.
	 */
	public void buttonReleased(Clickable c) {
		if (c==yearButton)
			applet.selectEquation(33);
		else if (c==weekButton)
			applet.selectEquation(32);
		else if (c==dayButton)
			applet.selectEquation(31);
		else if (c==hourButton)
			applet.selectEquation(30);
		else if (c==minuteButton)
			applet.selectEquation(29);
		else if (c==secondButton)
			applet.selectEquation(28);
	}

	/**
	 * Passes the active flag to all six buttons after setting it on the panel.
	 */
	public void setActive(boolean active) {
		super.setActive(active);
		yearButton.setClickable(active);
		weekButton.setClickable(active);
		dayButton.setClickable(active);
		hourButton.setClickable(active);
		minuteButton.setClickable(active);
		secondButton.setClickable(active);
	}

	public void setupComponent() {
		Rect r=getArea();
		Color2 fg=new Color2(210,210,210);
		int bw=112,bh=25;
		Region bg=new Region(new Rect(0,0,bw,bh));
		int xpad=bw+4,ypad=bh+3;
		int ncols=6,nrows=2;
		// 116*6 = 696, /2 = 348, /2 = 174, so x0 = width/2 - 174, which is half the width of one
		// row of three buttons.
		int x0=r.width/2-(xpad*ncols)/nrows/2;
		// Two rows of 28 pixels give y0 = height/2 - 28.
		int y0=r.height/2-(ypad*nrows)/2;
		int x=x0,y=y0;

		yearButton=new Button(this);
		yearButton.setImage(loadImage("yr.gif"));
		yearButton.setShape(bg);
		yearButton.setFillColor(fg);
		yearButton.setBounds(x,y,bw,bh);
		yearButton.setFont(font);
		yearButton.setBorderColor(fg);
		yearButton.addButtonListener(this);
		x+=xpad;

		weekButton=new Button(this);
		weekButton.setImage(loadImage("wk.gif"));
		weekButton.setShape(bg);
		weekButton.setFillColor(fg);
		weekButton.setBounds(x,y,bw,bh);
		weekButton.setFont(font);
		weekButton.setBorderColor(fg);
		weekButton.addButtonListener(this);
		x+=xpad;

		dayButton=new Button(this);
		dayButton.setImage(loadImage("dy.gif"));
		dayButton.setShape(bg);
		dayButton.setFillColor(fg);
		dayButton.setBounds(x,y,bw,bh);
		dayButton.setFont(font);
		dayButton.setBorderColor(fg);
		dayButton.addButtonListener(this);
		// The position wraps to the second row after three buttons.
		x=x0;
		y+=ypad;

		hourButton=new Button(this);
		hourButton.setImage(loadImage("hr.gif"));
		hourButton.setShape(bg);
		hourButton.setFillColor(fg);
		hourButton.setBounds(x,y,bw,bh);
		hourButton.setFont(font);
		hourButton.setBorderColor(fg);
		hourButton.addButtonListener(this);
		x+=xpad;

		minuteButton=new Button(this);
		minuteButton.setImage(loadImage("min.gif"));
		minuteButton.setShape(bg);
		minuteButton.setFillColor(fg);
		minuteButton.setBounds(x,y,bw,bh);
		minuteButton.setFont(font);
		minuteButton.setBorderColor(fg);
		minuteButton.addButtonListener(this);
		x+=xpad;

		secondButton=new Button(this);
		secondButton.setImage(loadImage("sec.gif"));
		secondButton.setShape(bg);
		secondButton.setFillColor(fg);
		secondButton.setBounds(x,y,bw,bh);
		secondButton.setFont(font);
		secondButton.setBorderColor(fg);
		secondButton.addButtonListener(this);
		x+=xpad;
	}
}
