/*
 * Adds nothing to BorderMode; it only gives that type another name.
 */
package matti.gui;

public class FrameStyle extends BorderMode {
}
