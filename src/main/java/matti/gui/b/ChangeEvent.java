/*
 * An empty event object handed to ChangeListener callbacks; it carries no data.
 */
package matti.gui.b;

public class ChangeEvent {
}
