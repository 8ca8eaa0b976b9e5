package matti.scene.group;

import matti.board.Board;
import matti.scene.SceneElement;

public class ElementGroup {
    public ElementGroup(Board board) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addElement(SceneElement sceneElement) {
        throw new UnsupportedOperationException("not written yet");
    }
}
