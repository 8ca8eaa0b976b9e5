package matti.gui;

public class b_2 extends Appearance {
}
