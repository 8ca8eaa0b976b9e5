package matti.d;

public interface a {
	public matti.d.DoublePoint Hi();
}
