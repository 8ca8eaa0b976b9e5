/*
 * Draws a vertical list of ListItem names: visibleLines rows starting at scrollOffset, plus a
 * right-hand scroll bar with up and down arrows when there are more items than rows.
 * setupComponent takes the line height from the ListItemPainter and sizes the frame to
 * visibleLines rows, so the painter must be set before it. Pointer rows come from y / lineHeight +
 * scrollOffset. Moving or pressing sets the highlighted hoverIndex, releasing selects the row and
 * notifies each ListBoxListener, and pressing on the bar scrolls by one row. setSelected changes
 * the selection quietly, while selectItem also notifies.
 */
package brilara.gui.lists;

import java.util.Enumeration;

import matti.d.PixelPos;
import matti.util.ObjectList;
import matti.gui.MApplet;
import matti.gui.Appearance;
import matti.gui.PaletteColor;
import matti.gui.DisplayFont;
import matti.gui.g;
import matti.gui.PaintGraphics;

public class ListBox extends g
	implements ListItemPainter
{
	private static final int SCROLL_IDLE = 1;
	private static final int SCROLL_UP = 2;
	private static final int SCROLL_DOWN = 3;

	/**
	 * ListItem entries in display order; selectedIndex, hoverIndex and scrollOffset are indices
	 * into this list.
	 */
	protected ObjectList items = new ObjectList();

	protected int textX;
	protected int textOffset;
	protected int lineHeight;

	protected DisplayFont font = new DisplayFont("SansSerif", 0, 12);

	/**
	 * -1 means no selection. hoverIndex, the highlighted row, starts from the same value and may
	 * differ from it after mouse movement.
	 */
	protected int selectedIndex = -1;
	protected int hoverIndex = selectedIndex;
	private boolean mouseOverHighlight = false;

	private ObjectList listeners = new ObjectList();

	/**
	 * Never below 1, because setVisibleLines clamps it.
	 */
	protected int visibleLines = 1;
	/**
	 * Index of the first painted item; scrollStep keeps it between 0 and items.size() -
	 * visibleLines.
	 */
	protected int scrollOffset = 0;
	protected int scrollBarWidth;
	private int scrollArrowSize;
	protected boolean scrollable = false;
	/**
	 * Selects which arrow paints as pressed: scrollStep sets it, and a release over the bar resets
	 * it to SCROLL_IDLE.
	 */
	private int scrollState = SCROLL_IDLE;

	private ListItemPainter itemPainter = this;

	public void addItem(String name, Object data)
	{
		addItem(new ListItem(name, data));
	}//addItem

	public void addItem(ListItem item)
	{
		items.add(item);
		updateScrollBar();
	}//addItem

	public void addListener(ListBoxListener l)
	{
		listeners.add(l);
	}//addListener

	public void clear()
	{
		items.removeAllElements();
		selectedIndex = -1;
		hoverIndex = -1;
		scrollOffset = 0;
		updateScrollBar();
	}//clear

	protected void draw(PaintGraphics g)
	{
		g.setFont(font);
		g.setColor(PaletteColor.BLACK);

		PixelPos point = new PixelPos(textX, textOffset);

		int index = 0;
		int count = 0;
		Enumeration e = items.enumerate();
		while (e.hasMoreElements() && count < visibleLines)
		{
			ListItem item = (ListItem)e.nextElement();

			// Items above the scroll position are skipped, not painted.
			if (index < scrollOffset)
			{
				index++;
				continue;
			}

			String text = item.name;

			if (index == hoverIndex)
			{
				g.setColor(PaletteColor.BLUE);
				// The highlight band starts 3 pixels below the previous baseline. Example:
				// lineHeight 15 gives a first baseline at 13 and a band at y 1, 15 pixels high.
				g.fillRect(1, point.y - lineHeight + 3,
					widgetWidth, lineHeight);
				g.setColor(PaletteColor.bd);
			}
			else
			{
				g.setColor(PaletteColor.BLACK);
			}

			itemPainter.paintItem(g, point, text);
			point.y += lineHeight;
			count++;
			index++;
		}//loop

		if (scrollable)
		{
			g.setColor(PaletteColor.WHITE);
			// The bar column sits against the right border, lineHeight wide, and is painted over
			// any row text beneath it.
			g.fillRect(widgetWidth - (scrollBarWidth + getBorder().getRight()), 0, scrollBarWidth, widgetHeight);

			drawScrollArrow(g, true);
			drawScrollArrow(g, false);
		}
	}//draw

	protected void drawScrollArrow(PaintGraphics g, boolean up)
	{
		Appearance ins = getBorder();

		matti.d.PixelBox rect;
		if (up)
		{
			rect = new matti.d.PixelBox(
				widgetWidth - (scrollBarWidth + ins.getRight()), ins.getTop(),
				scrollBarWidth, scrollArrowSize);
		}
		else
		{
			rect = new matti.d.PixelBox(
				widgetWidth - (scrollBarWidth + ins.getRight()), widgetHeight - (scrollArrowSize + ins.getBottom()),
				scrollBarWidth, scrollArrowSize);
		}
		int size = 6;
		int height = 7;

		// Example: a 15 by 15 rect at (x, y) gives xOffset x + 3 and yOffset y + 5.
		int xOffset = rect.x + ((rect.width - size) / 2) - 1;
		int yOffset = rect.y + ((rect.height - height + 3) / 2);

		g.setColor(PaletteColor.aI);
		g.fillRect(rect);

		// The arrow matching scrollState is drawn flat, as pressed; the other keeps its bevel.
		if ((up && (scrollState == SCROLL_UP)) ||
			((!up) && (scrollState == SCROLL_DOWN)))
		{
			g.setColor(PaletteColor.null_);
			rect.height--;
			g.drawRect(rect);
			xOffset++;
		}//if
		else
		{
			g.setColor(PaletteColor.bd);
			g.drawLine(
				rect.x + 1, rect.y + 1,
				rect.x + rect.width - 2, rect.y + 1);
			g.drawLine(
				rect.x + 1, rect.y + 1,
				rect.x + 1, rect.y + rect.height - 2);

			g.setColor(PaletteColor.null_);
			g.drawLine(rect.x + 1, rect.y + rect.height - 2,
				rect.x + rect.width - 2,
				rect.y + rect.height - 2);
			g.drawLine(rect.x + rect.width - 2,
				rect.y + 1,
				rect.x + rect.width - 2,
				rect.y + rect.height - 2);

			g.setColor(PaletteColor.BLACK);
			g.drawLine(rect.x, rect.y + rect.height - 1,
				rect.x + rect.width,
				rect.y + rect.height - 1);
			g.drawLine(rect.x + rect.width - 1,
				rect.y,
				rect.x + rect.width - 1,
				rect.y + rect.height - 1);
		}//else

		if (up)
		{
			// The up arrow starts its widest row 3 pixels lower and steps upward, so its point is
			// at the top; the down arrow steps downward from its first row.
			yOffset += (height / 2);
			g.setColor(PaletteColor.BLACK);
			g.drawLine(xOffset, yOffset, xOffset + size, yOffset);

			xOffset++;
			yOffset--;
			size -= 2;
			g.drawLine(xOffset, yOffset, xOffset + size, yOffset);

			xOffset++;
			yOffset--;
			size -= 2;
			g.drawLine(xOffset, yOffset, xOffset + size, yOffset);

			xOffset++;
			yOffset--;
			size -= 2;
			g.drawLine(xOffset, yOffset, xOffset + size, yOffset);
		}
		else
		{
			g.setColor(PaletteColor.BLACK);
			g.drawLine(xOffset, yOffset, xOffset + size, yOffset);

			xOffset++;
			yOffset++;
			size -= 2;
			g.drawLine(xOffset, yOffset, xOffset + size, yOffset);

			xOffset++;
			yOffset++;
			size -= 2;
			g.drawLine(xOffset, yOffset, xOffset + size, yOffset);

			xOffset++;
			yOffset++;
			size -= 2;
			g.drawLine(xOffset, yOffset, xOffset + size, yOffset);
		}//else
	}//drawScrollArrow

	public DisplayFont getFont()
	{
		return font;
	}//getFont

	public int getIndex(String itemName)
	{
		int count = 0;
		Enumeration e = items.enumerate();
		while (e.hasMoreElements())
		{
			// For duplicate names, the first match wins.
			if (((ListItem)e.nextElement()).name.equals(itemName))
			{
				return count;
			}
			count++;
		}//loop

		return -1;
	}//getIndex

	public ListItem getItem(int index)
	{
		return ((index >= 0) && (index < items.size()) ?
			(ListItem)items.elementAt(index) : null);
	}//getItem

	public int getItemCount()
	{
		return items.size();
	}//getItemCount

	public int getSelectedIndex()
	{
		return selectedIndex;
	}//getSelectedIndex

	public String getSelectedText()
	{
		if (selectedIndex != -1)
		{
			return ((ListItem)items.peek(selectedIndex)).name;
		}
		return null;
	}//getSelectedText

	public int getVisibleLines()
	{
		return visibleLines;
	}//getVisibleLines

	private final void selectRow(int index)
	{
		selectedIndex = index;
		fireSelection();
	}//selectRow

	private final void scrollStep(boolean up)
	{
		if (up)
		{
			scrollState = SCROLL_UP;
			if (scrollOffset > 0)
			{
				scrollOffset--;
			}
		}
		else
		{
			scrollState = SCROLL_DOWN;
			// Down steps stop once the last item is in the bottom row. Example: 10 items and 4
			// lines allow offsets 0 to 6.
			if (scrollOffset < (items.size() - visibleLines))
			{
				scrollOffset++;
			}
		}//else

		showChanges();
	}//scrollStep

	private final boolean contains(PixelPos point)
	{
		return ((point.x >= 0) && (point.x < widgetWidth) &&
			(point.y >= 0) && (point.y < widgetHeight));
	}//contains

	public void insertItem(ListItem li, int index)
	{
		if (li == null)
		{
			System.out.println("null");
			return;
		}
		// Any index outside 0..size-1, negative ones included, appends instead.
		if ((index >= 0) && (index < items.size()))
		{
			items.insertBefore(li, getItem(index));
		}
		else
		{
			items.add(li);
		}
		updateScrollBar();
	}//insertItem

	public void mouseDragged(PixelPos event)
	{
		if (!contains(event))
		{
			return;
		}

		// Drags over the scroll bar column don't move the highlight, and drags outside the bounds
		// are ignored.
		if ((!scrollable) || (event.x < (widgetWidth - scrollBarWidth)))
		{
			// Example: lineHeight 15, y 40 and scrollOffset 2 give row 2 + 2 = 4. The result can
			// be past the last index when the pointer is below the last item.
			hoverIndex = (event.y / lineHeight) + scrollOffset;
			showChanges();
		}
	}//mouseDragged

	public void mouseExited(PixelPos event)
	{
		Enumeration e = listeners.enumerate();
		while (e.hasMoreElements())
		{
			((ListBoxListener)e.nextElement()).mouseExitedListBox(event);
		}
	}//mouseExited

	public void mouseMoved(PixelPos event)
	{
		// Hover tracking happens only when setMouseOverHighlight turned it on; DropDownListBox
		// does so.
		if (mouseOverHighlight)
		{
			if ((!scrollable) || (event.x < (widgetWidth - scrollBarWidth)))
			{
				hoverIndex = (event.y / lineHeight) + scrollOffset;
				showChanges();
			}
		}
	}//mouseMoved

	public void mousePressed(PixelPos event)
	{
		if (scrollable && (event.x >= (widgetWidth - scrollBarWidth)))
		{
			// Only the top scrollArrowSize pixels of the bar scroll up; any press lower in the bar
			// scrolls down.
			scrollStep(event.y < scrollArrowSize);
		}
		else
		{
			hoverIndex = (event.y / lineHeight) + scrollOffset;
			showChanges();
		}
	}//mousePressed

	public void mouseReleased(PixelPos event)
	{
		if (!contains(event))
		{
			return;
		}

		// A release over the bar ends the pressed look; elsewhere it selects the row under the
		// pointer.
		if (scrollable && (event.x >= (widgetWidth - scrollBarWidth)))
		{
			scrollState = SCROLL_IDLE;
			showChanges();
		}
		else
		{
			selectRow(event.y / lineHeight + scrollOffset);
		}
	}//mouseReleased

	private final void fireSelection()
	{
		// No listener is notified before isSetup() is true, nor when the index has no item, as with a
		// release below the last row.
		if (!isSetup())
		{
			return;
		}

		ListItem item = getItem(selectedIndex);
		if (item == null)
		{
			return;
		}

		Enumeration e = listeners.enumerate();
		while (e.hasMoreElements())
		{
			((ListBoxListener)e.nextElement()).listItemSelected(this, item);
		}//loop
	}//fireSelection

	public boolean removeItem(ListItem item)
	{
		// The index is taken before removal, so the selection can be shifted afterwards.
		int index = items.indexOf(item);
		boolean b = items.removeElement(item);
		// Removing the selected item clears the selection, and removing one above it moves
		// selectedIndex up by one so it keeps the same item. Example: selected 5, removing index 2
		// gives 4.
		if (index == selectedIndex)
		{
			selectedIndex = -1;
		}
		else if ((index != -1) && (index < selectedIndex))
		{
			selectedIndex--;
		}
		updateScrollBar();
		return b;
	}//removeItem

	public void scrollToBottom()
	{
		// Scrolls only if not already at the end, so a list shorter than visibleLines stays at 0.
		if (scrollOffset < (items.size() - visibleLines))
		{
			scrollOffset = items.size() - visibleLines;
			showChanges();
		}
	}//scrollToBottom

	/**
	 * A row above the view becomes the top row; a row below the view also goes to the top, limited
	 * so that the view ends at the last item. Example: 10 items, 4 lines, offset 0: index 5 gives
	 * offset 5, and index 8 gives 6, showing rows 6 to 9.
	 */
	private final void ensureVisible(int index)
	{
		if (index < 0)
		{
			scrollOffset = 0;
		}
		else if (index < scrollOffset)
		{
			scrollOffset = index;
		}
		else if (index >= (scrollOffset + visibleLines))
		{
			int maxScroll = items.size() - visibleLines;

			if (index < maxScroll)
			{
				scrollOffset = index;
			}
			else
			{
				scrollOffset = maxScroll;
			}
		}
	}//ensureVisible

	public void scrollToTop()
	{
		scrollOffset = 0;
		showChanges();
	}//scrollToTop

	/**
	 * Stored for drawing; lineHeight is not recomputed here, only in setupComponent.
	 */
	public void setFont(DisplayFont font)
	{
		this.font = font;
	}//setFont

	public Object selectItem(int index)
	{
		// Example: a name with no match gives index -1, which clears the selection and notifies
		// nobody.
		Object o = setSelected(index);
		fireSelection();
		return o;
	}//selectItem

	public Object selectItem(String text)
	{
		return selectItem(getIndex(text));
	}//selectItem

	public Object setSelected(int index)
	{
		ListItem item = getItem(index);
		if (item != null)
		{
			selectedIndex = index;
			// The highlight follows the selection, so an opened list shows it.
			hoverIndex = selectedIndex;
			ensureVisible(selectedIndex);
		}
		else
		{
			selectedIndex = -1;
		}

		if (isSetup())
		{
			showChanges();
		}

		return item == null ? null : item.data;
	}//setSelected

	public Object setSelected(String text)
	{
		return setSelected(getIndex(text));
	}//setSelected

	public void setVisibleLines(int lines)
	{
		// Example: 5 lines, lineHeight 15 and 1-pixel top and bottom borders give a frame 77 high.
		this.visibleLines = (lines > 1) ? lines : 1;
		updateScrollBar();
		if (isSetup())
		{
			setFrameSize(widgetWidth,
				((visibleLines * lineHeight) + getBorder().getTop() + getBorder().getBottom()));
		}
	}//setVisibleLines

	public void setMouseOverHighlight(boolean b)
	{
		mouseOverHighlight = b;
	}//setMouseOverHighlight

	public void setupComponent()
	{
		Appearance ins = getBorder();

		textX = (ins.getLeft() + 4);

		PaintGraphics g = getApplet().getGraphics2();
		g.setFont(font);
		// Row spacing comes from the painter, so a painter set after setup doesn't change it.
		lineHeight = itemPainter.getLineHeight(g);
		textOffset = lineHeight - 2;

		// The scroll bar is as wide, and each arrow as tall, as one row.
		scrollBarWidth = lineHeight;
		scrollArrowSize = lineHeight;

		// Applied again so the frame is resized now that lineHeight is known.
		setVisibleLines(visibleLines);
	}//setupComponent

	protected void updateScrollBar()
	{
		// A single-line list never shows a scroll bar, however many items it has.
		scrollable = visibleLines > 1 &&
			(items.size() > visibleLines);

		if (isSetup())
		{
			showChanges();
		}
	}//updateScrollBar

	public int getLineHeight(PaintGraphics g)
	{
		return g.getFontHeight();
	}//getLineHeight

	public void paintItem(PaintGraphics g, PixelPos position, String text)
	{
		g.drawStringAt(text, position);
	}//paintItem

	public void setListItemPainter(ListItemPainter p)
	{
		this.itemPainter = p;
	}//setListItemPainter

	public ListBox(MApplet app)
	{
		super(app);
		setBorder(Appearance.LINE);
		setBackgroundColor(PaletteColor.bd);
	}//ListBox

	public ListBox(matti.gui.Canvas2 parent)
	{
		super(parent);
		setBorder(Appearance.LINE);
		setBackgroundColor(PaletteColor.bd);
	}//ListBox
}//ListBox
