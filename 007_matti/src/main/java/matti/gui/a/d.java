package matti.gui.a;

public class d {
}
