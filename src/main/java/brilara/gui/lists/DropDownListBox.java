package brilara.gui.lists;

import java.util.Enumeration;

import matti.d.PixelPos;
import matti.util.ObjectList;
import matti.gui.MApplet;
import matti.gui.a.Focusable2;
import matti.gui.Appearance;
import matti.gui.PaletteColor;
import matti.gui.DisplayFont;
import matti.gui.g;
import matti.gui.PaintGraphics;

public class DropDownListBox extends g
	implements matti.gui.c.ButtonListener, ListBoxListener, Focusable2, ListItemPainter
{
	public final static int POPUP_ABOVE = 0;
	public final static int POPUP_BELOW = 1;

	/**
	 * popup location relative to the box
	 */
	private int popupLocation = POPUP_BELOW;

	/**
	 * Receivers of listItemSelected, called in the order added, after the popup has closed.
	 */
	private ObjectList listeners = new ObjectList();

	private DisplayFont font = new DisplayFont("SansSerif", 0, 12);
	private DropDownButton button;
	private ListBox listBox;
	private String selectedText;
	/**
	 * Upper bound on the popup's visible rows; updateLineCount uses the item count instead when it
	 * is smaller.
	 */
	private int maxDropDownLines = 50;

	private boolean popupOpen = false;
	private boolean hovered = false;
	private boolean focused = false;
	private boolean enabled = true;

	/**
	 * Used as the text origin passed to the painter in draw, not as a size: x is the border's left
	 * inset plus 4 and y is the font height, both set in setupComponent.
	 */
	PixelPos itemSize;
	/**
	 * Paints the closed box's text; setListItemPainter replaces it here and in the list together.
	 */
	private ListItemPainter itemPainter = this;

	public void addItem(ListItem item)
	{
		listBox.addItem(item);
		// Resizes the popup to show all items, up to maxDropDownLines.
		updateLineCount();
	}//addItem

	public void addItem(String name, Object data)
	{
		addItem(new ListItem(name, data));
	}//addItem

	public void addListener(DropDownListBoxListener l)
	{
		listeners.add(l);
	}//addListener

	public void blinkCaret()
	{
	}//blinkCaret

	public void buttonPressed(matti.gui.c.Clickable e)
	{
	}//pressed

	/**
	 * The arrow button toggles the popup on release rather than on press; releases from any other
	 * Clickable are ignored.
	 */
	public void buttonReleased(matti.gui.c.Clickable e)
	{
		if (e == button)
		{
			if (!popupOpen)
			{
				openList();
			}
			else
			{
				closeList();
			}
		}
	}//released

	public boolean canGainFocus()
	{
		return enabled && isVisible();
	}//canGainFocus

	public void clear()
	{
		listBox.clear();
	}//clear

	protected void draw(PaintGraphics g)
	{
		g.setFont(font);

		// Focus fills the text area in PaletteColor.BLUE and disabled fills it in PaletteColor.aI;
		// the fill stops 3 pixels short of the button. Example: widgetWidth 100 and a 16-pixel
		// button give a fill 78 pixels wide from x 3. This reads button, so draw relies on
		// setupComponent having run.
		if (focused || !enabled)
		{
			g.setColor(focused ? PaletteColor.BLUE : PaletteColor.aI);
			g.fillRect(3, 3, widgetWidth - (button.width() + 6), widgetHeight - 6);
		}

		// Only the background is painted while selectedText is null, as after setSelected(int)
		// with an index that has no item.
		if (selectedText == null)
		{
			return;
		}
		g.setColor(focused ? PaletteColor.bd : PaletteColor.BLACK);
		itemPainter.paintItem(g, itemSize, selectedText);
	}//draw

	public void gainFocus()
	{
		focused = true;
		showChanges();
	}//gainFocus

	public DisplayFont getFont()
	{
		return font;
	}//getFont

	public int getIndex(String itemName)
	{
		return listBox.getIndex(itemName);
	}//getIndex

	public ListItem getItem(int index)
	{
		return listBox.getItem(index);
	}//getItem

	public int getItemCount()
	{
		return listBox.getItemCount();
	}//getItemCount

	public int getSelectedIndex()
	{
		return listBox.getSelectedIndex();
	}//getSelectedIndex

	public String getSelectedText()
	{
		return listBox.getSelectedText();
	}//getSelectedText

	public int getVisibleLines()
	{
		return listBox.getVisibleLines();
	}//getVisibleLines

	private final void closeList()
	{
		// The list is a child of the applet and may lie over other widgets, so the whole applet is
		// repainted rather than just this box.
		popupOpen = false;
		listBox.setVisible(false);
		getApplet().repaint();
	}//closeList

	public void insertItem(ListItem li, int index)
	{
		listBox.insertItem(li, index);
	}//insertItem

	public boolean isEnabled()
	{
		return enabled;
	}//isEnabled

	/**
	 * Runs when the list fires a selection, from a mouse release or from selectItem; closing first
	 * means listeners see the popup already hidden.
	 */
	public void listItemSelected(ListBox lb, ListItem li)
	{
		closeList();
		selectedText = listBox.getSelectedText();
		showChanges();

		Enumeration e = listeners.enumerate();
		while (e.hasMoreElements())
		{
			((DropDownListBoxListener) e.nextElement()).listItemSelected(this, li);
		}
	}//listItemSelected

	public void loseFocus()
	{
		focused = false;
		showChanges();
	}//loseFocus

	/**
	 * A click on the box's own area toggles the popup the way the button does; while disabled,
	 * clicks do nothing.
	 */
	public void mouseClicked(PixelPos e)
	{
		if (!enabled)
		{
			return;
		}
		if (!popupOpen)
		{
			openList();
		}
		else
		{
			closeList();
		}
	}//mouseClicked

	public void mouseEntered(PixelPos e)
	{
		if (!enabled)
		{
			return;
		}
		hovered = true;
	}//mouseEntered

	public void mouseExited(PixelPos e)
	{
		if (!enabled)
		{
			return;
		}
		hovered = false;

		// Covers the box plus the popup in this box's coordinates. With the popup below, the area
		// runs from 0 down over widgetHeight plus the list height; with it above, it starts the
		// list's height above 0. Example: widgetHeight 20 and a 60-pixel list below give y 0 to
		// 80, so moving from the box into the popup keeps it open.
		matti.d.PixelBox r = new matti.d.PixelBox(
			0,
			popupLocation != POPUP_ABOVE ? 0 : -listBox.getBoundsBox().height,
			widgetWidth, widgetHeight + listBox.getBoundsBox().height);

		if (popupOpen && !r.contains(e))
		{
			closeList();
		}
	}//mouseExited

	/**
	 * Called by the list when the pointer leaves it; the popup closes only if the pointer is also
	 * outside the box.
	 */
	public void mouseExitedListBox(PixelPos e)
	{
		// The same area in the list's own coordinates: when the popup is below, the box lies widgetHeight
		// above the list's top.
		matti.d.PixelBox r = new matti.d.PixelBox(
			0,
			popupLocation != POPUP_ABOVE ? -widgetHeight : 0,
			widgetWidth,
			widgetHeight + listBox.getBoundsBox().height);

		if (popupOpen && !r.contains(e))
		{
			closeList();
		}
	}//mouseExitedListBox

	public void processKeyEvent(matti.gui.a.KeyPress2 e)
	{
		if (!enabled)
		{
			return;
		}

		switch (e.keyCode)
		{
			default: break;
		}
	}//processKeyEvent

	public boolean removeItem(ListItem item)
	{
		return listBox.removeItem(item);
	}//removeItem

	/**
	 * Goes through the list's selectItem, which fires a selection once the list is set up and the
	 * index has an item. That calls listItemSelected here, which closes the popup, updates the
	 * shown text and notifies listeners.
	 */
	public Object selectItem(int index)
	{
		return listBox.selectItem(index);
	}//selectItem

	public Object selectItem(String text)
	{
		return listBox.selectItem(text);
	}//selectItem

	private final void initListBox(MApplet app)
	{
		listBox = new ListBox(app);

		setBackgroundColor(PaletteColor.bd);
		setBorder(Appearance.LINE);
	}//initListBox

	public void setEnabled(boolean b)
	{
		enabled = b;
		// The button exists only after setupComponent, which applies enabled to it at that point.
		if (isSetup())
		{
			button.setEnabled(enabled);
		}
	}//setEnabled

	public void setMaxDropDownLines(int lines)
	{
		// Values of zero or less become 1.
		maxDropDownLines = (lines > 0 ? lines : 1);
		updateLineCount();
	}//setMaxDropDownLines

	public void setPopupLocation(int location)
	{
		// Any value other than POPUP_ABOVE selects POPUP_BELOW.
		if (location == POPUP_ABOVE)
		{
			popupLocation = POPUP_ABOVE;
		}
		else
		{
			popupLocation = POPUP_BELOW;
		}
	}//setPopupLocation

	public void setFont(DisplayFont font)
	{
		this.font = font;
		// The list only stores the font; its line height is taken once, in its own setupComponent.
		listBox.setFont(font);
	}//setFont

	/**
	 * Selects without notifying listeners, unlike selectItem. The shown text is re-read from the
	 * list, so an index with no item leaves it null.
	 */
	public Object setSelected(int index)
	{
		Object object = listBox.setSelected(index);
		selectedText = listBox.getSelectedText();

		if (isSetup())
		{
			showChanges();
		}

		return object;
	}//setSelected

	public Object setSelected(String text)
	{
		Object o = listBox.setSelected(text);
		// The argument itself becomes the shown text, even if no item has that name and the list's
		// selection was cleared.
		selectedText = text;

		if (isSetup())
		{
			showChanges();
		}

		return o;
	}//setSelected

	public void setupComponent()
	{
		Appearance ins = getBorder();
		int buttonWidth = 16;
		// Places the button against the right border inset, at the full inner height. Example:
		// widgetWidth 120 and a 1-pixel right border give buttonX 103.
		int buttonX = (widgetWidth - (ins.getRight() + buttonWidth));
		int buttonY = ins.getTop();
		int buttonH = widgetHeight - (ins.getTop() + ins.getBottom());

		button = new DropDownButton(this, this);
		button.setBounds(buttonX, buttonY, buttonWidth, buttonH);
		button.addButtonListener(this);

		PaintGraphics g = getApplet().getGraphics2();
		g.setFont(font);
		
		int fontHeight = g.getFontHeight();

		// Hidden until openList. Its height follows the items, those added before this too.
		listBox.setVisible(false);
		// Placed directly under the box; openList repositions it each time it opens.
		listBox.setBounds(widgetX, widgetY + widgetHeight, widgetWidth, fontHeight + 2);
		updateLineCount();
		listBox.setBorder(Appearance.LOWERED);

		listBox.setMouseOverHighlight(true);

		button.setEnabled(enabled);
		listBox.addListener(this);

		itemSize = new PixelPos(
			getBorder().getLeft() + 4,
			g.getFontHeight());

		getApplet().registerCaret(this);

		// A placeholder, so draw has text to paint when nothing was selected before setup.
		if (selectedText == null)
		{
			selectedText = "<none>";
		}
	}//setupComponent

	public void setVisibleLines(int lines)
	{
		listBox.setVisibleLines(lines);
	}//setVisibleLines

	private final void openList()
	{
		popupOpen = true;

		// get location of this object relative to getApplet()
		PixelPos p = getPlace();
		// getPlace is relative to the parent panel, and summing every ancestor's place gives
		// applet coordinates, which the list needs as a child of the applet. Example: place (10,
		// 5) inside a panel at (100, 50) gives (110, 55).
		g w = getParentPanel();
		while (w != null)
		{
			p = w.getPlace().plus(p);
			w = w.getParentPanel();
		}

		// Above, the list's bottom meets the box's top; below, its top meets the box's bottom.
		if (popupLocation == POPUP_ABOVE)
		{
			listBox.setPlace(
				new PixelPos(p.x, p.y - listBox.getBoundsBox().height));
		}
		else
		{
			listBox.setPlace(
				new PixelPos(p.x, p.y + getBoundsBox().height));
		}

		// With nothing selected, the first row is selected without notifying listeners, so the
		// popup opens with a highlighted row; an empty list stays at -1.
		if (listBox.getSelectedIndex() == -1)
		{
			listBox.setSelected(0);
		}

		// Brought to front before it is shown, so it paints over sibling widgets.
		getApplet().bringToFront(listBox);
		listBox.setVisible(true);
	}//openList

	/**
	 * Example: 3 items show 3 rows, and 80 items show maxDropDownLines (50 by default); with no
	 * items, the list's own minimum of 1 row applies.
	 */
	private final void updateLineCount()
	{
		int count = getItemCount();
		setVisibleLines(count < maxDropDownLines ? count : maxDropDownLines);
	}//updateLineCount

	public int getLineHeight(PaintGraphics g)
	{
		return g.getFontHeight();
	}//getLineHeight

	public void paintItem(PaintGraphics g, PixelPos size, String text)
	{
		g.drawStringAt(text, size);
	}//paintItem

	public void setListItemPainter(ListItemPainter p)
	{
		this.itemPainter = p;
		listBox.setListItemPainter(p);
	}//setListItemPainter

	public DropDownListBox(MApplet app)
	{
		super(app);
		initListBox(app);
	}//<init>

	public DropDownListBox(matti.gui.Canvas2 parent)
	{
		super(parent);
		initListBox(parent.getApplet());
	}//<init>

	/**
	 * Paints a raised bevel that becomes a flat outline while pressed, with a downward arrow of
	 * four rows, each one pixel lower and one pixel narrower on each side.
	 */
	private static class DropDownButton extends matti.gui.c.PencilButton
	{
		private final DropDownListBox owner;

		protected void draw(PaintGraphics g)
		{
			int size = 6;
			int height = 7;

			// Example: widgetWidth 16 gives 4, so the rows span x 4..10, 5..9, 6..8 and 7..7.
			int xOffset = ((widgetWidth - size) / 2) - 1;
			// Centres the 7-pixel-high arrow. Example: widgetHeight 20 gives (20 - 7 + 3) / 2 = 8.
			int yOffset = (widgetHeight - height + 3) / 2;

			g.setColor(PaletteColor.aI);
			g.fillRect(new matti.d.PixelBox(0, 0, widgetWidth - 1, widgetHeight - 1));

			if (isDown())
			{
				g.setColor(PaletteColor.null_);
				g.drawRect(new matti.d.PixelBox(0, 0, widgetWidth - 1, widgetHeight - 1));
				// While pressed, the arrow shifts right a pixel.
				xOffset++;
			}
			else
			{
				g.setColor(PaletteColor.bd);
				g.drawLine(1, 1, widgetWidth - 2, 1);
				g.drawLine(1, 1, 1, widgetHeight - 2);

				g.setColor(PaletteColor.null_);
				g.drawLine(1, widgetHeight - 2, widgetWidth - 2, widgetHeight - 2);
				g.drawLine(widgetWidth - 2, 1, widgetWidth - 2, widgetHeight - 2);

				g.setColor(PaletteColor.BLACK);

				g.drawLine(0, widgetHeight - 1, widgetWidth - 1, widgetHeight - 1);
				g.drawLine(widgetWidth - 1, 0, widgetWidth - 1, widgetHeight - 1);
			}//else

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
		}//draw

		public DropDownButton(DropDownListBox owner, g parent)
		{
			super(parent);
			this.owner = owner;
		}//DropDownButton
	}//DropDownButton
}//DropDownListBox
