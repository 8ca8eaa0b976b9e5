/*
 * Maps the thumb's y position linearly onto a value, topValue at the top and bottomValue at the
 * bottom. layoutParts, run from setupComponent, builds a full-width thumb thumbSize tall and a
 * 4-pixel track centred in the widget, then applies any value set before layout. A press on the
 * thumb grabs it, and dragging moves it while keeping the grip offset. A click off the thumb pages
 * it by a fifth of the track. Each move is reported through thumbGrabbed, thumbMoved and
 * thumbReleased.
 */
package brilara.gui.slider;

import matti.d.PixelBox;
import matti.d.PixelPos;
import matti.util.MathUtil;
import matti.gui.b.SliderBase;
import matti.gui.PaintGraphics;

public class VerticalSlider extends SliderBase
{
	/**
	 * this offset should always be (thumbSize / 2) to
	 * correctly position the slider
	 */
	int thumbSize = 20;
	matti.gui.GuiImage linkedComponent = null;

	int trackLength;

	int dragOffset = 0;

	protected void draw(PaintGraphics g)
	{
		g.setColor(matti.gui.PaletteColor.BLACK);
		g.draw3DRect(sliderTrack, false);
		sliderThumb.draw(g, grabbed);
	}

	public int getThumbSize()
	{
		return this.thumbSize;
	}

	/** max top for the thumb piece */
	public int getMaxPosition()
	{
		return sliderTrack.height - (this.thumbSize / 2);
	}

	public double getValue()
	{
		// Position 0 (thumb at top) gives topValue and position trackLength - thumbSize/2 gives bottomValue.
		// Example: trackLength 100, thumbSize 20, position 45 gives temp 0.5, the midpoint of bottomValue
		// and topValue.
		double temp = sliderThumb.y / (trackLength - (thumbSize / 2.0));

		return (bottomValue + ((1.0 - temp) * (topValue - bottomValue)));
	}

	public int getTrackEnd()
	{
		return sliderTrack.y + sliderTrack.height;
	}

	public int getTrackStart()
	{
		return sliderTrack.y;
	}

	public void mouseClicked(PixelPos event)
	{
		if (sliderThumb.contains(event))
		{
			return;
		}

		// Example: trackLength 100 pages by 20 toward the click.
		if (event.y > sliderThumb.y)
		{
			sliderThumb.y = sliderThumb.y + (trackLength / 5);
		}
		else
		{
			sliderThumb.y = sliderThumb.y - (trackLength / 5);
		}

		if (sliderThumb.y + (thumbSize / 2) > (sliderTrack.y + sliderTrack.height))
		{
			sliderThumb.y = (sliderTrack.y + sliderTrack.height) - (thumbSize / 2);
		}

		// Because the track starts at thumbSize / 2, any y below thumbSize snaps to the top.
		if (sliderThumb.y - (thumbSize / 2) < (sliderTrack.y))
		{
			sliderThumb.y = 0;
		}

		sliderThumb.y = MathUtil.clamp(sliderThumb.y, 0,
			trackLength - (thumbSize / 2));

		showChanges();
		thumbGrabbed(true);
		thumbMoved(true);
		thumbReleased(true);
	}

	public void mouseDragged(PixelPos e)
	{
		if (!grabbed)
		{
			return;
		}
		sliderThumb.y = MathUtil.clamp(e.y - dragOffset, 0, trackLength - (thumbSize / 2));
		showChanges();
		thumbMoved(true);
	}

	public void mousePressed(PixelPos e)
	{
		grabbed = sliderThumb.contains(e);
		if (!grabbed)
		{
			return;
		}

		// Example: pressing at y 50 with the thumb at 45 keeps offset 5, so a drag to 70 puts the
		// thumb at 65.
		dragOffset = e.y - sliderThumb.y;
		showChanges();
		thumbGrabbed(true);
	}

	public void setValue(double value)
	{
		// Before layout there is no thumb, so the value is kept in pendingValue until layoutParts applies
		// it.
		if (sliderThumb == null)
		{
			pendingValue = value;
			return;
		}

		// Example: topValue 1, bottomValue 0, value 0.25, trackLength 100 and thumbSize 20 give
		// position 0.75 and y round(67.5) = 68.
		double position = (topValue - value) / (topValue - bottomValue);
		if (position <= 0.0) position = 0.0;
		if (position >= 1.0) position = 1.0;

		sliderThumb.y = (int) Math.round(position * (trackLength - (thumbSize / 2)));

		if (isSetup())
		{
			showChanges();
		}
	}

	public void setLinkedComponent(matti.gui.GuiImage a)
	{
		linkedComponent = a;
		if (sliderThumb != null) sliderThumb.setLinkedComponent(a);
	}

	protected void setupComponent()
	{
		layoutParts();
	}

	protected void layoutParts()
	{
		sliderThumb = new matti.gui.b.SliderThumb(
			new PixelBox(0, 0, this.widgetWidth, thumbSize));

		// Example: widgetHeight 122 and thumbSize 20 give a track at y 10 that is 100 high.
		sliderTrack = new PixelBox(
			(int) ((this.widgetWidth) / 2.0) - 2, (thumbSize / 2), 4, this.widgetHeight - thumbSize - 2);

		if (linkedComponent != null)
		{
			sliderThumb.setLinkedComponent(linkedComponent);
		}
		else
		{
			sliderThumb.linkedComponent = Ii;
		}

		trackLength = sliderTrack.height;

		setValue(pendingValue);
	}

	public VerticalSlider(matti.gui.g parent)
	{
		super(parent);
	}
}
