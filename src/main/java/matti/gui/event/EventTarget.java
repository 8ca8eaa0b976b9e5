/*
 * An empty interface: it declares no methods for implementers to provide.
 */
package matti.gui.event;

public interface EventTarget {
}
