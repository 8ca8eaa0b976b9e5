package matti.util;

/** Named settings of a canvas. */
public class Attributes {
}
