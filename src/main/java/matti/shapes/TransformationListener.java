package matti.shapes;

/** Hears a shape scene's shapes being transformed. */
public interface TransformationListener {
    void beginTransformation(Shape shape);

    void transforming(Shape shape);

    void endTransformation(Shape shape);
}
