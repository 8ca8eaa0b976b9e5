/*
 * Base for the board's tool shapes: a polygon shape that also carries a drawing colour and an
 * optional text label. The copy constructor builds a new polygon from the old tool's polygon and
 * copies visibility, tag, layer, style, order, mode, colour and label.
 */
package nlvm.transformations;

import matti.board.Board;
import matti.board.PolygonShape;
import matti.geom.Polygon;
import matti.gui.Color2;

public abstract class BaseTool extends PolygonShape
{

	/**
	 * Starts as the foreground colour; the subclasses' draw methods read it through getColor.
	 */
	private Color2 color=Color2.FOREGROUND;
	protected String label=null;




	public Color2 getColor()
	{return color;}

	public void setColor(Color2 p)
	{color=p;}

	public String getLabel()
	{return label;}

	public void setLabel(String p)
	{label=p;}

	public BaseTool(Board b){
		super(b);
	}

	/**
	 * COPY constructor
	 */
	public BaseTool(BaseTool old){
		super(old.getBoard());
		setVisible(old.isVisible());
		setTag(old.getTag());
		layer=old.getLayer();


		polygon=new Polygon(((PolygonShape)old).getPolygon());
		style=((PolygonShape)old).getStyle();

		setOrder(old.getOrder());
		setMode(old.getMode());


		color=old.getColor();
		label=old.getLabel();

	}

}
