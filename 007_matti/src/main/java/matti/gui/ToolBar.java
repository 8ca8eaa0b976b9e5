package matti.gui;

public class ToolBar extends Scene {
}
