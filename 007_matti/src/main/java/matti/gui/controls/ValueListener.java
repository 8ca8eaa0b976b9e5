package matti.gui.controls;

public interface ValueListener {
}
