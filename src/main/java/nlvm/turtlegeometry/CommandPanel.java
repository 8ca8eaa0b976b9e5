/*
 * Holds a scrollable row of command buttons in which each command takes two array slots, an
 * InsertButton followed by the command's own button, placed stepSize pixels apart. A caret is
 * tracked both as a slot index (cursor) and as a pixel position (caretX). addCommand inserts at
 * the caret, and deleteButton, backspace and stepBack act there; mouse presses and key events move
 * it. shiftLeft and shiftRight scroll the row by moving every button and caretX by the same
 * amount, which keeps the two in step. The insertBefore and insertAfter flags decide how the pair
 * under the caret is treated; with neither set, the caret sits past the last button.
 */
package nlvm.turtlegeometry;

import matti.geom.IntPoint;
import matti.geom.Rect;
import matti.gui.Border;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.input.Focusable;
import matti.gui.input.KeyInput;

import nlvm.turtlegeometry.commands.CommandButton;
import nlvm.turtlegeometry.commands.InsertButton;

public class CommandPanel extends Canvas2 implements Focusable
{
	/**
	 * Slots come in pairs, and count changes only by two, so count is always even.
	 */
	CommandButton[] buttons;
	int count;
	/**
	 * Even slot index of the pair at the caret; it equals count when the caret is past the end.
	 */
	int cursor;
	int caretX;
	boolean insertAfter;
	boolean insertBefore;
	/**
	 * Checked only by mousePressed, which ignores clicks while it is true.
	 */
	boolean inputLocked = false;
	int stepSize;
	TurtleGeometryApplet applet;
	boolean enabled;

	public void addCommand (CommandButton b)
	{
		// Capacity starts at 10 and grows by 10 only when full. Because count is even, slots count
		// and count + 1 always fit after this check.
		if (count == buttons.length)
		{
			CommandButton[] newButtons = new CommandButton[buttons.length + 10];
			for (int i = 0; i < buttons.length; i++)
			{
				newButtons[i] = buttons[i];
			}
			buttons = newButtons;
		}

		// Replaces the pair at cursor in place: count and cursor stay unchanged and no slots
		// shift.
		if (insertBefore)
		{
			buttons[cursor] = new InsertButton(this);
			buttons[cursor + 1] = b;
			b.isPressed(true);

			// Scroll until the caret is back within 7..357 px.
			while (caretX < 7)
			{
				shiftRight();
			}

			while (caretX > 357)
			{
				shiftLeft();
			}
		}
		else if (insertAfter)
		{
			count += 2;
			// make room for the new pair of buttons after the cursor
			for (int i = count - 1; i > cursor + 1; i--)
			{
				// The loop runs backwards, so each pair is copied before its slot is overwritten.
				// Every pair from cursor onward moves two slots right and one step right on
				// screen.
				buttons[i] = buttons[i - 2];
				buttons[i].translate(new IntPoint(stepSize, 0));
			}

			buttons[cursor] = new InsertButton(this);
			buttons[cursor + 1] = b;

			// The literal 50 matches stepSize, which the scroll steps use. caretX and cursor then
			// advance past the new pair.
			caretX += 50;
			cursor += 2;

			// Keeps caretX within 57..407, one step to the right of the insertBefore range.
			while (caretX < 57)
			{
				shiftRight();
			}

			while (caretX > 407)
			{
				shiftLeft();
			}
		}
		else
		{
			// Appends the pair at cursor, which moveCursorToEnd and clear set to count.
			count += 2;
			buttons[cursor] = new InsertButton(this);
			buttons[cursor + 1] = b;
			caretX += 50;
			cursor += 2;

			// The panel is 410 px wide (programWidth); scroll until the caret is inside it.
			while (caretX >= 407)
			{
				shiftLeft();
			}
		}

		applet.turtle.halt();

		repaint();
	}

	public void backspace ()
	{
		if (cursor > 1)
		{
			// In insertBefore mode, the pair at the caret is removed. Otherwise the caret first
			// steps back one pair, and the pair before it is removed.
			if (insertBefore)
			{
				deleteButton();
			}
			else
			{
				cursor -= 2;
				caretX -= 50;
				deleteButton();
			}

		}
	}

	public void blinkCaret ()
	{
	}

	public boolean canGainFocus ()
	{
		return true;
	}

	public void moveCursor (int position)
	{
		// Either way, cursor becomes the even start of the clicked pair and caretX the x of that
		// pair's command button. An even (InsertButton) slot gives insertAfter, and an odd
		// (command) slot gives insertBefore.
		if (isEvenPosition(position))
		{
			cursor = position;
			caretX = buttons[position + 1].getLocation().x;
			insertBefore = false;
			insertAfter = true;
		}
		else
		{
			cursor = position - 1;
			caretX = buttons[position].getLocation().x;
			insertBefore = true;
			insertAfter = false;
		}
	}

	public boolean isEnabled ()
	{
		return enabled;
	}

	public void deleteButton ()
	{
		// With a single pair and the caret on it, nothing is removed; applet.finishRun is called
		// instead.
		if (count == 2 && cursor == 0)
		{
			applet.finishRun();
		}
		else if (count != cursor)
		{
			count -= 2;
			// close the gap left by the removed pair of buttons
			for (int i = cursor; i < count; i++)
			{
				buttons[i] = buttons[i + 2];
				buttons[i].translate(new IntPoint(-stepSize, 0));
			}

			if (insertBefore)
			{
				insertBefore = false;
				insertAfter = true;
			}

			// If the removed pair was the last one, the caret goes to the end; otherwise the
			// following pair's InsertButton is shown pressed.
			if (cursor == count)
			{
				moveCursorToEnd();
			}
			else
			{
				buttons[cursor].isPressed(true);
			}
			repaint();

			while (caretX < 7)
			{
				shiftRight();
			}

			while (caretX > 407)
			{
				shiftLeft();
			}
		}
	}

