package matti.d;

public class Dot {
	public Dot(Object a0, int a1) {
		throw new UnsupportedOperationException("not written yet");
	}

	public Dot() {
	}
}
