/*
 * Hears an input field being activated and deactivated, each told through an ActivationEvent.
 */
package matti.gui.event;

public interface ActivationListener {
    void onActivated(ActivationEvent activationEvent);

    void onDeactivated(ActivationEvent activationEvent);
}
