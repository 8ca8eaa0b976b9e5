/*
 * Lets scene elements join a shape group through addShape, which skips any already present.
 */
package matti.scene.group;

import matti.board.Board;
import matti.scene.SceneElement;

/** The ShapeGroup under the scene's names. */
public class ElementGroup extends matti.shape.group.ShapeGroup {
    public ElementGroup(Board board) {
        super(board);
    }

    /**
     * The cast throws ClassCastException for an element that is not a board shape.
     */
    public void addElement(SceneElement sceneElement) {
        addShape((matti.board.Shape) sceneElement);
    }
}
