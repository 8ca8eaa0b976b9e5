package matti.scene;

public class SceneElement {
}
