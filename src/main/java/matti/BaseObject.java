package matti;

/** The common base of the applets' plain model objects. */
public class BaseObject {
}
