/*
 * An MApplet with nothing added; it behaves exactly as MApplet does.
 */
package matti.gui;

public class J10Applet extends MApplet {
}
