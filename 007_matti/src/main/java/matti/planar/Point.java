package matti.planar;

public class Point {
}
