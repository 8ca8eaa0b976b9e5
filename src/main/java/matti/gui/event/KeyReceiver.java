/*
 * An empty interface: implementing it adds no methods to a class.
 */
package matti.gui.event;

public interface KeyReceiver {
}
