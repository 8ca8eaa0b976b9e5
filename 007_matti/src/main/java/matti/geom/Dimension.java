package matti.geom;

public class Dimension {
	public int width;
	public int height;
}
