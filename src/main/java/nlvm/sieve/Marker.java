/*
 * Draws a small circle in the stored color near a corner of a given rectangle, the corner chosen
 * by the position constant passed to the constructor.
 */
package nlvm.sieve;

import matti.geom.Circle;
import matti.geom.Rect;
import matti.geom.ScreenPoint;
import matti.gui.Color2;
import matti.gui.Graphics2;

public class Marker
{
	Color2 color;
	int position;
	
	static final int POS_TOP_LEFT = 0;
	static final int POS_TOP_RIGHT = 1;
	static final int POS_BOTTOM_LEFT = 2;
	static final int POS_BOTTOM_RIGHT = 3;
	
	public void drawMarker(Graphics2 g, Rect bounds)
	{
		
		g.setColor(color);
		ScreenPoint location = new ScreenPoint(0,0), size = new ScreenPoint(0,0);
		
		switch ( position )
		{
			// Two pixels in from the left and top edges.
			case POS_TOP_LEFT :
				location.x = bounds.x+2;
				location.y = bounds.y+2;
				break;
			// Two pixels in from the right edge and down from the top.
			case POS_TOP_RIGHT :
				location.x = bounds.x+bounds.width-2;
				location.y = bounds.y+2;
				
				break;
			default : break;
		}

		g.drawCircle(new Circle(location, 4));
	}
	
	public Marker(Color2 color, int position)
	{
		this.color = color;
		this.position = position;
	}
	
}
