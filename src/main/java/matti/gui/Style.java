/*
 * Adds nothing to FrameStyle; every member comes from it.
 */
package matti.gui;

public class Style extends FrameStyle {
}
