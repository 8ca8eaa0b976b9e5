package matti.f;

/** A walk over a list's items; ListEnumeration is the one kind made. */
public interface ElementEnumeration extends java.util.Enumeration {
}
