/*
 * Callbacks for a shape's transformation beginning, each step in progress, and ending.
 */
package matti.board;

public interface TransformationListener {
    void beginTransformation(Shape shape);
    void transforming(Shape shape);
    void endTransformation(Shape shape);
}
