package matti.collections;

/** A walk over a list's items; ListEnumeration is the one kind made. */
public interface ListEnumeration extends java.util.Enumeration {
}
