package matti.gui.a;

public interface i {
}
