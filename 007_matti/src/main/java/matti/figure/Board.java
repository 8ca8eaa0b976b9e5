package matti.figure;

public class Board {
}
