package matti.gui.input;

/** Told of every key the applet gets (MApplet.addListener). */
public interface KeyHandler {
    default void processKeyEvent(KeyInput input) {
    }
}
