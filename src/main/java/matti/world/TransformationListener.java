/*
 * Three callbacks, each given the Transformable shape a transformation concerns.
 */
package matti.world;

public interface TransformationListener {
    void beginTransformation(Transformable shape);
    void transforming(Transformable shape);
    void endTransformation(Transformable shape);
}
