/*
 * Declares a class with no fields or methods beyond those of Object.
 */
package matti.core;

public class MouseEvent {
}
