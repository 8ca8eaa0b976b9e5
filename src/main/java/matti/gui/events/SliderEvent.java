/*
 * An empty event class, passed to SliderListener's callbacks with no data.
 */
package matti.gui.events;

public class SliderEvent {
}
