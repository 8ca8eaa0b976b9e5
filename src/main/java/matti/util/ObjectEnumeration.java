package matti.util;

/** A walk over a list's items; ListEnumeration is the one kind made. */
public interface ObjectEnumeration extends java.util.Enumeration {
}
