/*
 * A list box that paints only its visible rows, filling the selected row with the highlight colour
 * and outlining the row under the mouse. It tells the owning MethodPanel whenever the hovered row
 * changes. mouseMoved sets hoverIndex, draw reads it, and mouseExited and clearSelection reset it
 * to -1.
 */
package nlvm.tordalor.hint;

import java.util.Enumeration;

import matti.d.PixelPos;
import matti.geom.Point2;
import matti.gui.Colors;
import matti.gui.Canvas2;
import matti.gui.PaintGraphics;

import brilara.gui.lists.ListBox;
import brilara.gui.lists.ListItem;

import nlvm.tordalor.quiz.MethodPanel;

public class SelectionListBox extends ListBox {
	private MethodPanel hoverListener;
	/**
	 * -1 means no row is hovered.
	 */
	private int hoverIndex = -1;

//************************************************************************
//**************************** OVERRIDEN STATE METHODS *******************
//************************************************************************

	protected void draw(PaintGraphics g) {
		g.useFont(font);
		g.setColor(Colors.textColor); 
		Point2 drawPoint = new Point2(textX, textOffset);

		Enumeration items = this.items.elements();
		int index = 0;
		int itemsCount = 0;

		// index counts every item while itemsCount counts only drawn ones, so rows before
		// scrollOffset are skipped and drawing stops after visibleLines rows.
		while (items.hasMoreElements() && itemsCount < visibleLines) {
			ListItem listItem = (ListItem)items.nextElement();

			if (index >= scrollOffset) {
				String itemName = listItem.name;

				if (index == selectedIndex) {
					g.setColor(Colors.highlightColor);
					// drawPoint.y is the text baseline, so the row box starts lineHeight - 3 above
					// it.
					g.fillRect(
						 1, 
						 drawPoint.y - lineHeight + 3,
						 width, 
						 lineHeight);
					g.setColor(Colors.highlightTextColor);
					g.drawString(itemName, drawPoint);
				}
				else {
					g.setColor(Colors.textColor);
					g.drawString(itemName, drawPoint);
						// A hovered row that is also selected gets only the fill; otherwise two
						// rectangles, the second one pixel inside the first, form a two-pixel
						// outline.
						if (index == hoverIndex) {
						g.setColor(Colors.highlightColor);
						g.drawRect(
							 2, 
							 drawPoint.y - lineHeight + 3, width - 5, 
							 lineHeight);
						g.drawRect(
							 3, 
							 drawPoint.y - lineHeight + 4, width - 7, 
							 lineHeight - 2);
					}
				}

				drawPoint.y += lineHeight;
				++itemsCount;
			}

			index++;
		}

		// The scrollbar strip sits at the right edge, moved in by the border thickness.
		if (scrollable) {
			g.setColor(Colors.scrollbarColor);
			g.fillRect(
				 width - (scrollBarWidth + getBorder().getThickness()), 0, 
				 scrollBarWidth,                 height);
			drawScrollArrow(g, true);
			drawScrollArrow(g, false);
		}  // should draw scrollbar
	}  // draw 

	public void mouseMoved(PixelPos mousePos) {
		super.mouseMoved(mousePos);
		
		int previousIndex = hoverIndex;
		// For a lineHeight of 20, y = 45 and topIndex 3, this gives 45/20 + 3 = 5. The result may
		// lie past the last item, so the listener is only called when getItem returns an item.
		hoverIndex = mousePos.y / lineHeight + scrollOffset;
		
		// Repainting and notifying happen only when the row changes, not on every pixel of
		// movement.
		if (hoverIndex != previousIndex) {
			repaint();
			ListItem hoverItem = getItem(hoverIndex);
			if (hoverItem != null)
				hoverListener.onItemPreview(this, hoverItem);
		} 
	}  // mouseMoved
	
	public void mouseExited(PixelPos mousePos) {
		hoverIndex = -1;
		super.mouseExited(mousePos);
	}  // mouseExited
	
	public void clearSelection() {
		hoverIndex = -1;
		lastSelectedIndex = -1;
		selectedIndex  = -1;
	} // clearSelection

	public SelectionListBox(Canvas2 parent) {
		super(parent);
		// The parent must be a MethodPanel; any other parent makes this cast throw
		// ClassCastException.
		hoverListener = (MethodPanel)parent;
	}  // Constructor

}  // SelectionListBox
