package matti.a.b;

public class c extends matti.board.Shape {
}
