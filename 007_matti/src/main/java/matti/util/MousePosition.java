package matti.util;

/** Where the mouse is, as passed to a resize. */
public class MousePosition {
}
