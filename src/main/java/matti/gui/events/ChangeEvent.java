/*
 * An empty event class that carries no data to a ChangeListener.
 */
package matti.gui.events;

public class ChangeEvent {
}
