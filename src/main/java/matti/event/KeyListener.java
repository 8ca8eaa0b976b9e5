/*
 * An interface that declares no methods of its own.
 */
package matti.event;

public interface KeyListener {
}
