/*
 * Panel of eight length-unit buttons laid out in two centred rows of four. Releasing a button asks
 * the ConvUnitApplet given to the constructor to select a numbered equation. The panel creates the
 * buttons and also listens to them, so their events come back through buttonReleased.
 * setupComponent must run before setActive, because setActive dereferences every button field and
 * those fields are only assigned in setupComponent.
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

public class LengthPanel extends ThemedPanel implements ButtonListener {
	ConvUnitApplet applet;
	Font2 font=new Font2("SansSerif",0,14);
	Button inchButton,feetButton,yardButton,mileButton,mmButton,cmButton,mButton,kmButton;
	
	public LengthPanel(Canvas2 c,ConvUnitApplet applet) {
		super(c);
		this.applet=applet;
	}

	/**
	 * Presses are ignored; only a release triggers a selection.
	 */
	public void buttonPressed(Clickable c) {}

	/**
	 * Matches the source by reference identity against the eight fields, and a clickable that
	 * matches none selects nothing. The equation numbers are not contiguous: inch gives 1 and feet
	 * gives 4.
	 */
	public void buttonReleased(Clickable c) {
		if (c==inchButton)
			applet.selectEquation(1);
		else if (c==feetButton)
			applet.selectEquation(4);
		else if (c==yardButton)
			applet.selectEquation(7);
		else if (c==mileButton)
			applet.selectEquation(10);
		else if (c==mmButton)
			applet.selectEquation(13);
		else if (c==cmButton)
			applet.selectEquation(14);
		else if (c==mButton)
			applet.selectEquation(16);
		else if (c==kmButton)
			applet.selectEquation(18);
	}

	/**
	 * Sets the panel's own state first, then enables or disables clicks on every button; calling
	 * this before setupComponent throws a NullPointerException.
	 */
	public void setActive(boolean active) {
		super.setActive(active);
		inchButton.setClickable(active);
		feetButton.setClickable(active);
		yardButton.setClickable(active);
		mileButton.setClickable(active);
		mmButton.setClickable(active);
		cmButton.setClickable(active);
		mButton.setClickable(active);
		kmButton.setClickable(active);
	}

	/**
	 * Builds and positions the buttons from the panel's area as it is at the time of this call.
	 */
	public void setupComponent() {
		Rect r=getArea();
		Color2 fg=new Color2(210,210,210);
		int bw=112,bh=25;
		// One button-sized shape is shared by all eight buttons.
		Region bg=new Region(new Rect(0,0,bw,bh));
		int xpad=bw+4,ypad=bh+3;
		int ncols=8,nrows=2;
		// With xpad 116, ncols 8 and nrows 2, this is width/2 - 928/2/2 = width/2 - 232, which is
		// half the 464-pixel span of one row of four, so each row is centred horizontally.
		int x0=r.width/2-(xpad*ncols)/nrows/2;
		// Two rows with a pitch of 28 give y0 = height/2 - 28, which centres the block vertically.
		int y0=r.height/2-(ypad*nrows)/2;
		int x=x0,y=y0;

		inchButton=new Button(this);
		inchButton.setImage(loadImage("in.gif"));
		inchButton.setShape(bg);
		inchButton.setFillColor(fg);
		inchButton.setBounds(x,y,bw,bh);
		inchButton.setFont(font);
		inchButton.setBorderColor(fg);
		inchButton.addButtonListener(this);
		x+=xpad;

		feetButton=new Button(this);
		feetButton.setImage(loadImage("ft.gif"));
		feetButton.setShape(bg);
		feetButton.setFillColor(fg);
		feetButton.setBounds(x,y,bw,bh);
		feetButton.setFont(font);
		feetButton.setBorderColor(fg);
		feetButton.addButtonListener(this);
		x+=xpad;

		yardButton=new Button(this);
		yardButton.setImage(loadImage("yd.gif"));
		yardButton.setShape(bg);
		yardButton.setFillColor(fg);
		yardButton.setBounds(x,y,bw,bh);
		yardButton.setFont(font);
		yardButton.setBorderColor(fg);
		yardButton.addButtonListener(this);
		x+=xpad;

		mileButton=new Button(this);
		mileButton.setImage(loadImage("mi.gif"));
		mileButton.setShape(bg);
		mileButton.setFillColor(fg);
		mileButton.setBounds(x,y,bw,bh);
		mileButton.setFont(font);
		mileButton.setBorderColor(fg);
		mileButton.addButtonListener(this);
		// After four buttons the position wraps back to the left edge of the second row.
		x=x0;
		y+=ypad;

		mmButton=new Button(this);
		mmButton.setImage(loadImage("mm.gif"));
		mmButton.setShape(bg);
		mmButton.setFillColor(fg);
		mmButton.setBounds(x,y,bw,bh);
		mmButton.setFont(font);
		mmButton.setBorderColor(fg);
		mmButton.addButtonListener(this);
		x+=xpad;

		cmButton=new Button(this);
		cmButton.setImage(loadImage("cm.gif"));
		cmButton.setShape(bg);
		cmButton.setFillColor(fg);
		cmButton.setBounds(x,y,bw,bh);
		cmButton.setFont(font);
		cmButton.setBorderColor(fg);
		cmButton.addButtonListener(this);
		x+=xpad;

		mButton=new Button(this);
		mButton.setImage(loadImage("m.gif"));
		mButton.setShape(bg);
		mButton.setFillColor(fg);
		mButton.setBounds(x,y,bw,bh);
		mButton.setFont(font);
		mButton.setBorderColor(fg);
		mButton.addButtonListener(this);
		x+=xpad;

		kmButton=new Button(this);
		kmButton.setImage(loadImage("km.gif"));
		kmButton.setShape(bg);
		kmButton.setFillColor(fg);
		kmButton.setBounds(x,y,bw,bh);
		kmButton.setFont(font);
		kmButton.setBorderColor(fg);
		kmButton.addButtonListener(this);
	}
}
