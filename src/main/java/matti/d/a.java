package matti.d;

public interface a {
	public matti.d.k Hi();
}
