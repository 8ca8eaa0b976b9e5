/*
 * Lays bars out on a grid of three rows of `cellCount` cells, stacked upward from the number line
 * inside `bounds`. `createGrid` builds the cells from `bounds`, `cellWidth` and `cellHeight`.
 * `placeBar` seeks a free slot in row 2 within the visible stage. `snapBar` lines a dropped bar's
 * nearer edge up with a cell edge in the row under its centre, or returns it to its stored row and
 * column. `drawScale` draws the cell tick lines and the from–to arrow set by `setSelection`. Bars
 * are read from, and re-added to, the owner's element container.
 */
package nlvm.numberlinebars2;

import java.util.Enumeration;

import matti.Layout;
import matti.a.Container;
import matti.board.Shape;
import matti.geom.Point;
import matti.geom.Rectangle;
import matti.f.ShapeFactory;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Scene;

public class BarLayout extends Layout
   {
	 NumberLineBarsPanel owner;
	 /**
	  * `cells[row][i]`, where row 0 is the lowest row and `i` runs left to right.
	  */
	 Rectangle bounds, cells[][];
	 int cellCount = 30; 
	 double cellWidth, cellHeight, marginX, marginY;
	 final int rowCount = 3, columnCount = 3;
	 /**
	  * Cell indices for the selection arrow; equal values mean no arrow is drawn.
	  */
	 int fromIndex = 0, toIndex = 0;

	 /**
	  * Starts at the first row-2 cell whose left edge lies in the visible span. It then steps
	  * right one cell at a time while the bar, placed there, overlaps any element. Returns false
	  * if no start cell exists or the final cell lies past the visible span.
	  */
	 public boolean placeBar(Bar bar)
	 {
		boolean added = false;
		Rectangle stageBounds = ((Scene)owner).toRectangle(((Canvas2)owner).getBounds());
		double span = stageBounds.getRight()-stageBounds.getLeft();
		// The negated model offset serves as the x of the visible span's left end.
		Point position = owner.toModelPoint(owner.getOffset()).scale(-1.0);
		position.y = cells[2][0].getCenter().y;
		int cell = 0, count = 0;
		for (cell = 0; cell < cellCount; cell++)
		   if ((cells[2][cell].getLeft() >= position.x) 
			  && (cells[2][cell].getLeft() <= position.x+span))
			  break;

		if (cell == cellCount)
		   return added;
		boolean occupied;
		do
		{
		   occupied = false;
		   bar.moveTo(ShapeFactory.rectangle(cells[2][cell].getLeft(),
			  cells[2][cell].getLeft()+stageBounds.getWidth(),
			  cells[2][cell].getCenter().y, cells[2][cell].getCenter().y));

		   Rectangle barBounds = bar.getBoundingBox();
		   for (Enumeration e = ((Container)owner).elements(); e.hasMoreElements();)
		   {
			  // Every element of the owner is cast to `Bar`, so the owner must hold only bars.
			  Bar checkedBar = (Bar)e.nextElement();

			  if (checkedBar.getBoundingBox().intersects(barBounds)
				 || checkedBar.getBoundingBox().contains(barBounds))
			  {
				 occupied = true;
				 // Counts collisions across all tries, not the tries themselves, so the search
				 // stops once eight overlaps have been seen in total.
				 count += 1;
			  }
		   }
		}
		while (occupied && count < 8 && ++cell < cellCount);

		if (cell < cellCount && cells[2][cell].getLeft() < position.x+span)
		{
		   ((Container)owner).remove(bar);
		   ((Container)owner).add(bar);
		   added = true;
		}
		return added;
	 }

	 /**
	  * Moves `b` by its centre so that its corner meets `srcBar`'s lower-right corner. `condition`
	  * is not read, and the method returns true.
	  */
	 public boolean moveBarTo(Bar srcBar, Bar b, boolean condition)
	 {
		Rectangle srcBounds = srcBar.getBoundingBox();
		Rectangle target = b.getBoundingBox();
		b.moveTo(srcBounds.getLowerRight().plus(target.getWidth()/2, target.getHeight()/2));
		((Container)owner).remove(b);
		((Container)owner).add(b);
		return true;
	 }

	 public boolean placeBarAt(Bar bar, int row, int column)
	 {
		int cell = 0;
		Rectangle stageBounds = ((Scene)owner).toRectangle(((Canvas2)owner).getBounds());
		double span = stageBounds.getRight()-stageBounds.getLeft();
		((Container)owner).remove(bar);
		((Container)owner).add(bar);
		// `row` is counted from the middle cell: `positionBar` receives `column` as its row index
		// and `cellCount/2 + row` as its column, so with 30 cells a `row` of 0 maps to index 15.
		positionBar(bar, column, cellCount/2+row, true);

		return true;
	 }

	 /**
	  * A `column` of -1 keeps the bar's x and only moves it to the row's height. Otherwise the
	  * bar's left edge (`isLeft`) or right edge is matched to the cell's. For example, a 60-wide
	  * bar on a 20-wide cell gets an offset of 20, which puts its left edge on the cell's.
	  */
	 public void positionBar(Bar bar, int row, int column, boolean isLeft)
	 {
		Point destination;
		if (column == -1)
		   {
			  destination = bar.getBoundingBox().getCenter();
			  destination.y = cells[row][0].getCenter().y;
		   }
		else
		   {
			  Rectangle cell = cells[row][column];
			  Point cellCenter = cell.getCenter();
			  Point barCenter = bar.getBoundingBox().getCenter();
			  double xOffset = 0.0;
			  if (isLeft)
				 xOffset = bar.getBoundingBox().getWidth() / 2 - cell.getWidth() / 2;
			  else
				 xOffset = cell.getWidth() / 2 - bar.getBoundingBox().getWidth() / 2;

			  destination = cellCenter.plus(xOffset, 0.0);
		   }
		bar.moveTo(destination);
	 }

	 public void setSelection(int from, int to)
	 {
		// Indices are relative to the middle cell; with 30 cells, `from` -2 becomes index 13.
		fromIndex = cellCount/2 + from;
		toIndex = cellCount/2 + to;
		((Canvas2)owner).repaint();
	 }

	 public void drawScale(Graphics2 g)
	 {
		g.setColor(Color2.SCALE);
		Point start = new Point(bounds.getLeft(), bounds.getMinY() + 3.0);
		Point end = new Point(bounds.getLeft(), bounds.getMaxY());

		// Draws `cellCount + 1` lines so that both outer cell edges get a tick.
		for (int i = 0; i <= cellCount; i++)
		   {
			  g.drawLine(start, end);
			  start = start.plus(cellWidth, 0);
			  end = end.plus(cellWidth, 0);
		   }
		if (fromIndex != toIndex)
		   {
			  Point fromPoint, fromTick, toPoint, toEnd;

			  // The arrow runs 6 below the lower-left corners of the two row-2 cells, with 3-long
			  // end ticks. Both indices must lie in 0 to `cellCount - 1`.
			  fromPoint = cells[2][fromIndex].getLowerLeft().plus(0, 6);
			  fromTick = fromPoint.plus(0, -3);
			  g.setColor(Color2.BLACK);
			  g.drawArrow(fromPoint, fromTick, 2);

			  toPoint = cells[2][toIndex].getLowerLeft().plus(0, 6);
			  toEnd = toPoint;
			  g.drawArrow(fromPoint, toPoint, 2);
			  g.drawArrow(toEnd, toEnd.plus(0, -3), 2);
		   }
	 }

	 public double getCellHeight() { return cellHeight; }

	 public double getCellWidth() { return cellWidth; }

	 public void resetGrid()
	 {
		for (int row = 0; row < rowCount; row++)
		   for (int i = 0; i < cellCount; i++) { }
	 }

	 public void markOccupied()
	 {
		for (int row = 0; row < rowCount; row++)
		   for (int i = 0; i < cellCount; i++)
		   {
			  boolean occupied = false;

			  Enumeration e = ((Container)owner).elements();
			  if (e.hasMoreElements())
			  do
			  {
				 Shape shape = (Shape)e.nextElement();
				 if ((shape != null) && (shape instanceof Bar))
				 {
					Rectangle barBounds = ((Bar)shape).getBoundingBox();
					if ((cells[row][i].getLeft()+2*marginX >= barBounds.getLeft())
					   && (cells[row][i].getRight()-2*marginX <= barBounds.getRight())
					   && (cells[row][i].getTop()+2*marginY >= barBounds.getTop())
					   && (cells[row][i].getBottom()-2*marginY <= barBounds.getBottom()))
					{
					   occupied = true;
					}
				 }
			  }
			  while (e.hasMoreElements() && !occupied);
		   }
	 }

	 public void setBounds(Rectangle rectangle)
	 {
		bounds = rectangle; 
	 }

	 /**
	  * `cellHeight` must already be set, because this method does not compute it. For example, a
	  * 600-wide `bounds` with 30 cells gives `cellWidth` 20.
	  */
	 public void createGrid(int cellCount)
	 {
		this.cellCount = cellCount; 
		double boundsWidth = bounds.getRight()-bounds.getLeft();
		cellWidth = bounds.getWidth()/this.cellCount;
		// Rows start 3 above the lower edge of bounds (the number line), the same offset at which
		// drawScale starts its lines, and stack upward.
		double startY = bounds.getMinY() + 3; 

		cells = new Rectangle[3][]; 
		for (int row = 0; row < 3; row++)
		   {
			  double left = bounds.getLeft();
			  cells[row] = new Rectangle[this.cellCount]; 
			  for (int i = 0; i < this.cellCount; i++)
				 {
					cells[row][i] = new matti.d.Rectangle(left, left+cellWidth, startY, startY+cellHeight);
					left += cellWidth; 
				 }
			  startY += cellHeight; 
		   }
	 }

	 public void snapBar(Bar bar)
	 {
		Rectangle barBounds = bar.getBoundingBox();
		Point barCenter = barBounds.getCenter();
		double barLeft = barBounds.getLeft();
		double barRight = barBounds.getRight();

		// Test if the bounds is within the bounds of the stage

		if (bounds.contains(barBounds))
		{
		   // Determine the row under the point
		   int row, column, right;

		   // row is the first row whose upper edge is at or above the bar's centre; 3 means the
		   // centre is above the grid.
		   for (row = 0; row < 3 && barCenter.y > cells[row][0].getMaxY(); row++) ;

		   // `row` is 3 when the bar's centre lies above every row, and then the stored cell is
		   // used instead.
		   if (row < 3)
		   {
			  // `column` becomes the first cell whose centre is at or right of the bar's left
			  // edge.
			  for (column = 0; column < cellCount && barLeft > cells[row][column].getCenter().x; column++) ;
			  // `right` becomes the last cell whose centre is at or left of the bar's right edge,
			  // stopping at 0.
			  for (right = cellCount - 1; right > 0 && barRight < cells[row][right].getCenter().x; right--) ;

			  // Snaps whichever edge is closer. For example, with `barLeft` 3 from its cell edge
			  // and `barRight` 8 away, the bar is left-aligned to `column`.
			  if (Math.abs(barLeft-cells[row][column].getLowerLeft().x) < Math.abs(
				 cells[row][right].getLowerRight().x-barRight))
				 positionBar(bar, row, column, true);
			  else
				 positionBar(bar, row, right, false);
		   }
		   else
			  positionBar(bar, bar.getRow(), bar.getColumn(), true);
		}
		else
		{
		   // A bar outside `bounds` goes back to its stored row and column.
		   positionBar(bar, bar.getRow(), bar.getColumn(), true);
		}
	 }

	 public void checkSpan(Bar bar)
	 {
		int row = bar.getRow(); 
		int column = bar.getColumn();

		for (int i = 0; i < bar.getCount() && column+i < cellCount; i++) { }
	 }

	 public BarLayout(NumberLineBarsPanel owner, Rectangle bounds)
	 {
		this.owner = owner;
		this.bounds = bounds;
		marginX = ((Scene)owner).getCharWidth();
		marginY = ((Scene)owner).getCharHeight();
		// Splits the height into three rows after an 8-unit allowance, and is set before
		// `createGrid`, which reads it. The margins are one character wide and high.
		cellHeight = (bounds.getMaxY()-bounds.getMinY()-8)/3;

		createGrid(cellCount); 
	 }
   }
