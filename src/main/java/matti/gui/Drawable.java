package matti.gui;

/** Something a widget holds among its children that draws itself when the widget is painted. */
public interface Drawable {
    void draw(Graphics2 g);

    /** Whether it is drawn: a widget skips a hidden drawable when it draws its children. */
    default boolean isVisible() {
        return true;
    }
}
