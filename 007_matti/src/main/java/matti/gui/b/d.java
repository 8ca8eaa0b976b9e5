package matti.gui.b;

public class d {
}
