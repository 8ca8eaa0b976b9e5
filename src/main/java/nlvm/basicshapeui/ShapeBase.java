package nlvm.basicshapeui;

import matti.gui.Color2;

/**
 * This is just a name and a saved color.
 */
public class ShapeBase {
	protected String name;
	/**
	 * Each instance gets its own copy of the default fill.
	 */
	protected Color2 color = new Color2(Color2.DEFAULT_FILL);
	
	/**
	 * Get the color.
   */
  public Color2 getColor() {
  	return color;
  }
	
	public String getName() {
		return name;
	}

  /**
   * Stores the reference without copying it.
   */
  public void setColor(Color2 color1) {
  	this.color = color1;
  }

	/**
	 * Constructor for ShapeBase.
	 */
	public ShapeBase() {
		super();
	}

	public ShapeBase(String name1) {
		super();
		name = name1;
	}

}
