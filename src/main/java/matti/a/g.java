package matti.a;

/** Hears of the shape selected on a board (goto_) and of the one deselected (long_). */
public interface g {
    void goto_(f shape);

    void long_(f shape);
}
