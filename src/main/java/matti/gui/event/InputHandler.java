package matti.gui.event;

/** A widget that takes the applet's keys while it has the focus (a sheet grid). */
public interface InputHandler {
    void processKeyEvent(KeyInput event);
}
