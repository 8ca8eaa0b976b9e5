package matti.shape;

/** Hears a shape board's shapes being transformed. */
public interface TransformListener {
    void beginTransformation(Shape shape);

    void transforming(Shape shape);

    void endTransformation(Shape shape);
}
