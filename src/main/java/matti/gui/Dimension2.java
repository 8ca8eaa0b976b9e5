/*
 * Adds no members to matti.d.Dimension2; it only gives that type a name in this package.
 */
package matti.gui;

public class Dimension2 extends matti.d.Dimension2 {
}
