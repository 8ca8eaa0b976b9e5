package matti.util;

/** Sortable under another name: compareTo tells whether this comes before another. */
public interface PointsListener extends Sortable {
    boolean compareTo(PointsListener other);

    default boolean lessThan(Sortable other) {
        return compareTo((PointsListener) other);
    }
}
