/*
 * Records coin toss results as strings and draws them as one row of head and tail texts, from left
 * to right. Results are appended with addResult or addResultAndShow. Only addResultAndShow resizes
 * the canvas and refreshes the layout.
 */
package nlvm.cointoss;

import java.util.Enumeration;

import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.FrameStyle;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.SubCanvas;
import matti.util.ItemList;

public class CoinTossView extends SubCanvas {

	ItemList results = new ItemList();
	
	int startX = 5, rowY;
	
	String headText, tailText;
	
	public void addResultAndShow(String result) {
		results.add(result);
		// The first size argument is the summed text width from totalHeight, so the canvas grows
		// sideways as results accumulate.
		setCanvasSize(totalHeight(), getCanvasHeight());
		refreshLayout();
	}

	public void addResult(String result) {
		results.add(result);
	}

	/**
	 * Returns startX plus the width of each result's text. For example, startX 5 and two texts 12
	 * wide give 29.
	 */
	public int totalHeight() {
		Graphics2 g = getGraphics2();
		int totalHeight = startX;
		for (Enumeration elements = results.enumerate(); elements.hasMoreElements();) {
			String s = (String)elements.nextElement();
			// Only the exact string "H " counts as heads here and in draw, so any other result is
			// measured as tail text.
			totalHeight += g.stringWidth(s.equals("H ") ? headText : tailText);
		}
		return totalHeight;
	}
	
	public void draw(Graphics2 g) {
		rowY = g.getFontHeight();
		
		int x = startX;
		for (Enumeration elements = results.enumerate(); elements.hasMoreElements();) {
			String s = (String)elements.nextElement();

			// Heads and tails are drawn in their own colors, one after another
			String choice;
			if (s.equals("H ")) {
				choice = headText;
				g.setColor(Color2.PRIMARY);
			} else {
				choice = tailText;
				g.setColor(Color2.SECONDARY);
			} 

			g.drawStringAt(choice, x, rowY);
			// Advancing by the drawn text's width makes each result start where the previous one
			// ended.
			x += g.stringWidth(choice);
		}
	}

	public void clearResults() {
		results.clearItems();
	}


	public CoinTossView(Canvas2 parent) {
		super(parent);
		setFrameStyle(FrameStyle.PLAIN);
		setBackgroundColor(Color2.BACKGROUND);

		MApplet applet = parent.getApplet();
		// The keys "H " and "T " are looked up through the applet's text table, so the labels
		// shown can differ from the stored result strings.
		headText = applet.getText("H ");
		tailText = applet.getText("T ");

		clearResults();
	}

	
}
