/*
 * Panel of eight preset buttons in two centred rows of four. Instead of an equation index, each
 * release sends the applet one row of four numbers from presets through gotoStep. setupComponent
 * builds the buttons and must run before setActive. The presets table and the buttons are linked
 * by index, so eqN uses presets[N].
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

public class VolumePanel extends ThemedPanel implements ButtonListener {
	ConvUnitApplet applet;
	Font2 font=new Font2("SansSerif",0,14);
	Button eq1Button,eq2Button,eq3Button,eq4Button,eq5Button,eq6Button,eq7Button,eq8Button;

	/**
	 * Row 0 is all zeros and no button reads it, which keeps each row index equal to its button
	 * number. Each row supplies the four gotoStep arguments in column order.
	 */
	double presets[][] = {
		{0,0,0,0},
		{1728,3,1,6},
		{27,6,1,9},
		{1.06,25,1,27},
		{4,24,1,25},
		{8,22,1,24},
		{1000,26,1,27},
		{29.6,26,1,22},
		{16.4,26,1,3},
	};
	
	public VolumePanel(Canvas2 c,ConvUnitApplet applet) {
		super(c);
		this.applet=applet;
	}

	/**
	 * Only releases act; presses are ignored.
	 */
	public void buttonPressed(Clickable c) {}

	/**
	 * The identity test picks the row; for example, eq3Button passes 1.06, 25, 1, 27 to gotoStep,
	 * and an unmatched source does nothing. Adding a preset needs a new row, a new field and a new
	 * branch here.
	 */
	public void buttonReleased(Clickable c) {
		if (c==eq1Button)
			applet.gotoStep(presets[1][0],presets[1][1],presets[1][2],presets[1][3]);
		else if (c==eq2Button)
			applet.gotoStep(presets[2][0],presets[2][1],presets[2][2],presets[2][3]);
		else if (c==eq3Button)
			applet.gotoStep(presets[3][0],presets[3][1],presets[3][2],presets[3][3]);
		else if (c==eq4Button)
			applet.gotoStep(presets[4][0],presets[4][1],presets[4][2],presets[4][3]);
		else if (c==eq5Button)
			applet.gotoStep(presets[5][0],presets[5][1],presets[5][2],presets[5][3]);
		else if (c==eq6Button)
			applet.gotoStep(presets[6][0],presets[6][1],presets[6][2],presets[6][3]);
		else if (c==eq7Button)
			applet.gotoStep(presets[7][0],presets[7][1],presets[7][2],presets[7][3]);
		else if (c==eq8Button)
			applet.gotoStep(presets[8][0],presets[8][1],presets[8][2],presets[8][3]);
	}

	/**
	 * Turns clicking on or off for all eight buttons after setting the panel's own state.
	 */
	public void setActive(boolean active) {
		super.setActive(active);
		eq1Button.setClickable(active);
		eq2Button.setClickable(active);
		eq3Button.setClickable(active);
		eq4Button.setClickable(active);
		eq5Button.setClickable(active);
		eq6Button.setClickable(active);
		eq7Button.setClickable(active);
		eq8Button.setClickable(active);
	}

	public void setupComponent() {
		Rect r=getArea();
		Color2 fg=new Color2(210,210,210);
		int bw=112,bh=25;
		Region bg=new Region(new Rect(0,0,bw,bh));
		int xpad=bw+4,ypad=bh+3;
		int ncols=7,nrows=2;
		// ncols is 7, but ncols+1 = 8 is used, giving 116*8/2/2 = 232. So x0 = width/2 - 232
		// centres a row of four, the same as in the length panel.
		int x0=r.width/2-(xpad*(ncols+1))/nrows/2;
		// For two rows, y0 = height/2 - 28.
		int y0=r.height/2-(ypad*nrows)/2;
		int x=x0,y=y0;

		eq1Button=new Button(this);
		eq1Button.setImage(loadImage("volume_eq1.gif"));
		eq1Button.setShape(bg);
		eq1Button.setFillColor(fg);
		eq1Button.setBounds(x,y,bw,bh);
		eq1Button.setFont(font);
		eq1Button.setBorderColor(fg);
		eq1Button.addButtonListener(this);
		x+=xpad;

		eq2Button=new Button(this);
		eq2Button.setImage(loadImage("volume_eq2.gif"));
		eq2Button.setShape(bg);
		eq2Button.setFillColor(fg);
		eq2Button.setBounds(x,y,bw,bh);
		eq2Button.setFont(font);
		eq2Button.setBorderColor(fg);
		eq2Button.addButtonListener(this);
		x+=xpad;

		eq3Button=new Button(this);
		eq3Button.setImage(loadImage("volume_eq3.gif"));
		eq3Button.setShape(bg);
		eq3Button.setFillColor(fg);
		eq3Button.setBounds(x,y,bw,bh);
		eq3Button.setFont(font);
		eq3Button.setBorderColor(fg);
		eq3Button.addButtonListener(this);
		x+=xpad;

		eq4Button=new Button(this);
		eq4Button.setImage(loadImage("volume_eq4.gif"));
		eq4Button.setShape(bg);
		eq4Button.setFillColor(fg);
		eq4Button.setBounds(x,y,bw,bh);
		eq4Button.setFont(font);
		eq4Button.setBorderColor(fg);
		eq4Button.addButtonListener(this);
		// The second row starts after the fourth button.
		x=x0;
		y+=ypad;

		eq5Button=new Button(this);
		eq5Button.setImage(loadImage("volume_eq5.gif"));
		eq5Button.setShape(bg);
		eq5Button.setFillColor(fg);
		eq5Button.setBounds(x,y,bw,bh);
		eq5Button.setFont(font);
		eq5Button.setBorderColor(fg);
		eq5Button.addButtonListener(this);
		x+=xpad;

		eq6Button=new Button(this);
		eq6Button.setImage(loadImage("volume_eq6.gif"));
		eq6Button.setShape(bg);
		eq6Button.setFillColor(fg);
		eq6Button.setBounds(x,y,bw,bh);
		eq6Button.setFont(font);
		eq6Button.setBorderColor(fg);
		eq6Button.addButtonListener(this);
		x+=xpad;

		eq7Button=new Button(this);
		eq7Button.setImage(loadImage("volume_eq7.gif"));
		eq7Button.setShape(bg);
		eq7Button.setFillColor(fg);
		eq7Button.setBounds(x,y,bw,bh);
		eq7Button.setFont(font);
		eq7Button.setBorderColor(fg);
		eq7Button.addButtonListener(this);
		x+=xpad;

		eq8Button=new Button(this);
		eq8Button.setImage(loadImage("volume_eq8.gif"));
		eq8Button.setShape(bg);
		eq8Button.setFillColor(fg);
		eq8Button.setBounds(x,y,bw,bh);
		eq8Button.setFont(font);
		eq8Button.setBorderColor(fg);
		eq8Button.addButtonListener(this);
		x+=xpad;
	}
}