	public void draw (Graphics2 g)
	{
		for (int i = 0; i < count; i++)
		{
			buttons[i].draw(g);
		}

		if (count == 0)
		{
			// When disabled, the bar takes the panel's own background colour (240, 240, 240), so
			// it does not show.
			g.setColor(isEnabled() ? Color2.black : new Color2(240, 240,
					240));
			g.fillRect(new Rect(4, 4, 2, 42));
		}
		else
		{
			if (!insertAfter && !insertBefore)
			{
				g.setColor(isEnabled() ? Color2.black : new Color2(240, 240,
						240));
				// Only the end-of-row caret is drawn here, 44 px right of the last button's left
				// edge.
				g.fillRect(new Rect(buttons[count - 1].getLocation().x + 44, 4, 2, 42));
			}
		}
	}

	public void gainFocus ()
	{
	}

	public int getCaretX ()
	{
		return caretX;
	}

	boolean isEvenPosition (int n)
	{
		// Steps n by 2 into the range -1..1, where only 0 counts as even. Example: 5 goes to 3,
		// then 1, and gives false; -4 goes to -2, then 0, and gives true.
		while (n > 1)
		{
			n -= 2;
		}
		while (n < -1)
		{
			n += 2;
		}
		return (n == 0) ? true : false;
	}

	public void stepBack ()
	{
		// Moves the caret one pair left without deleting anything or scrolling.
		if (cursor > 1)
		{
			cursor -= 2;
			caretX -= 50;
			if (!insertBefore)
			{
				insertAfter = true;
			}
		}
	}

	public void loseFocus ()
	{
	}

	public void mouseExited (IntPoint p)
	{
		for (int i = 0; i < count; i++)
		{
			buttons[i].mouseOver(false);
		}

		repaint();
	}

	public void mouseMoved (IntPoint p)
	{
		for (int i = 0; i < count; i++)
		{
			buttons[i].mouseOver(buttons[i].contains(p));
		}

		repaint();
	}

	public void mousePressed (IntPoint p)
	{
		if (!inputLocked)
		{
			applet.turtle.halt();

			boolean buttonPressed = false;

			// Each button is pressed only if it contains p. A hit also reports the slot to the
			// applet and moves the caret there; if no button is hit, the caret goes to the end.
			for (int i = 0; i < count; i++)
			{
				buttons[i].isPressed(buttons[i].contains(p));

				if (buttons[i].contains(p))
				{
					applet.onCommandDone(i);

					moveCursor(i);
					buttonPressed = true;
				}
			}

			if (!buttonPressed)
			{
				moveCursorToEnd();
			}

			repaint();
		}
	}

	public void mouseReleased (IntPoint p)
	{
	}

	public void moveCursorToEnd ()
	{
		// An empty row has no last button to measure from, so the caret is left unchanged.
		if (count < 1)
		{
			return;
		}

		applet.getActive();

		cursor = count;
		// Caret goes one step past the last button, then scrolls back to at most 357 px.
		caretX = buttons[count - 1].getLocation().x + 50;
		insertAfter = false;
		insertBefore = false;

		while (caretX > 357)
		{
			shiftLeft();
		}

		for (int i = 0; i < count; i++)
		{
			buttons[i].isPressed(false);
		}
	}

	public void processKeyEvent (KeyInput e)
	{
		// 127 and 8 are the ASCII Delete and Backspace codes; 1006 triggers stepBack.
		if (e.key == 127)
		{
			deleteButton();
		}
		else if (e.key == 8)
		{
			backspace();
		}
		else if (e.key == 1006)
		{
			stepBack();
		}

		applet.turtle.repaint();
	}

	public void clear ()
	{
		// Resets to the constructor's state. Old buttons stay in the array, but with count at 0 no
		// loop reaches them.
		count = 0;
		cursor = 0;
		caretX = 7;
		insertAfter = false;
		insertBefore = false;
		enabled = true;

		repaint();
	}

	public void refresh ()
	{
		repaint();
	}

	/** count is kept current by addCommand, deleteButton and clear, so there is nothing to recount. */
	public void updateCount ()
	{
	}

	public void shiftLeft ()
	{
		for (int i = 0; i < count; i++)
		{
			buttons[i].translate(new IntPoint(-1 * stepSize, 0));
		}

		caretX -= stepSize;
		repaint();
	}

	public void shiftRight ()
	{
		for (int i = 0; i < count; i++)
		{
			buttons[i].translate(new IntPoint(stepSize, 0));
		}

		caretX += stepSize;
		repaint();
	}

	public CommandPanel (TurtleGeometryApplet parent)
	{
		super(parent);
        setBorder(Border.PLAIN);
		// Sets the panel to 505 x 50 px at (45, 385); the initial capacity of 10 holds five pairs.
		setBounds(45, 385, 505, 50);
		setBackground(new Color2(240, 240, 240));
		applet = parent;
		count = 0;
		cursor = 0;
		buttons = new CommandButton[10];
		caretX = 7;
		stepSize = 50;
		insertAfter = false;
		insertBefore = false;
		enabled = true;
	}
}
