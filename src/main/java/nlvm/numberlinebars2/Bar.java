/*
 * Models a horizontal bar whose length is a whole number of units, with the sign of `count` giving
 * its direction: positive bars point right and negative bars point left. A drag starts in
 * `startDrag`, which accepts only a press on the arrow end. Each `setDragPoint` then stores the
 * pointer and calls `snapEnd`, which rebuilds the polygon to whole units and updates `count`.
 * `clearDrag` ends the drag. `draw` fills the polygon, draws the arrow, writes a label and shades
 * the dragged range; `row` and `column` hold the bar's grid cell for the layout.
 */
package nlvm.numberlinebars2;

import matti.board.Board;
import matti.a.Element;
import matti.scene.PolygonShape;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Scene;

public class Bar extends PolygonShape
   {
	 /**
	  * `count` is the signed number of units. `multiplier` scales the label: 1 or more shows
	  * `count*multiplier`, and below 1 shows the fraction `count` over `-multiplier`.
	  */
	 int count, multiplier;
	 Color2 color;
	 /**
	  * `unit` is the model width of one count. The character sizes are first taken from the board
	  * and then refreshed on every `draw`.
	  */
	 double unit, charWidth, charHeight;
	 Font2 font = new Font2("TimesRoman", 0, 20),
		smallFont = new Font2("TimesRoman", 0, 14),
		boldFont = new Font2("TimesRoman", 1, 22),
		boldSmallFont = new Font2("TimesRoman", 1, 16);
	 /**
	  * Grid cell stored by `setPosition`; the layout falls back to it when a snap finds no row.
	  */
	 int row, column;

	 /**
	  * Returns `count` unchanged unless both drag points are set. Whole units between the fixed
	  * edge and `endPoint` are counted by truncation, with a minimum of 1. For example, with
	  * `unit` 20 a 47-wide pull gives `count` 2 and a 40-wide polygon.
	  */
	 public int snapEnd()
	 {
		Rectangle boundingBox = getBoundingBox();

		if ((endPoint == null) || (startPoint == null)) return count;

		double right, left, span = 0.0;

		// `startDrag` puts `startPoint` on the right edge only for a positive bar, so this branch
		// keeps the count positive.
		if (startPoint.x == boundingBox.getRight())
		{
		   if (boundingBox.getLeft() < endPoint.x)
			  right = endPoint.x - boundingBox.getLeft();
		   else
			  right = boundingBox.getRight() - endPoint.x;

		   // The cast drops a partial unit. The minimum of 1 stops the bar from collapsing to
		   // nothing when the pointer is dragged past its fixed edge.
		   count = (int)(right/unit);
		   if (count < 1) count = 1;
		   span = count * unit;
		   if (boundingBox.getLeft() < endPoint.x)
		   {
			  polygon = new Polygon(new matti.d.Rectangle(boundingBox.getLeft(), 
				 boundingBox.getLeft() + span, 
				 boundingBox.getTop(), 
				 boundingBox.getBottom()));
			  // Moving `startPoint` to the new right edge keeps the next `snapEnd` call in this
			  // same branch.
			  startPoint.x = polygon.getBounds().getRight();
		   }
		   else
		   {
			  polygon = new Polygon(new matti.d.Rectangle(boundingBox.getRight() - span, 
				 boundingBox.getRight(), 
				 boundingBox.getTop(), 
				 boundingBox.getBottom()));
			  startPoint.x = polygon.getBounds().getLeft();
		   }
		}
		else
		{
		   if (boundingBox.getRight() < endPoint.x)
			  left = endPoint.x - boundingBox.getLeft();
		   else
			  left = boundingBox.getRight() - endPoint.x;

		   count = (int)(left/unit);
		   if (count < 1) count = 1;
		   span = count * unit;
		   // Negated after the span is computed, so the width stays positive while the count keeps
		   // the bar pointing left.
		   count = -count;
		   if (boundingBox.getRight() < endPoint.x)
		   {
			  polygon = new Polygon(new matti.d.Rectangle(boundingBox.getLeft(), 
				 boundingBox.getLeft() + span, 
				 boundingBox.getTop(), 
				 boundingBox.getBottom()));
			  startPoint.x = polygon.getBounds().getRight();
		   }
		   else
			  polygon = new Polygon(new matti.d.Rectangle(boundingBox.getRight() - span, 
				 boundingBox.getRight(), 
				 boundingBox.getTop(), 
				 boundingBox.getBottom()));
		}
		return count;
	 }

	 /**
	  * `arrowWidth` is set only here, so `startDrag` sees a zero-width arrow hit zone until the
	  * bar has been drawn once.
	  */
	 public void draw(Graphics2 g)
	 {
		Rectangle boundingBox = getBoundingBox(); 

		charWidth = g.getCharWidth();
		charHeight = g.getCharHeight();

		arrowWidth = (g.stringWidth("<")+2)*charWidth;
		g.setColor(color); 
		g.fillShape(polygon);

		g.setColor(Color2.BLACK);      
		g.drawShape(polygon); 

		// Highlight the shape if selected

		if (((Element)this).getOwner().getSelected() == this)
		{
		   // The selection outline is the polygon's bounds shifted up and left by one character.
		   g.drawRect(polygon.getBounds().translate(-charWidth, -charHeight));
		   g.setFont(boldFont);
		}
		else
		   g.setFont(font);

		double ascent = g.getAscent();

		String text;
		// A drag that has started but has no pointer yet draws its arrow in the highlight colour.
		if (startPoint != null && endPoint == null)
		   g.setColor(Color2.HIGHLIGHT);

		if (count < 0)
		{
		   text = "<";
		   // The arrow is drawn only when it fits inside the bar's width.
		   if (g.stringWidth(text)*charWidth < boundingBox.getWidth())
			  g.drawString(text, new Point(boundingBox.getLeft() + 2*charWidth,
				 boundingBox.getCenter().y - ascent/8));
		}
		else
		{
		   text = ">";
		   double width = g.stringWidth(text);
		   if (width*charWidth < boundingBox.getWidth())
			  g.drawString(text, new Point(boundingBox.getRight() - (width+2)*charWidth,
				 boundingBox.getCenter().y - ascent/8));
		}

		// Draw the length label

		g.setColor(Color2.BLACK);
		if (multiplier < 1)
		{
		   if (((Element)this).getOwner().getSelected() == this)
			  g.setFont(boldSmallFont);
		   else
			  g.setFont(smallFont);

		   double height = g.getAscent();

		   // Centres the fraction on the wider of its two numbers; for example, `count` 3 with
		   // `multiplier` -4 draws 3 over 4.
		   double width = Math.max(g.stringWidth("" + count), g.stringWidth("" + multiplier));
		   if ((width+g.stringWidth(text))*charWidth < boundingBox.getWidth())
			  g.drawFraction(new Point(boundingBox.getCenter().x-(width/2)*charWidth, 
				 boundingBox.getCenter().y + 2*charHeight), "" + count, "" + (-multiplier));
		}
		else
		{
		   // For example, `count` -3 with `multiplier` 5 writes "-15" centred in the bar.
		   String totalString = "" + (count*multiplier);
		   double totalWidth = g.stringWidth(totalString);
		   if (g.stringWidth(text + " " + totalString)*charWidth < boundingBox.getWidth())
		   {
			  g.setColor(Color2.BLACK);
			  g.drawString(totalString, new Point(boundingBox.getCenter().x-(totalWidth/2)*charWidth, 
				 boundingBox.getCenter().y - ascent/8));
		   }
		}

		// Hilite the range the bar is being dragged

		if (endPoint != null)
		{
		   Rectangle highlight;
		   // Shades from the bar's left edge to the pointer, on whichever side of the edge the
		   // pointer lies.
		   if (boundingBox.getLeft() < endPoint.x)
			  highlight = new matti.d.Rectangle(boundingBox.getLeft(), endPoint.x, 
				 boundingBox.getTop(), boundingBox.getBottom());
		   else
			  highlight = new matti.d.Rectangle(endPoint.x, boundingBox.getLeft(),
				 boundingBox.getTop(), boundingBox.getBottom());
		   g.setColor(Color2.RANGE);
		   g.fillRect(highlight);
		}
	 }

	 public int getColumn() { return column; }

	 public double getLength() { return count * unit; }

	 public int getRow() { return row; }

	 public int getCount() { return count; }

	 public boolean isEnabled() { return enabled; }

	 public boolean isDragging() { return enabled && startPoint != null; }

	 // Members

	 private boolean enabled = true; 

	 /**
	  * `startPoint` is the drag anchor, and null means no drag is in progress. `endPoint` is the
	  * latest pointer position.
	  */
	 private Point startPoint = null, endPoint = null; 

	 private double arrowWidth; 

	 /**
	  * Only forgets the drag points; the polygon keeps the length it snapped to last.
	  */
	 public void clearDrag()
	 {
		startPoint = null;
		endPoint = null;
	 }

	 /**
	  * Ignored while the bar is disabled; otherwise the bar's length follows the pointer at once.
	  */
	 public void setDragPoint(Point endPoint)
	 {
		if (!(enabled)) return; 

		this.endPoint = endPoint; 
		snapEnd(); 
	 }

	 public void setColor(Color2 color) { this.color = color; }

	 public void setPosition(int row, int column)
	 {
		this.row = row; 
		this.column = column; 
	 }

	 public void setEnabled(boolean enabled) { this.enabled = enabled; }

	 /**
	  * Clears any earlier anchor before testing, so a missed press also cancels a drag. The press
	  * must fall within the bar's height and within `arrowWidth` of the arrow end. That end is the
	  * left edge for negative counts and the right edge for positive ones.
	  */
	 public boolean startDrag(Point point)
	 {
		startPoint = null;
		if (!(enabled)) return false; 

		Rectangle area = polygon.getBounds();

		if ((point.y >= area.getTop()) && (point.y <= area.getBottom())) 
		{
		   if ((count < 0) && (point.x <= area.getLeft()+arrowWidth)
			  && (point.x >= area.getLeft()))
			  startPoint = new Point(area.getLeft()-arrowWidth, area.getTop());
		   else if ((count > 0) && (point.x >= area.getRight()-arrowWidth)
			  && (point.x <= area.getRight()))
			  startPoint = new Point(area.getRight(), area.getTop());
		}
		if (startPoint == null) return false; 
		return true; 
	 }

	 /**
	  * Builds a rectangle from the origin to `count*unit` by `height`; a negative count gives
	  * negative x corners, so the bar extends left of its origin.
	  */
	 public Bar(Board board, int count, int multiplier, Color2 color, double unit, double height)
	 {
		super(board);
		this.count = count;
		this.multiplier = multiplier;
		this.color = color;
		this.unit = unit;
		charWidth = ((Scene)board).getCharWidth();
		charHeight = ((Scene)board).getCharHeight();

		Point[] corners = new Point[4];

		if (count > 0)
		   {
			  corners[0] = new Point(0.0, 0.0);
			  corners[1] = new Point(0.0, height);
			  corners[2] = new Point(count * unit, height);
			  corners[3] = new Point(count * unit, 0.0);
		   }
		else
		   {
			  corners[0] = new Point(0.0, 0.0);
			  corners[1] = new Point(0.0, height);
			  corners[2] = new Point(count * unit, height);
			  corners[3] = new Point(count * unit, 0.0);
		   }
		polygon = new Polygon(corners, 4); 
	 }
   }
