/*
 * Panel of four mass-unit buttons in one centred row. Releasing a button asks the ConvUnitApplet
 * given to the constructor to select equation 20, 21, 22 or 23. The buttons are created only in
 * setupComponent, which must run before setActive touches them.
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

public class MassPanel extends ThemedPanel implements ButtonListener {
	ConvUnitApplet applet;
	Font2 font=new Font2("SansSerif",0,14);
	Button gramButton,kilogramButton,ounceButton,poundButton;
	
	public MassPanel(Canvas2 c,ConvUnitApplet applet) {
		super(c);
		this.applet=applet;
	}

	/**
	 * Presses do nothing; a selection happens only on release.
	 */
	public void buttonPressed(Clickable c) {}

	/**
	 * Compares the source by identity against the four fields; any other source is ignored.
	 */
	public void buttonReleased(Clickable c) {
		if (c==gramButton)
			applet.selectEquation(20);
		else if (c==kilogramButton)
			applet.selectEquation(21);
		else if (c==ounceButton)
			applet.selectEquation(22);
		else if (c==poundButton)
			applet.selectEquation(23);
	}

	/**
	 * Copies the panel's active state onto each button's clickability, after updating the panel
	 * itself.
	 */
	public void setActive(boolean active) {
		super.setActive(active);
		gramButton.setClickable(active);
		kilogramButton.setClickable(active);
		ounceButton.setClickable(active);
		poundButton.setClickable(active);
	}

	public void setupComponent() {
		Rect r=getArea();
		Color2 fg=new Color2(210,210,210);
		int bw=112,bh=25;
		Region bg=new Region(new Rect(0,0,bw,bh));
		int xpad=bw+4,ypad=bh+3;
		int ncols=4,nrows=1;
		// Because nrows is 1, x0 = width/2 - 116*4/2 = width/2 - 232, which centres the 464-pixel
		// row. The next line gives y0 = height/2 - 14.
		int x0=r.width/2-(xpad*ncols)/nrows/2;
		int y0=r.height/2-(ypad*nrows)/2;
		int x=x0,y=y0;

		gramButton=new Button(this);
		gramButton.setImage(loadImage("g.gif"));
		gramButton.setShape(bg);
		gramButton.setFillColor(fg);
		gramButton.setBounds(x,y,bw,bh);
		gramButton.setFont(font);
		gramButton.setBorderColor(fg);
		gramButton.addButtonListener(this);
		x+=xpad;

		kilogramButton=new Button(this);
		kilogramButton.setImage(loadImage("kg.gif"));
		kilogramButton.setShape(bg);
		kilogramButton.setFillColor(fg);
		kilogramButton.setBounds(x,y,bw,bh);
		kilogramButton.setFont(font);
		kilogramButton.setBorderColor(fg);
		kilogramButton.addButtonListener(this);
		x+=xpad;

		ounceButton=new Button(this);
		ounceButton.setImage(loadImage("oz.gif"));
		ounceButton.setShape(bg);
		ounceButton.setFillColor(fg);
		ounceButton.setBounds(x,y,bw,bh);
		ounceButton.setFont(font);
		ounceButton.setBorderColor(fg);
		ounceButton.addButtonListener(this);
		x+=xpad;

		poundButton=new Button(this);
		poundButton.setImage(loadImage("lb.gif"));
		poundButton.setShape(bg);
		poundButton.setFillColor(fg);
		poundButton.setBounds(x,y,bw,bh);
		poundButton.setFont(font);
		poundButton.setBorderColor(fg);
		poundButton.addButtonListener(this);
		x+=xpad;
	}
}
