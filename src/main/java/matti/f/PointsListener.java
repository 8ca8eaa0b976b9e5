package matti.f;

/** matti.util.Sortable under another name: collidesWith tells whether this comes before another. */
public interface PointsListener extends matti.util.Sortable {
    boolean collidesWith(PointsListener other);

    default boolean lessThan(matti.util.Sortable other) {
        return collidesWith((PointsListener) other);
    }
}
