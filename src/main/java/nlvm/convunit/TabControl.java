/*
 * A tab container that pairs each added ThemedPanel with a ToolButton, keeping two ObjectLists
 * index-aligned so that button i selects page i. Tabs may be added before or after setupComponent.
 * Before it, setupComponent later fills the ButtonBar from tabButtons; after it, addTab inserts
 * the button and lays out again at once. A press on a tab recolours every button from its panel's
 * primary or secondary colour, records the new index, notifies CommandListeners, then shows the
 * chosen page through selectTab. Layout gives every page the same area beside the bar and displays
 * only the selected one.
 */
package nlvm.convunit;

import java.util.Enumeration;

import matti.gui.MApplet;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Container2;
import matti.gui.Style;
import matti.gui.controls.ButtonBar;
import matti.gui.controls.Clickable;
import matti.gui.controls.ButtonListener;
import matti.gui.button.ButtonBase;
import matti.util.ObjectList;

public class TabControl extends Container2 implements ButtonListener
{
	public static final int ORIENTATION_TOP=1;
	public static final int ORIENTATION_BOTTOM=2;
	public static final int ORIENTATION_LEFT=3;
	public static final int ORIENTATION_RIGHT=4;

// Instance variables..

	private ObjectList listeners=new ObjectList();
	/**
	 * Parallel to tabPages: the same index in both lists refers to one tab.
	 */
	private ObjectList tabButtons=new ObjectList();
	private ObjectList tabPages=new ObjectList();

	private ButtonBar buttonBar;

	/**
	 * Stays -1 until a tab is added. Each addTab moves it to the newest tab.
	 */
	private int selectedIndex=-1;
	int orientation=TabControl.ORIENTATION_TOP;
	int tabSize;
	int tabThickness;
	int gap=1;

	public void addListener(CommandListener listener)
	{
		listeners.add(listener);
	}

	public void addTab(String s, int tabSize, int tabThickness, ThemedPanel panel)
	{
		ToolButton button=new ToolButton(s);

		button.setEdgeColor(panel.getPrimaryColor());
		button.setPressedEdgeColor(panel.getPrimaryColor());

		button.setPressedColor(panel.getSecondaryColor());
		button.setFillColor(panel.getSecondaryColor());

		button.setHighlightColor(panel.getSecondaryColor());

		button.setTextColor(Color2.ink);
		button.setPressedTextColor(Color2.ink);

		tabButtons.add(button);
		// Overwritten on every call, so the last tab's sizes apply to all tabs. The stored size is
		// 2 px larger than the one requested.
		this.tabSize=tabSize+2;
		this.tabThickness=tabThickness;
		tabPages.add(panel);

		selectedIndex=tabButtons.size()-1;

		// Once set up, the new button goes straight into the bar
		if (((Canvas2)this).isInitialized())
		{
			buttonBar.addButton(button);
			layoutTabs();
		}
	}

	/**
	 * Only the pressed button gets its panel's primary colours; every other button gets its own
	 * panel's secondary colours. A source that matches no tab leaves the index at -1, which
	 * selectTab ignores after the listeners have already been told.
	 */
	public void buttonPressed(Clickable source)
	{
		int newSelectedIndex=-1;

		for (int i=0;i<tabButtons.size();i++)
		{
			ToolButton button=(ToolButton)tabButtons.item(i);
			ThemedPanel panel=(ThemedPanel)tabPages.item(i);

			if (button==source)
			{
				newSelectedIndex=i;

				button.setFillColor(panel.getPrimaryColor());
				button.setHighlightColor(panel.getPrimaryColor());
				button.setPressedColor(panel.getPrimaryColor());

				button.setEdgeColor(panel.getPrimaryColor());
				button.setPressedEdgeColor(panel.getPrimaryColor());
			}
			else
			{
				button.setFillColor(panel.getSecondaryColor());
				button.setHighlightColor(panel.getSecondaryColor());
				button.setPressedColor(panel.getSecondaryColor());

				button.setEdgeColor(panel.getSecondaryColor());
				button.setPressedEdgeColor(panel.getSecondaryColor());
			}
		}

		selectedIndex=newSelectedIndex;

		// Listeners run before selectTab, so getSelectedIndex already returns the new index while
		// the previously shown page is still displayed.
		for (Enumeration e=listeners.items();e.hasMoreElements();)
			((CommandListener)e.nextElement()).handle(this);

		selectTab(selectedIndex);
	}

	public void buttonReleased(Clickable source)
	{

	}

	public int getSelectedIndex()
	{
		return selectedIndex;
	}

	private final void layoutVertical()
	{
		if (tabButtons.size()>0)
		{
			matti.geom.Rect bounds=((Canvas2)this).getRect();
			// Left-edge layout: the bar is tabSize wide and tabThickness tall per tab, and the
			// pages begin 2 px before the bar's right edge.
			int x=tabSize-2,y=0;
			int width=bounds.width-tabSize-2;
			int height=bounds.height;

			((Canvas2)buttonBar).setArea(0,0,tabSize,tabButtons.size()*tabThickness);

			for (int i=0;i<tabButtons.size();i++)
			{
				Canvas2 p=(Canvas2)tabPages.item(i);

				p.setArea(x,y,width,height);
				p.setDisplayed(false);
			}

			// All pages were hidden in the loop above, so only the selected page ends up visible.
			buttonBar.setSelectedButton((ButtonBase)tabButtons.item(selectedIndex));
			((Canvas2)tabPages.item(selectedIndex)).setDisplayed(true);
		}

		((Canvas2)this).refresh();
	}

