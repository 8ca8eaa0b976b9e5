package nlvm.basicshapeui;

/**
 * Encapsulate an instance which can provide a shape.
 */
public interface ShapeProvider {

  /**
   * Returns the shape registry this instance provides.
   */
  public ShapeRegistry getShape();

}
