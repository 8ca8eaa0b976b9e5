package brilara.gui.slider;

import matti.d.PixelBox;
import matti.d.PixelPos;
import matti.f.g;
import matti.gui.b.c;
import matti.gui.k;

public class VerticalSlider extends c
{
	/**
	 * this offset should always be (thumbSize / 2) to
	 * correctly position the slider
	 */
	int thumbSize = 20;
	matti.gui.a_2 linkedComponent = null;

	int trackLength;

	int dragOffset = 0;

	protected void draw(k g)
	{
		g.bl(matti.gui.c_2.char_);
		g.int_(Il, false);
		Ih.a(g, Im);
	}

	public int getThumbSize()
	{
		return this.thumbSize;
	}

	/** max top for the thumb piece */
	public int getMaxPosition()
	{
		return Il.height - (this.thumbSize / 2);
	}

	public double getValue()
	{
		// Position 0 (thumb at top) gives Io and position trackLength - thumbSize/2 gives Ik.
		// Example: trackLength 100, thumbSize 20, position 45 gives temp 0.5, the midpoint of Ik
		// and Io.
		double temp = ((PixelBox) Ih).y / (trackLength - (thumbSize / 2.0));

		return (Ik + ((1.0 - temp) * (Io - Ik)));
	}

	public int getTrackEnd()
	{
		return Il.y + Il.height;
	}

	public int getTrackStart()
	{
		return Il.y;
	}

	public void mouseClicked(PixelPos event)
	{
		if (((PixelBox) Ih).contains(event))
		{
			return;
		}

		if (event.y > ((PixelBox) Ih).y)
		{
			((PixelBox) Ih).y = ((PixelBox) Ih).y + (trackLength / 5);
		}
		else
		{
			((PixelBox) Ih).y = ((PixelBox) Ih).y - (trackLength / 5);
		}

		if (((PixelBox) Ih).y + (thumbSize / 2) > (Il.y + Il.height))
		{
			((PixelBox) Ih).y = (Il.y + Il.height) - (thumbSize / 2);
		}

		if (((PixelBox) Ih).y - (thumbSize / 2) < (Il.y))
		{
			((PixelBox) Ih).y = 0;
		}

		((PixelBox) Ih).y = g.a(((PixelBox) Ih).y, 0,
			trackLength - (thumbSize / 2));

		gl();
		bd(true);
		bb(true);
		bc(true);
	}

	public void mouseDragged(PixelPos e)
	{
		if (!Im)
		{
			return;
		}
		((PixelBox) Ih).y = g.a(e.y - dragOffset, 0, trackLength - (thumbSize / 2));
		gl();
		bb(true);
	}

	public void mousePressed(PixelPos e)
	{
		// Drags are followed only when the press landed on the thumb.
		Im = ((PixelBox) Ih).contains(e);
		if (!Im)
		{
			return;
		}

		// Keeps the grab point under the pointer while dragging.
		dragOffset = e.y - ((PixelBox) Ih).y;
		gl();
		bd(true);
	}

	public void setValue(double value)
	{
		// Before layout there is no thumb, so the value is kept in Ip until layoutParts applies
		// it.
		if (Ih == null)
		{
			Ip = value;
			return;
		}

		// Inverse of getValue, clamped to 0..1. The integer thumbSize / 2 matches getValue's
		// thumbSize / 2.0 only while thumbSize is even.
		double position = (Io - value) / (Io - Ik);
		if (position <= 0.0) position = 0.0;
		if (position >= 1.0) position = 1.0;

		((PixelBox) Ih).y = (int) Math.round(position * (trackLength - (thumbSize / 2)));

		if (gx())
		{
			gl();
		}
	}

	public void setLinkedComponent(matti.gui.a_2 a)
	{
		linkedComponent = a;
		if (Ih != null) Ih.if_(a);
	}

	protected void setupComponent()
	{
		layoutParts();
	}

	protected void layoutParts()
	{
		Ih = new matti.gui.b.d(
			new PixelBox(0, 0, this.pK, thumbSize));

		Il = new PixelBox(
			(int) ((this.pK) / 2.0) - 2, (thumbSize / 2), 4, this.pH - thumbSize - 2);

		if (linkedComponent != null)
		{
			Ih.if_(linkedComponent);
		}
		else
		{
			Ih.k = Ii;
		}

		trackLength = Il.height;

		// Must run last: it needs the new thumb and trackLength.
		setValue(Ip);
	}

	public VerticalSlider(matti.gui.g parent)
	{
		super(parent);
	}
}