	private final void layoutTabs()
	{
		// Orientation is read only here, so setOrientation takes effect at the next layout: either
		// setupComponent or an addTab after initialisation.
		switch (orientation)
		{
			case ORIENTATION_TOP:

				layoutHorizontal();
				break;

			case ORIENTATION_BOTTOM:

				break;

			case ORIENTATION_LEFT:

				layoutVertical();
				break;

			case ORIENTATION_RIGHT:

				break;

			default:

				System.out.println("Invalid tab orientation for TabControl: "+orientation);
		}
	}

	private final void layoutHorizontal()
	{
		if (tabButtons.size()>0)
		{
			matti.geom.Rect bounds=((Canvas2)this).getRect();
			// Top-edge layout. Three tabs added with tabSize 100 give a stored tabSize of 102, so
			// the bar is 306 wide, tabThickness tall and one pixel down. Every page fills the full
			// width below the bar.
			int x=0,y=tabThickness;
			int width=bounds.width;
			int height=bounds.height-tabThickness;

			((Canvas2)buttonBar).setArea(0,0+1,tabButtons.size()*tabSize,tabThickness);
			buttonBar.layoutButtons();

			for (int i=0;i<tabButtons.size();i++)
			{
				Canvas2 p=(Canvas2)tabPages.item(i);

				p.setArea(x,y,width,height);
				p.setDisplayed(false);
			}

			buttonBar.setSelectedButton((ButtonBase)tabButtons.item(selectedIndex));
			((Canvas2)tabPages.item(selectedIndex)).setDisplayed(true);
		}

		((Canvas2)this).refresh();
	}

	/**
	 * Needs buttonBar, so call it only after setupComponent. It also switches every page's active
	 * state to match.
	 */
	public void setTabsEnabled(boolean enabled)
	{
		buttonBar.setButtonsEnabled(enabled);

		for (Enumeration e=tabPages.items();e.hasMoreElements();)
			((ThemedPanel)e.nextElement()).setActive(enabled);
	}

	/**
	 * Stores the index without a range check or a redraw. The shown page changes only on the next
	 * layout, setDisplayed(true) or selectTab.
	 */
	public void setSelectedIndex(int i)
	{
		selectedIndex=i;
	}

	public void setOrientation(int i)
	{
		orientation=i;
	}

	protected void setupComponent()
	{
		((Canvas2)this).setStyle(Style.basic);
		((Canvas2)this).setBackgroundColor(((Canvas2)this).getRoot().getPanelColor());

		// Built here rather than in the constructor, so it uses the tabSize and tabThickness left
		// by the addTab calls made so far.
		buttonBar=new ButtonBar(this,tabSize,tabThickness,1);
		buttonBar.setButtonListener(this);
		buttonBar.setExclusive(true);
		((Canvas2)buttonBar).setBordered(false);
		((Canvas2)buttonBar).setBackgroundColor(((Canvas2)this).getBackgroundColor());
		buttonBar.setMargins(0,0);
		buttonBar.setMargins(0,gap);

		// Adds the buttons of tabs registered before setup; tabs added later are inserted by
		// addTab itself.
		for (int i=0;i<tabButtons.size();i++)
		{
			buttonBar.addButton((ButtonBase)tabButtons.item(i));
		}

		layoutTabs();
	}

	public void setDisplayed(boolean mode)
	{
		super.setDisplayed(mode);

		// Showing the control re-applies the selection, so the selected page becomes visible again
		// and the others stay hidden.
		if (mode==true) selectTab(selectedIndex);
	}

	/**
	 * Indices out of range, including -1, are ignored. The other pages get their secondary
	 * background and are hidden, while only the chosen button and page switch to primary. Other
	 * buttons keep their current colours, since buttonPressed is where those are reset to
	 * secondary.
	 */
	public final void selectTab(int index)
	{
		if (index>=0 && index<tabButtons.size())
		{
			selectedIndex=index;
			for (int i=0;i<tabButtons.size();i++)
			if (i!=index)
			{
				ThemedPanel panel=(ThemedPanel)tabPages.item(i);
				((Canvas2)panel).setBackgroundColor(panel.getSecondaryColor());
				((Canvas2)panel).setDisplayed(false);
			}

			ThemedPanel panel=(ThemedPanel)tabPages.item(index);
			ToolButton button=(ToolButton)tabButtons.item(index);
			button.setFillColor(panel.getPrimaryColor());
			button.setHighlightColor(panel.getPrimaryColor());
			button.setPressedColor(panel.getPrimaryColor());
			button.setEdgeColor(panel.getPrimaryColor());
			button.setPressedEdgeColor(panel.getPrimaryColor());

			((Canvas2)panel).setBackgroundColor(panel.getPrimaryColor());
			((Canvas2)panel).setDisplayed(true);
		}
	}

	public TabControl(MApplet applet)
	{
		super(applet);
	}

	public TabControl(Canvas2 parent)
	{
		super(parent);
	}
}
