package nlvm.basicshapeui;

import java.util.Enumeration;

import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.geom.ScreenPoint;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Scene;
import matti.board.Board;
import matti.board.MovableShape;
import matti.board.PolygonShape;
import matti.board.Shape;
import matti.shapes.ShapeContainer;
import matti.shapes.compound.CompoundShape;

/**
 * This is simply a group.
 */
public class GroupShape extends PolygonShape {
	private static final Font2 LABEL_FONT = new Font2("SanSerif", 1, 14);
	
	/** Children are maintained seprately from those in Scene. */
	private matti.util.ObjectList children = new matti.util.ObjectList();
	
	/**
	 * There is no duplicate check, so the same shape can be added twice.
	 */
	public void addShape(Shape aChild) {
		children.add(aChild);
	}
	
  public boolean isLocked() {
      return false;
  }
	
	/**
	 * All children are tossed into the world and the group is emptied.
	 */
	public void ungroup() {
		// Needs a container. The children go back to it before the list is emptied.
		ShapeContainer c = getContainer();
		for (Enumeration e = children.items(); e.hasMoreElements(); ) {
			c.add((Shape) e.nextElement());
		}
		children.empty();
	}
	
  public void draw(Graphics2 g) {
  	super.draw(g);
		g.setColor(Color2.LABEL);
		g.setFont(LABEL_FONT);
		// Draw a label with the number of shapes that are grouped.
		Rectangle r = getBoundingBox();
		String s = "" + children.size();
		int stringWidth = g.stringWidth(s);
		int ht = g.getTextHeight();
		// Casts the container to Scene. The count is drawn right-aligned, 2 pixels inside the
		// corner of the bounding box.
		ScreenPoint size = ((Scene) getContainer()).toScreen(r.getCorner());
		size.x = size.x - stringWidth - 2;
		size.y = size.y + ht - 2;
		g.drawString(s, size);
	}
  
  // Only an empty group draws its own body.
  protected void drawBody(Graphics2 g) {
    if (children.size() == 0)
      super.drawBody(g);
  }
  
	/**
	 * The number of children.
   */
  public int getChildCount() {
  	return children.size();
  }
  
  public matti.util.ObjectList getChildren() {
  	return children;
  }

	/**
	 * Matches by identity, not by equals.
	 */
	public boolean containsShape(Shape as) {
		for (Enumeration v = children.items(); v.hasMoreElements(); ) {
			Shape mr = (Shape) v.nextElement();
			if (as == mr)
				return true;
		}
		return false;
	}

  public void setPosition(Point newPosition) {
  	// figure out the delta.
  	Point current = getPosition();
  	// The delta is taken before super.setPosition changes the current position. Moving from (10,
  	// 10) to (15, 7) shifts each child by (5, -3).
  	double dx = newPosition.x - current.x;
  	double dy = newPosition.y - current.y;
  	super.applyTransform(newPosition);
  	
  	// Move the children the same amount, not to the same position as the parent.
  	for (Enumeration r = children.items(); r.hasMoreElements(); ) {
  		// Every child must be a MovableShape, or the cast throws.
  		MovableShape pr = (MovableShape) r.nextElement();
  		pr.setPosition(pr.getPosition().translate(dx, dy));
  	}
  	ShapeContainer sr = getContainer();
  	sr.update(this);
  }
  // A drag moves the outline by applyTransform; the children go along as in setPosition.
  public void applyTransform(Point newPosition) {
  	setPosition(newPosition);
  }
	public void clearShapes() {
		children.empty();
	}
	/**
	 * Adds a dropped shape when the point is within the polygon, and removes
	 * a child that was dropped outside of it.  Groups are never added.
   */
  public void acceptDrop(Shape not_this, Point point) {
  	if (not_this instanceof GroupShape) return;
  	
  	boolean oldGone = false;
  	Shape deleteThis = null;
  	// Look for the shape among the children.
  	for (Enumeration rx = children.items(); rx.hasMoreElements(); ) {
  		Shape child = (Shape) rx.nextElement();
  		if (child == not_this) {
  			oldGone = true;
  			deleteThis = child;
  			break;
  		}
  	}
  	
  	boolean gotPoint = contains(point);

  	// A child stays while it is inside; it is removed once dropped outside.
  	if (oldGone) {
  		if (!gotPoint)
  			children.remove(deleteThis);
  		return;
  	}

  	// A new shape dropped inside is added.
  	if (gotPoint) {
  		// A compound's members join one by one, and the compound itself is emptied rather than
  		// added.
  		if (not_this instanceof CompoundShape) {
        CompoundShape nr = (CompoundShape) not_this;
        
  			for (Enumeration yj = nr.shapes(); yj.hasMoreElements(); ) {
  				children.add(yj.nextElement());
  			}
  			nr.removeAll();
  			return;
  		} else {
	  		children.add(not_this);
  		}
  	}
  }

	public GroupShape(Board basicBoard, Polygon source) {
		super(basicBoard, source);
		setColor(Color2.DEFAULT_FILL);
	}

}
