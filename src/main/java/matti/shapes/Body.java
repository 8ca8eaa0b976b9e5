/*
 * An empty base class; ShapeBody extends it with a scene and widget.
 */
package matti.shapes;

public class Body {
}
