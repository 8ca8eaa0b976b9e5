/*
 * A board's shape list as its shapes see it: walking the shapes, getting the selected one, adding
 * and removing shapes, and registering transformation or pointer listeners.
 */
package matti.a;

import java.util.Enumeration;

import matti.board.Shape;
import matti.board.TransformationListener;

/** The shape list side of a board. */
public interface Container {
    Enumeration elements();

    matti.shape.Shape getSelected();

    void remove(matti.shape.Shape shape);

    void add(matti.shape.Shape shape);

    void addListener(TransformationListener listener);

    void addListener(matti.board.PointerListener listener);
}
