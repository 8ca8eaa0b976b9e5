/*
 * An empty class with no fields or methods beyond Object's.
 */
package matti.gui.event;

public class KeyTarget {
}
