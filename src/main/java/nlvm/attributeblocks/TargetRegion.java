/*
 * An elliptical drop zone on a board. It keeps the set of blocks inside it, tests whether a
 * rectangle lies fully inside or partly over the ellipse, and reports what those blocks have in
 * common. The constructor caches the geometry: the ellipse's world bounds, its radii and center,
 * and a shrunken innerBounds used for random placement. BlockSortPanel moves blocks in and out
 * with placeBlock and addOutsideBlock.
 */
package nlvm.attributeblocks;

import matti.geom.IntRect;
import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Scene;
import matti.board.Board;
import matti.util.RandomUtil;

public class TargetRegion 
{
	Board panel;
	Rectangle ellipse, innerBounds;
	double radiusX = 0, radiusY = 0;
	Point center = null;
	AttributeBlockSet blocks = new AttributeBlockSet();
	
	/**
	 * random=true tries up to three random points in innerBounds, rejecting any that overlap a
	 * block already in the region, keeps the last point tried, and adds the block to the board.
	 * random=false only records the block in the set.
	 */
	public void placeBlock(AttributeBlock bl,boolean random,boolean anim) {
		if (random) 
		{
			// try a few random spots that don't overlap other blocks
			boolean obstructed = false;
			int tries = 0;
			while (true)
			{
				obstructed = false;
				bl.moveTo(RandomUtil.randomPoint(innerBounds.getMinX(),innerBounds.getMaxX(),innerBounds.getMinY(),innerBounds.getMaxY()));
				Rectangle blBounds = bl.getBoundingBox();
				for (int i = 0; i < blocks.count() & !obstructed; i++)
					if ((blocks.boundingBoxAt(i).contains(blBounds)) ||
						(blocks.boundingBoxAt(i).intersects(blBounds)))
						obstructed = true;
				tries++;
				if ((!obstructed) || (tries >= 3)) break;
			}
			bl.setAnimated(anim);
			panel.addShape(bl);
		}
		blocks.addBlock(bl);
	}
	
	public void clearBlocks()
	{
		blocks.clear();
	}
	
	public boolean containsBounds(Rectangle r) 
	{
		boolean inside = true;
		// Rejects quickly using the ellipse's bounding rectangle first, then checks every corner.
		if (ellipse.contains(r)) {
			// every corner must lie within the ellipse
			Point[] corners = r.getCorners();
			for (int i = 0; i < 4 & inside; i++) {
				Point thisPoint = corners[i];
				// Half-width of the ellipse at the corner's height. For example, with radii 50 and
				// 25 and a corner 15 above the center, the factor is sqrt(1-0.36)=0.8, so x must
				// lie within 40 of center.x.
				double xRange = radiusX*Math.sqrt(1- Math.pow((thisPoint.y-center.y)/radiusY,2));
				double xMax = center.x+xRange;
				double xMin = center.x-xRange;
				if ((thisPoint.x < xMin) || (thisPoint.x > xMax))
					inside = false;
				}
			}
		else
			inside = false;
		return inside;
		}
	
	public void drawRegion(Graphics2 g) {
		g.setColor(Color2.OUTLINE);
		g.drawEllipse(ellipse);
		g.setColor(Color2.SHADOW);
		// A shadow ellipse offset by 4 pixels in x and -4 in y, with a background-colored ellipse
		// drawn halfway between it and the outline.
		g.drawEllipse(ellipse.offset(new Point(4*g.pixelWidth(),-4*g.pixelHeight())));
		g.setColor(Color2.BACKGROUND);
		g.drawEllipse(ellipse.offset(new Point(2*g.pixelWidth(),-2*g.pixelHeight())));
		}
	
	public AttributeBlockSet getBlocks() 
	{
		return blocks;
	}
	
	public Rectangle getEllipse() 
	{
		return ellipse;
	}
	
	public double distanceOutside(Rectangle r) 
	{
		double dist = 0;
		Point[] corners = r.getCorners();
		// Uses the corner nearest the center to measure from.
		Point closestPoint = corners[0];
		for (int i = 0; i < 4; i++) 
		{
			Point thisPoint = corners[i];
			if (center.distance(thisPoint) < center.distance(closestPoint))
				closestPoint = thisPoint;
			}
		double xRange = radiusX*Math.sqrt(1- Math.pow((closestPoint.y-center.y)/radiusY,2));
		double xMax = center.x+xRange;
		double xMin = center.x-xRange;
		// The result is positive on the right side and negative on the left side while the corner
		// lies inside the edge. For example, with center.x=50, xRange=40 and a corner at x=85, the
		// result is 90-85=5.
		if (closestPoint.x > center.x)
			dist = xMax - closestPoint.x;
		else
			dist = xMin - closestPoint.x;
		return dist;
	}
	
	public double measureOffset(Rectangle r) 
	{
		return 0.0;
	}
	
	public int getSharedColor()
	{
		return blocks.commonColor();
	}
	
	public int getSharedNumber() 
	{
		return blocks.commonNumber();
	}
	
	public int getSharedShape() 
	{
		return blocks.commonShape();
	}
	
	public int getSharedSize() 
	{
		return blocks.commonSize();
	}
	
	public boolean hasSize(int sz) 
	{
		return blocks.allSameSize(sz);
	}
	
	public boolean hasColor(int color)
	{
		return blocks.allSameColor(color);
	}
	
	public boolean hasShape(int sh) 
	{
		return blocks.allSameShape(sh);
	}
	
	public boolean overlapsRegion(Rectangle r) 
	{
		boolean overlaps = false;
		// A corner beyond radiusY makes sqrt return NaN, so that corner's comparisons are false
		// and it never counts as overlapping.
		if ((ellipse.contains(r)) || (ellipse.intersects(r))) {
			Point[] corners = r.getCorners();
			for (int i = 0; i < 4; i++) {
				Point thisPoint = corners[i];
				double xRange = radiusX*Math.sqrt(1- Math.pow((thisPoint.y-center.y)/radiusY,2));
				double xMax = center.x+xRange;
				double xMin = center.x-xRange;
				if ((thisPoint.x > xMin) && (thisPoint.x < xMax))
					overlaps = true;
				}
			}
		return overlaps;
	}
	
	public void addOutsideBlock(AttributeBlock bl) {
		// Only removes the block from the region's set. The caller adds it to the outside set.
		blocks.removeBlock(bl);
		}
	
	public TargetRegion(Board sentPanel,IntRect sentFrame) 
	{
		panel = sentPanel;
		// Converts the pixel frame to world coordinates, so all the region's geometry is in world
		// units.
		ellipse = ((Scene)sentPanel).toWorldRect(sentFrame);
		innerBounds = ellipse.expand(-12,-12);
		radiusX = ellipse.getWidth()/2;
		radiusY = ellipse.getHeight()/2;
		center = ellipse.getCenter();
	}
}
