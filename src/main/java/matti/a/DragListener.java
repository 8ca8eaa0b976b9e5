package matti.a;

/** Hears a drag scene's shapes being dragged. */
public interface DragListener {
    void beginTransformation(Shape shape);

    void transforming(Shape shape);

    void endTransformation(Shape shape);
}
