/*
 * Draws one tower-puzzle disk as a flat box with a raised copy of itself, joined by an oval and
 * two side lines, with a peg-hole outline on the raised face. Position and size are kept in world
 * units in a rectangle, and each draw converts them to screen pixels through the owning view, cast
 * to Scene. The board field is not set here, but isActive and draw both read it, so it must be
 * assigned before either runs.
 */
package nlvm.towers;

import matti.items.BoardItem;
import matti.geom.IntBox;
import matti.geom.Point;
import matti.geom.Rectangle;
import matti.geom.ScreenPoint;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Scene;
import matti.gui.Widget;

public class TowerBlock extends Widget implements BoardItem
{

double scale;
double liftAmount;
int liftHeight;
private Color2 fillColor;
private Color2 borderColor;
TowerPuzzleView owner;
Peg board;
private boolean highlighted = false;
private Rectangle boundingBox;

public TowerBlock(TowerPuzzleView owner,
		  Point position,
		  double scale,
		  Color2 fillColor)
{
    this.owner = owner;
    this.scale = scale;
    // Height is 9/16 of the width, the same ratio as the 0.5625 used for the peg hole; scale 1.6
    // gives a 1.6 by 0.9 box.
    this.boundingBox = new Rectangle(position, scale, 9d * scale / 16d);
    this.borderColor = Color2.BLACK;
    this.fillColor = fillColor;
    this.liftAmount = 0.8d;
		// convert the lift amount into a screen height
		Point liftPoint = new Point(0.0, -liftAmount);
		ScreenPoint liftScreen = new ScreenPoint();
    liftScreen = ((Scene) owner).toScreen(liftPoint);
		ScreenPoint originScreen = new ScreenPoint();
		originScreen = ((Scene) owner).toScreen(new Point(0.0, 0.0));
		// Subtracting the screen image of the origin removes the view's offset, leaving only the
		// scaled length of liftAmount; only the y part is stored.
		liftScreen.x = liftScreen.x - originScreen.x;
		liftScreen.y = liftScreen.y - originScreen.y;
		this.liftHeight = liftScreen.y;
}

public boolean isActive()
{
	// The top disk is the last filled slot, disks[diskCount - 1]; a block is active only there and
	// only while the puzzle is unsolved.
	return !owner.solved && board.disks[board.diskCount - 1] == this;
}

public boolean isSelectable()
{
	return true;
}

public boolean contains(Point point)
{
    return this.boundingBox.contains(point);
}

public void draw(Graphics2 g)
{
	IntBox box;
	Color2 black = Color2.BLACK;
	Color2 fill;

	// When highlighted, a brightened copy of the fill is used for the box, oval and raised face;
	// the border colour does not change.
	if(highlighted)
		fill = new Color2(fillColor.toColor().brighter());
	else
		fill = fillColor;

	box = ((Scene) owner).toScreenRect(this.boundingBox);

	g.setColor(highlighted ? fill : fillColor );
	g.fillRect(box);	
	
	g.setColor(borderColor);
        g.drawRect(box);
    

	g.setColor(highlighted ? fill : fillColor);
	IntBox body = new IntBox();
	body.copyFrom(box);
	// The oval is liftHeight tall, spans the full width, and its upper edge sits liftHeight above
	// the box's vertical middle.
	body.y = box.y + box.height / 2 - this.liftHeight;
	body.height = this.liftHeight;
	g.fillOval(body);

	IntBox top = new IntBox();
	top.copyFrom(box);
	top.translate(new ScreenPoint(0,-this.liftHeight));
	g.setColor(highlighted ? fill : fillColor);
	g.fillRect(top);
	g.setColor(borderColor);
	g.drawRect(top);

	// These two vertical lines join the box to the raised face at its left and right edges.
	g.drawLine(body.x,body.y,body.x,body.y + this.liftHeight);
	g.drawLine(
		   body.x + body.width,body.y,body.x + body.width,body.y + this.liftHeight);

	IntBox hole = new IntBox();
	// The hole is 2 * pegWidth wide and 9/16 of that tall, centred on the raised face: a 100 by 56
	// face with pegWidth 10 gives dx 40, dy (int)(28 - 5.625) = 22, and a 20 by 11 outline.
	int dx = top.width / 2 - board.pegWidth;
	int dy = (int)(top.height / 2 - board.pegWidth * 0.5625 );
	hole.x = top.x + dx;
	hole.y = top.y + dy;
    hole.width = 2 * board.pegWidth;
    hole.height = (int)(2 * board.pegWidth * 0.5625);
    g.drawRect(hole);
}

public Rectangle getBoundingBox()
{
    return  boundingBox;
}

public Color2 getFillColor()
{
	return this.fillColor;
}

public Point getCenter()
{
    return boundingBox.getCenter();
}

public void setPosition(Point position)
{
    this.boundingBox.moveTo(position);
}

public void setHighlighted(boolean value)
{
	highlighted = value;
}

public void setFillColor(Color2 color)
{
	this.fillColor = color;
}


}
