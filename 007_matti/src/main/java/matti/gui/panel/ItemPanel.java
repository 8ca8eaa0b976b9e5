package matti.gui.panel;

public class ItemPanel {
}
