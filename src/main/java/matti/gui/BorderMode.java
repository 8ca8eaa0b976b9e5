/*
 * A Border under a further name, by way of Border2 and BorderStyle.
 */
package matti.gui;

public class BorderMode extends Border2 {
}
