/*
 * Draws one bar per item of the shared entries list, with equal widths and heights scaled against
 * maxCount, and the hit number on each bar. recordHit and clearCounts change hit totals and
 * redraw. While spinning is set, the number labels are left off, and clearing it redraws.
 */
package nlvm.spinner;

import java.util.Enumeration;
import java.util.Vector;

import matti.geom.PixelPoint;
import matti.geom.Rect;
import matti.gui.Border;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.Scene;
import matti.util.ObjectList;

/**	View for results counts.
*/

public class ResultsChart extends Scene {

	private MApplet applet;
	/**
	 * Chart top value; it starts at 10, grows to the largest hit total and goes back to 10 in
	 * clearCounts.
	 */
	private int maxCount = 10;
	private ObjectList entries;
	private boolean spinning = false;

	public void recordHit( int index ) {
		ResultEntry re = (ResultEntry) entries.itemAt(index);
		re.hits += 1;
		if (re.hits > maxCount) maxCount = re.hits;
		redraw();
	}

	public void clearCounts() {
		maxCount = 10;
		for (Enumeration e = entries.items(); e.hasMoreElements();) {
			ResultEntry p = (ResultEntry) e.nextElement();
			p.hits = 0;
		}
		redraw();
	}

	public void draw( Graphics2 g ) {
		// draw bars
		if (entries == null) return;

		// draw bars for each entry
		int i=0;
		// Bar i starts at i*width/n; with width 400 and 4 entries, bars start 100 px apart and are
		// 101 px wide.
		int n = ((Vector)entries).size();
		for (Enumeration e = entries.items(); e.hasMoreElements();) {
			ResultEntry re = (ResultEntry) e.nextElement();
			if (re.hits > 0) {
				g.setColor( re.color );
				g.fillRect(
					new Rect(i*pixelWidth/n
						, pixelHeight
						-(re.hits*pixelHeight/maxCount)
						, Math.round(pixelWidth/n)+1
						, pixelHeight) );
			}
			++i;
		}

		// draw grid
		g.setColor( Color2.FOREGROUND );
		// One grid line per hit level, and none once the top reaches 100.
		if (maxCount < 100)
			for (i=1; i<maxCount; i++) {
				g.drawPixelLine(0,i*pixelHeight/maxCount
				,pixelWidth,i*pixelHeight/maxCount);
			}

		for (i=1; i<n; i++)
			g.drawPixelLine(i*pixelWidth/n,0
				,i*pixelWidth/n,pixelHeight);

		if (spinning) return;

		// draw counts on bars, adapt to visibility
		int j = 0;
		int half = g.getFontHeight();
		for (Enumeration e = entries.items(); e.hasMoreElements(); ++j) {
			ResultEntry re = (ResultEntry) e.nextElement();
			if (re.hits > 0) {
				String hits = ""+re.hits;
				int padding = 3;
				int w = 2*padding+g.stringWidth(hits)+2*padding;
				// Each label centers on its bar and sits half a level plus a third of a font
				// height below the bar top; a box that would rise above the chart is moved down to
				// y equal to the font height.
				int sx = (pixelWidth*(2*j+1)/(2*n)-w/2);
				int sy = (pixelHeight
				+pixelHeight/(2*maxCount)
				- re.hits*pixelHeight/maxCount + half/3);
				if (sy-(half-padding) < 0) sy = half;
				g.setColor(Color2.HIGHLIGHT);
				g.fill3DRect( sx, sy-(half-padding)
					, w
					, half+padding
					, true );
				g.setColor( Color2.FOREGROUND );
				g.drawPixelString( hits, new PixelPoint(sx+2*padding,sy) );
			}
		}
	}

	public void setSpinning( boolean f ) {
		spinning = f;
		if (!f)
			redraw();
	}

	public void setupComponent() {
		setBorder( Border.NONE );
	}

	public ResultsChart( MApplet applet, ObjectList result ) {
		super( applet );
		this.applet = applet;
		entries = result;
	}
}
