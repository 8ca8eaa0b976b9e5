package matti.util;

/** An item Sorter can order: lessThan tells whether it comes before another. */
public interface Sortable {
    boolean lessThan(Sortable other);
}
