/*
 * A slider that can hold keyboard focus, snaps the value it reports and can be nudged by keys.
 * Focus changes toggle caretVisible, which makes draw repaint the thumb highlighted; mouse presses
 * and releases claim focus. Key events with code 1006 subtract 0.1 and code 1007 adds 0.1; all
 * other codes are ignored.
 */
package nlvm.functiongrapher;

import matti.geom.IntPoint;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.a.Focusable;
import matti.gui.a.KeyPress;
import matti.gui.b.Slider;

public class SteppedSlider extends Slider implements Focusable
{
 	boolean caretVisible=false;

	public void blinkCaret(){}

	public boolean canGainFocus()
	{
		return true;
	}

	protected void draw(Graphics2 graphics)
	{
		super.draw(graphics);
		if(caretVisible)
			thumb.draw(graphics,true);
	}

	public void gainFocus()
	{
		caretVisible=true;
		refresh();
	}

	//Snaps to the nearest whole number, otherwise to the nearest multiple of 0.05
	public double getValue()
	{
		double value=super.getValue();
		int rounded=(int)Math.round(value);
		// Within 0.07 of an integer the integer wins: 2.95 gives 3. Otherwise hundredths are
		// rounded to a multiple of 5: 1.33 is position 133, last 3, giving 1.35; -0.42 is position
		// 42, last 2, giving -0.4.
		if(Math.abs(value-rounded)<0.07)
			return rounded;
		int sign=value<0?-1:1;
		int position=Math.abs((int)Math.round(100*value));
		int last=position%5;
		if(last>2)
			return 0.01*(position+5-last)*sign;
		else
			return 0.01*(position-last)*sign;
	}

	public void loseFocus()
	{
		caretVisible=false;
		refresh();
	}

	public void mousePressed(IntPoint p)
	{
		super.mousePressed(p);
		getApplet().setFocusOwner(this);
		refresh();
	}

	public void mouseReleased(IntPoint p)
	{
		super.mouseReleased(p);
		getApplet().setFocusOwner(this);
		refresh();
	}

	public void processKeyEvent(KeyPress event)
	{
		if(!isActive())
			return;
		double delta=0.1;
		if(event.keyCode==1006)
			delta=-delta;
		else if(event.keyCode!=1007)
			return;
		// Steps from the raw slider value, not the snapped one, and clamps the result to the
		// slider's range before notifying listeners.
		double newValue=super.getValue()+delta;
		setValue(Math.max(getMinimum(), Math.min(newValue, getMaximum())));
		fireValueChanged(true);
	}

	protected void setupComponent()
	{
		super.setupComponent();
		// Registering with the applet lets it hand focus to this slider.
		getApplet().registerFocusable(this);
		setTrackColor(new Color2(123, 161, 208));
	}

	public SteppedSlider(MApplet App)
	{
		super(App);
	}

	public SteppedSlider(Canvas2 canvas)
	{
		super(canvas);
	}
}
