package brilara.gui.lists;

import java.util.Enumeration;

import matti.d.PixelPos;
import matti.f.c;
import matti.gui.MApplet;
import matti.gui.a.i;
import matti.gui.b_2;
import matti.gui.c_2;
import matti.gui.d_2;
import matti.gui.g;
import matti.gui.k;
import matti.gui.n;

public class DropDownListBox extends n
	implements matti.gui.c.n, ListBoxListener, i, ListItemPainter
{
	public final static int POPUP_ABOVE = 0;
	public final static int POPUP_BELOW = 1;

	/**
	 * popup location relative to the box
	 */
	private int popupLocation = POPUP_BELOW;

	private c listeners = new c();

	private d_2 font = new d_2("SansSerif", 0, 12);
	private DropDownButton button;
	private ListBox listBox;
	private String selectedText;
	private int maxDropDownLines = 50;

	private boolean popupOpen = false;
	private boolean hovered = false;
	private boolean focused = false;
	private boolean enabled = true;

	PixelPos itemSize;
	private ListItemPainter itemPainter = this;

	public void addItem(ListItem item)
	{
		// Only addItem and setMaxDropDownLines resize the popup to the item count.
		listBox.addItem(item);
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

	public void buttonPressed(matti.gui.c.e e)
	{
	}//pressed

	public void buttonReleased(matti.gui.c.e e)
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
		return enabled && gi();
	}//canGainFocus

	public void clear()
	{
		listBox.clear();
	}//clear

	protected void draw(k g)
	{
		g.char_(font);

		if (focused || !enabled)
		{
			g.bl(focused ? c_2.al : c_2.aI);
			// The focus or disabled fill stops 3 pixels short of the button.
			g.g(3, 3, pK - (button.gm() + 6), pH - 6);
		}

		if (selectedText == null)
		{
			return;
		}
		g.bl(focused ? c_2.bd : c_2.char_);
		itemPainter.paintItem(g, itemSize, selectedText);
	}//draw

	public void gainFocus()
	{
		focused = true;
		gl();
	}//gainFocus

	public d_2 getFont()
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
		popupOpen = false;
		listBox.az(false);
		f1().gV();
	}//closeList

	public void insertItem(ListItem li, int index)
	{
		listBox.insertItem(li, index);
	}//insertItem

	public boolean isEnabled()
	{
		return enabled;
	}//isEnabled

	public void listItemSelected(ListBox lb, ListItem li)
	{
		// The popup is closed before listeners run, so they see it closed.
		closeList();
		selectedText = listBox.getSelectedText();
		gl();

		Enumeration e = listeners.a();
		while (e.hasMoreElements())
		{
			((DropDownListBoxListener) e.nextElement()).listItemSelected(this, li);
		}
	}//listItemSelected

	public void loseFocus()
	{
		focused = false;
		gl();
	}//loseFocus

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

		// This rectangle covers the box plus the popup, so moving the pointer from the box into
		// the open list does not close it. When the popup is above, it starts one list height
		// above the box.
		matti.d.PixelBox r = new matti.d.PixelBox(
			0,
			popupLocation != POPUP_ABOVE ? 0 : -listBox.ga().height,
			pK, pH + listBox.ga().height);

		if (popupOpen && !r.contains(e))
		{
			closeList();
		}
	}//mouseExited

	public void mouseExitedListBox(PixelPos e)
	{
		// The same area in the list's own coordinates: when the popup is below, the box lies pH
		// above the list's top.
		matti.d.PixelBox r = new matti.d.PixelBox(
			0,
			popupLocation != POPUP_ABOVE ? -pH : 0,
			pK,
			pH + listBox.ga().height);

		if (popupOpen && !r.contains(e))
		{
			closeList();
		}
	}//mouseExitedListBox

	public void processKeyEvent(matti.gui.a.d e)
	{
		if (!enabled)
		{
			return;
		}

		switch (e.int_)
		{
			default: break;
		}
	}//processKeyEvent

	public boolean removeItem(ListItem item)
	{
		return listBox.removeItem(item);
	}//removeItem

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

		V(c_2.bd);
		a(b_2.void_);
	}//initListBox

	public void setEnabled(boolean b)
	{
		enabled = b;
		if (gx())
		{
			button.dZ(enabled);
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
		if (location == POPUP_ABOVE)
		{
			// Any value other than POPUP_ABOVE means below.
			popupLocation = POPUP_ABOVE;
		}
		else
		{
			popupLocation = POPUP_BELOW;
		}
	}//setPopupLocation

	public void setFont(d_2 font)
	{
		this.font = font;
		listBox.setFont(font);
	}//setFont

	public Object setSelected(int index)
	{
		Object object = listBox.setSelected(index);
		selectedText = listBox.getSelectedText();

		if (gx())
		{
			gl();
		}

		return object;
	}//setSelected

	public Object setSelected(String text)
	{
		Object o = listBox.setSelected(text);
		// The given text is shown even if no item has that name; the list's index is then -1.
		selectedText = text;

		if (gx())
		{
			gl();
		}

		return o;
	}//setSelected

	public void setupComponent()
	{
		b_2 ins = gg();
		int buttonWidth = 16;
		int buttonX = (pK - (ins.do_() + buttonWidth));
		int buttonY = ins.int_();
		int buttonH = pH - (ins.int_() + ins.if_());

		button = new DropDownButton(this, this);
		button.if_(buttonX, buttonY, buttonWidth, buttonH);
		button.int_(this);

		k g = f1().g7();
		g.char_(font);
		
		int fontHeight = g.HZ();

		// Hidden until openList. Its height follows the items, those added before this too.
		listBox.az(false);
		listBox.if_(pC, pA + pH, pK, fontHeight + 2);
		updateLineCount();
		listBox.a(b_2.a);

		listBox.setMouseOverHighlight(true);

		button.dZ(enabled);
		listBox.addListener(this);

		itemSize = new PixelPos(
			gg().for_() + 4,
			g.HZ());

		f1().do_(this);

		// Placeholder shown until something is selected.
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

		// get location of this object relative to f1()
		PixelPos p = gq();
		// The list is made on the applet and not on this component's parent, so its position needs
		// this offset summed over every ancestor up to the top.
		g w = gd();
		while (w != null)
		{
			p = w.gq().plus(p);
			w = w.gd();
		}

		// Above: the list's bottom meets the box's top. Below: the list's top meets the box's
		// bottom.
		if (popupLocation == POPUP_ABOVE)
		{
			listBox.B(
				new PixelPos(p.x, p.y - listBox.ga().height));
		}
		else
		{
			listBox.B(
				new PixelPos(p.x, p.y + ga().height));
		}

		// With no selection, the first item is preselected so the open list has a starting row. On
		// an empty list this leaves the index at -1.
		if (listBox.getSelectedIndex() == -1)
		{
			listBox.setSelected(0);
		}

		f1().if_(listBox);
		listBox.az(true);
	}//openList

	private final void updateLineCount()
	{
		int count = getItemCount();
		// Popup height is min(item count, maxDropDownLines). An empty list asks for 0, which
		// ListBox raises to 1.
		setVisibleLines(count < maxDropDownLines ? count : maxDropDownLines);
	}//updateLineCount

	public int getLineHeight(k g)
	{
		return g.HZ();
	}//getLineHeight

	public void paintItem(k g, PixelPos size, String text)
	{
		g.a(text, size);
	}//paintItem

	public void setListItemPainter(ListItemPainter p)
	{
		this.itemPainter = p;
		listBox.setListItemPainter(p);
	}//setListItemPainter

	public DropDownListBox(MApplet app)
	{
		super(app);
		// Must follow super, which needs the applet before the list exists.
		initListBox(app);
	}//<init>

	public DropDownListBox(matti.gui.Canvas2 parent)
	{
		super(parent);
		initListBox(parent.f1());
	}//<init>

	private static class DropDownButton extends matti.gui.c.a
	{
		private final DropDownListBox owner;

		protected void draw(k g)
		{
			int size = 6;
			int height = 7;

			int xOffset = ((pK - size) / 2) - 1;
			// Centres the 7-pixel-high arrow. Example: pH 20 gives (20 - 7 + 3) / 2 = 8.
			int yOffset = (pH - height + 3) / 2;

			g.bl(c_2.aI);
			g.b(new matti.d.PixelBox(0, 0, pK - 1, pH - 1));

			if (c())
			{
				g.bl(c_2.null_);
				g.void_(new matti.d.PixelBox(0, 0, pK - 1, pH - 1));
				xOffset++;
			}
			else
			{
				g.bl(c_2.bd);
				g.i(1, 1, pK - 2, 1);
				g.i(1, 1, 1, pH - 2);

				g.bl(c_2.null_);
				g.i(1, pH - 2, pK - 2, pH - 2);
				g.i(pK - 2, 1, pK - 2, pH - 2);

				g.bl(c_2.char_);

				g.i(0, pH - 1, pK - 1, pH - 1);
				g.i(pK - 1, 0, pK - 1, pH - 1);
			}//else

			g.bl(c_2.char_);
			// Four rows 6, 4, 2, 0 wide, each one pixel lower and further right, draw a downward
			// triangle. When pressed, the arrow is shifted one pixel right.
			g.i(xOffset, yOffset, xOffset + size, yOffset);

			xOffset++;
			yOffset++;
			size -= 2;
			g.i(xOffset, yOffset, xOffset + size, yOffset);

			xOffset++;
			yOffset++;
			size -= 2;
			g.i(xOffset, yOffset, xOffset + size, yOffset);

			xOffset++;
			yOffset++;
			size -= 2;
			g.i(xOffset, yOffset, xOffset + size, yOffset);
		}//draw

		public DropDownButton(DropDownListBox owner, g parent)
		{
			super(parent);
			this.owner = owner;
		}//DropDownButton
	}//DropDownButton
}//DropDownListBox
