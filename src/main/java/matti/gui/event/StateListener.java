/*
 * An empty interface that declares no callbacks of its own.
 */
package matti.gui.event;

public interface StateListener {
}
