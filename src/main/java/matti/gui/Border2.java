/*
 * A Border under a further name, by way of BorderStyle.
 */
package matti.gui;

public class Border2 extends BorderStyle {
}
