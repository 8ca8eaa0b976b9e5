/*
 * The type Border.make returns, so every Border preset is one.
 */
package matti.gui;

public class Appearance extends Style {
}
