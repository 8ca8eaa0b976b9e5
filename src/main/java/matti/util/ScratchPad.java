package matti.util;

/** A scratch list for working values; the list GraphElement under another name. */
public class ScratchPad extends ObjectList {
}
