package matti.gui.c;

public interface e extends matti.gui.controls.Clickable {
}
