/*
 * An empty class with no fields or methods, holding no state.
 */
package matti.parts;

public class Part {
}
