package brilara.gui.slider;

import matti.d.d;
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
		return Il.do_ - (this.thumbSize / 2);
	}

	public double getValue()
	{
		// Position 0 (thumb at top) gives Io and position trackLength - thumbSize/2 gives Ik.
		// Example: trackLength 100, thumbSize 20, position 45 gives temp 0.5, the midpoint of Ik
		// and Io.
		double temp = ((d) Ih).new_ / (trackLength - (thumbSize / 2.0));

		return (Ik + ((1.0 - temp) * (Io - Ik)));
	}

	public int getTrackEnd()
	{
		return Il.new_ + Il.do_;
	}

	public int getTrackStart()
	{
		return Il.new_;
	}

	public void mouseClicked(PixelPos event)
	{
		if (((d) Ih).if_(event))
		{
			return;
		}

		if (event.y > ((d) Ih).new_)
		{
			((d) Ih).new_ = ((d) Ih).new_ + (trackLength / 5);
		}
		else
		{
			((d) Ih).new_ = ((d) Ih).new_ - (trackLength / 5);
		}

		if (((d) Ih).new_ + (thumbSize / 2) > (Il.new_ + Il.do_))
		{
			((d) Ih).new_ = (Il.new_ + Il.do_) - (thumbSize / 2);
		}

		if (((d) Ih).new_ - (thumbSize / 2) < (Il.new_))
		{
			((d) Ih).new_ = 0;
		}

		((d) Ih).new_ = g.a(((d) Ih).new_, 0,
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
		((d) Ih).new_ = g.a(e.y - dragOffset, 0, trackLength - (thumbSize / 2));
		gl();
		bb(true);
	}

	public void mousePressed(PixelPos e)
	{
		// Drags are followed only when the press landed on the thumb.
		Im = ((d) Ih).if_(e);
		if (!Im)
		{
			return;
		}

		// Keeps the grab point under the pointer while dragging.
		dragOffset = e.y - ((d) Ih).new_;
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

		((d) Ih).new_ = (int) Math.round(position * (trackLength - (thumbSize / 2)));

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
			new d(0, 0, this.pK, thumbSize));

		Il = new d(
			(int) ((this.pK) / 2.0) - 2, (thumbSize / 2), 4, this.pH - thumbSize - 2);

		if (linkedComponent != null)
		{
			Ih.if_(linkedComponent);
		}
		else
		{
			Ih.k = Ii;
		}

		trackLength = Il.do_;

		// Must run last: it needs the new thumb and trackLength.
		setValue(Ip);
	}

	public VerticalSlider(matti.gui.g parent)
	{
		super(parent);
	}
}
