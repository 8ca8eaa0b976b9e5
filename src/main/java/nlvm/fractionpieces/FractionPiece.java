/*
 * Holds one palette piece: its label, outline polygon, index, color and, for the circle set, how
 * many equal parts make a whole. Constructors that take a label, shape and color route through
 * configure or configureWithParts. The no-argument constructor leaves label and shape null, index
 * and parts at 0, and the color at Color2.DEFAULT.
 */
package nlvm.fractionpieces;

import matti.geom.Polygon;
import matti.gui.Color2;

/**
 * <b>FractionPiece</b> is a simple data holder class.
 *
 *
 */
public class FractionPiece {
  private int       index = 0;
  /**
   * Stays 0 when a piece is built through configure, which never sets it; only configureWithParts
   * stores a count.
   */
  private int       parts;
  //
  private int       unusedIndex;
  private Polygon   shape;
  private Color2        color = new Color2(Color2.DEFAULT);
  private String    label; //name
  ///////////////////////////////////////////////////////////////////////////

  /** Returns how many equal size parts make a whole. */
  public int getParts() {
    return parts;
  }

  public Color2 getColor() {
    return color;
  }

  public String getLabel() {
    return label;
  }

  public Polygon getShape() {
    return shape;
  }

  public int getIndex() {
    return index;
  }

  public void configure(String label,
                         Polygon shape,
                         int index,
                         Color2 color) {
    // new String throws NullPointerException on a null label; shape and color are held as new
    // Polygon and Color2 objects built from the arguments.
    this.label = new String(label);
    this.shape = new Polygon(shape);
    this.unusedIndex = unusedIndex;
    this.index = index;
    this.color = new Color2(color);
  }

  public void configureWithParts(String label,
                                     Polygon shape,
                                     int index,
                                     Color2 color,
                                     int parts) {
    this.label = new String(label);
    this.shape = new Polygon(shape);
    this.unusedIndex = unusedIndex;
    this.index = index;
    this.parts = parts;
    this.color = new Color2(color);
  }

  public FractionPiece() {
  }

  public FractionPiece(String label, Polygon shape, int index, Color2 rd) {
    configure(label, shape, index, rd);
  }

  public FractionPiece(String label, Polygon shape, int index, Color2 rd,
                        int _parts) {
    configureWithParts(label, shape, index, rd, _parts);
  }
}
