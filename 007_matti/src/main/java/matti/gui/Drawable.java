package matti.gui;

/** Something a widget holds among its children that draws itself when the widget is painted. */
public interface Drawable {
    void draw(Graphics2 g);
}
