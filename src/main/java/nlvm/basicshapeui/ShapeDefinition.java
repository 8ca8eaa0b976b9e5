package nlvm.basicshapeui;

import matti.geom.Polygon;
import matti.gui.Color2;

/**
 * This class maintains the shape that will be copied whenever the user presses a new shape.
 * 
 */
public class ShapeDefinition extends ShapeBase {

	private int pointCount;
	private Polygon origin;
	private int weight = 0;
	/**
	 * @return Returns a copy of the origin.
	 */
	public Polygon getOrigin() {
		// Returns a copy so callers cannot change the stored polygon.
		return origin == null? null: new Polygon(origin);
	}
	
	/**
	 * @return Returns the weight.
	 */
	public int getWeight() {
		return weight;
	}
	
/**
	 * Configure a definition.
   */
  public void configure(String name1, Polygon origin1, int weight2, Color2 color1) {
    // A null name throws here. A null origin or color is kept as null.
    name = new String(name1);
  	origin = origin1 == null? null: new Polygon(origin1);
  	pointCount = origin1 == null? 0: origin1.getPointCount();
  	weight = weight2;
  	color = color1 == null? null: new Color2(color1);
  }
	
	
	/**
	 * @param origin The origin to set.
	 */
	public void setOrigin(Polygon origin) {
		// Stores the polygon itself, not a copy, and leaves pointCount unchanged.
		this.origin = origin;
	}
	/**
	 * Constructor for shape definition.
   */
  public ShapeDefinition(String name, Polygon origin, int weight, Color2 color) {
  	this.configure(name, origin, weight, color);
  }

}
