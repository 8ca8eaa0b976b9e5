/*
 * Draws a button face plus either a loaded image or one of five drawn icons, shifting the drawing
 * 2 pixels right and down while the button is pressed. draw first sets the fill and text colors
 * from the enabled state and lets the base Button paint its face. It then draws the image and
 * stops, or picks a private icon routine by iconType. The constructor used decides the mode: an
 * icon code, a text label with no icon, or an image path with a drawing position.
 */
package nlvm.ladybug;

import matti.geom.GridPoint;
import matti.geom.Rect;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Image2;
import matti.gui.MApplet;
import matti.gui.controls.Button;

/**
 A button that draws either an image or one of several
 built-in icons, offset while it is pressed.
 */
class IconButton extends Button
{
	/**
	 * Icon code read by draw; any value outside 0 to 4, such as the -1 set by the text
	 * constructor, draws no icon and leaves only the base face and label.
	 */
	private int iconType;

	/**
	 * Set only by the path constructor; when non-null it wins over iconType and draw returns after
	 * painting it.
	 */
	protected Image2 icon = null;

	/**
	 * Top-left of the image, read only on draw's image branch.
	 */
	protected GridPoint position;

	/**
	 Draws the button face, then its image or icon.
	 */
	protected void draw(Graphics2 theBuffer)
	{
		// Both colors are set before super.draw so the base face and label already show the
		// enabled or muted state.
		skin.setFillColor(isEnabled() ? Color2.FOREGROUND : Color2.MUTED);
		skin.setTextColor(isEnabled() ? Color2.FOREGROUND : Color2.MUTED);
		super.draw(theBuffer);
		if (icon != null)
		{
			// The image shifts only when the button is both pressed and enabled; for example
			// position (1,-1) is drawn at (3,1) while pressed.
			int offset = (isPressed() && isEnabled()) ? 2 : 0;
			theBuffer.drawImage(icon, position.add(new GridPoint(offset, offset)));
			return;
		}
		// 0: play arrow, 1: pause, 2: stop, 3: left arrow, 4: right arrow
		switch (iconType)
		{
			case 0:
				drawWideRightArrow(theBuffer);
				break;
			case 1:
				drawPauseIcon(theBuffer);
				break;
			case 2:
				drawStopIcon(theBuffer);
				break;
			case 3:
				drawLeftArrow(theBuffer);
				break;
			case 4:
				drawRightArrow(theBuffer);
				break;
			default:
				break;
		}
	}

	/**
	 Draws the pause icon
	 */
	private final void drawPauseIcon(Graphics2 theBuffer)
	{
		theBuffer.setColor(isEnabled() ? Color2.FOREGROUND : Color2.MUTED);
		// Two 8x20 bars at x 17 and 29 leave a 4 pixel gap; each bar is filled and then outlined
		// at the same rectangle.
		int offset = isPressed() ? 2 : 0;
		theBuffer.fillRect(new Rect(17 + offset, 10 + offset, 8, 20));
		theBuffer.fillRect(new Rect(29 + offset, 10 + offset, 8, 20));
		theBuffer.drawRect(new Rect(17 + offset, 10 + offset, 8, 20), true);
		theBuffer.drawRect(new Rect(29 + offset, 10 + offset, 8, 20), true);
	}

	/**
	 Draws the wide right arrow icon
	 */
	private final void drawWideRightArrow(Graphics2 theBuffer)
	{
		theBuffer.setColor( (!isEnabled()) ? Color2.MUTED : Color2.FOREGROUND);
		// Right-pointing triangle with its base from (35,8) to (35,38) and its tip at (75,23);
		// pressing moves all three vertices by 2.
		int offset = isPressed() ? 2 : 0;
		int xpoints[] = new int[]
			{
			35 + offset, 75 + offset, 35 + offset};
		int ypoints[] = new int[]
			{
			8 + offset, 23 + offset, 38 + offset};
		theBuffer.fillPolygon(xpoints, ypoints, 3);
	}

	/**
	 Draws the left arrow icon
	 */
	private final void drawLeftArrow(Graphics2 theBuffer)
	{
		theBuffer.setColor(isEnabled() ? Color2.FOREGROUND : Color2.MUTED);
		// The tip is at (7,17) and the base at x 32, so the triangle points left.
		int offset = isPressed() ? 2 : 0;
		int xpoints[] = new int[]
			{
			32 + offset, 7 + offset, 32 + offset};
		int ypoints[] = new int[]
			{
			7 + offset, 17 + offset, 27 + offset};
		theBuffer.fillPolygon(xpoints, ypoints, 3);
	}

	/**
	 Draws the right arrow icon
	 */
	private final void drawRightArrow(Graphics2 theBuffer)
	{
		theBuffer.setColor(isEnabled() ? Color2.FOREGROUND : Color2.MUTED);
		// The base is at x 10 and the tip at (35,17), so the triangle points right.
		int offset = isPressed() ? 2 : 0;
		int xpoints[] = new int[]
			{
			10 + offset, 35 + offset, 10 + offset};
		int ypoints[] = new int[]
			{
			7 + offset, 17 + offset, 27 + offset};
		theBuffer.fillPolygon(xpoints, ypoints, 3);
	}

	/**
	 Draws the stop icon
	 */
	private final void drawStopIcon(Graphics2 theBuffer)
	{
		theBuffer.setColor(isEnabled() ? Color2.FOREGROUND : Color2.MUTED);
		// A 20x20 square at (15,10), filled and then outlined.
		int offset = isPressed() ? 2 : 0;
		theBuffer.fillRect(new Rect(15 + offset, 10 + offset, 20, 20));
		theBuffer.drawRect(new Rect(15 + offset, 10 + offset, 20, 20), true);
	}

	IconButton(MApplet theApplet, int theIcon)
	{
		super(theApplet);
		iconType = theIcon;
	}

	IconButton(MApplet theApplet, String text)
	{
		super(theApplet, text);
		// -1 matches no case in draw's switch, so only the text face is painted.
		iconType = -1;
	}

	IconButton(LadyBugApplet theApplet, String thePath, GridPoint thePosition)
	{
		super(theApplet);
		// Only image buttons get this base color.
		setBaseColor(Color2.BUTTON_BASE);
		icon = loadImage(thePath);
		position = thePosition;
	}
}
