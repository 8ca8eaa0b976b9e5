/*
 * A bordered widget that lists the toString2 text of each added Equation, one per line.
 * setupComponent sets the font and takes lineHeight from it, which addEquation and draw rely on;
 * draw writes the lines from the top down.
 */
package nlvm.balancedequation;

import matti.geom.IntRectangle;
import matti.gui.Border;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Widget;
import matti.util.ItemList;

public class HistoryPanel extends Widget {

	private ItemList lines;
	private Font2 textFont = new Font2("Sans Serif", 0, 14);

	private int lineHeight;
	
	public void addEquation(Equation e) {
		
		// First, add the Equation's text to lines.
		lines.add(e.toString2());
		
		int lineCount = lines.size();
		
		// The needed height is one spare line plus one per entry: with lineHeight 16 and 5
		// entries, 96. The panel only grows here.
		int rightEdge = lineHeight + lineCount * lineHeight;
		IntRectangle r = getBounds();
		if (rightEdge > r.height) { // grow the panel when the lines exceed its height
			setSize(r.width, rightEdge);
			updateLayout();
		}
		
		refresh();
	}
	
	public void clearLines() {

		lines.clearAll();
		setSize(getWidth(), getHeight());
	
	}
	
	public void draw(Graphics2 g2) {
		
		super.draw(g2);
		
		int x = 6;
		int y = 2 + lineHeight;

		g2.setColor(Color2.TEXT);
		for (int i = 0; i < lines.size(); i++) {
			g2.drawString((String)lines.itemAt(i), x, y);
			y += lineHeight;
		}
	}

	public void setupComponent() {
		
		setFont(textFont);
		lineHeight = getFontHeight();
	}
	
	public HistoryPanel(Canvas2 parent) {
		
		super(parent);
		lines = new ItemList();
		setBackground(Color2.BACKGROUND);
		setBorder(Border.PANEL);
	}
}
