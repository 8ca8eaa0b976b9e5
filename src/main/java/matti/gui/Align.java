/*
 * The type of Alignment's constants, adding no members of its own.
 */
package matti.gui;

public class Align extends Alignment {
}
