/*
 * A square board shape, 30 units scaled by the board's unit scale on each side, whose corners run
 * from the origin. Its draw paints only the label text, offset from the bounding box's minimum
 * corner by half the string width and a quarter of the font height, both scaled to world units by
 * the pixel scale.
 */
package nlvm.functionmachine;

import matti.board.Board;
import matti.board.PolygonShape;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;

public class FunctionBox extends PolygonShape
{
	Font2 font;
	String text;

	public void draw(Graphics2 g)
	{
		g.setFont(font);
		g.setColor(Color2.LABEL_TEXT);
		Rectangle boundingBox=getBoundingBox();

		double textWidth=g.getPixelScale()*g.stringWidth(text)/2;
		double textHeight=g.getPixelScale()*g.getFontHeight()/4;
		g.drawString(text+"", new Point(boundingBox.getMinX()+textWidth,boundingBox.getMinY()+textHeight));
	}

	public String getText()
	{
		return text;
	}

	public void setText(String newText)
	{
		text=newText;
	}

	protected FunctionBox(Board board, String base)
	{
		super(board);
		font=new Font2("TimesRoman", 1,28);
		text=base;
		double size=board.getUnitScale()*30;
		Point[] points=new Point[4];
		points[0]=new Point(0,0);
		points[1]=new Point(0,size);
		points[2]=new Point(size,size);
		points[3]=new Point(size,0);
		poly=new Polygon(points,4);
	}
}
