package matti.collection;

/** matti.util.Sortable under another name: isLessThan tells whether this comes before another. */
public interface PointsListener extends matti.util.Sortable {
    boolean isLessThan(PointsListener other);

    default boolean lessThan(matti.util.Sortable other) {
        return isLessThan((PointsListener) other);
    }
}
