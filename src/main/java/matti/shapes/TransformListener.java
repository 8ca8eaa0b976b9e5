package matti.shapes;

/** Hears a shape canvas's shapes being transformed. */
public interface TransformListener extends TransformationListener {
}
