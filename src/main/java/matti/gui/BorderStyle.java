/*
 * Border under another name, adding no members of its own.
 */
package matti.gui;

public class BorderStyle extends Border {
}
