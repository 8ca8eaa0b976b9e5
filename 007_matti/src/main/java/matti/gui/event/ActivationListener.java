package matti.gui.event;

public interface ActivationListener {
}
